package app.anim

import android.widget.ImageView
import androidx.lifecycle.w_2
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class LiveDataObserver(@JvmField val type: Int, @JvmField val target: Any) :
    w_2<Any?> {

    override fun a(obj: Any?) {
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
                (fragment.mViewBinding.ivAction as ImageView).isEnabled = enabled
                return
            }
        }
    }
}
