package app.anim

import android.widget.CompoundButton
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.google.android.material.chip.Chip

/**
 * type 0 expects a HomeFragment target; any other type expects a Chip.
 */
class CheckedChangeDispatcher(val type: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.mMainActivityViewModel.optionChecked = isChecked
            }
            else -> {
                // The event is forwarded unchanged. When i is null, it is dropped.
                val onCheckedChangeListener = (target as Chip).i
                onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
