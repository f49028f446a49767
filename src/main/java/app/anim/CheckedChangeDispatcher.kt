/*
 * Forwards a checkbox change into a fragment's view model, with the behaviour chosen by a type
 * code.
 */
package app.anim

import android.widget.CompoundButton
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

/**
 * type 0 expects a HomeFragment target.
 */
class CheckedChangeDispatcher(val type: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only type 0 is handled; any other type makes the listener do nothing.
        when (type) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.mMainActivityViewModel.optionChecked = isChecked
            }
        }
    }
}
