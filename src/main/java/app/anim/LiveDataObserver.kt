/*
 * Routes LiveData changes by type. Types 0 and 1 pass the value to a function target. Any other
 * type treats the target as a RecentFragment and the value as a Boolean that enables the bottom
 * bar's right button.
 */
package app.anim

import androidx.lifecycle.Observer
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class LiveDataObserver(@JvmField val type: Int, @JvmField val target: Any) :
    Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (type) {
            0 -> {
                (target as Function1<Any?, Unit>).invoke(obj)
                return
            }

            1 -> {
                (target as Function1<Any?, Unit>).invoke(obj)
                return
            }

            else -> {
                val fragment = target as RecentFragment
                val enabled = obj as Boolean
                fragment.mViewBinding.bottomBar.rightBtn.isEnabled = enabled
                return
            }
        }
    }
}
