package app.anim

import android.app.Activity
import android.view.View

/** Click listener of the notification prompt: kind 3 closes the activity [target]. */
class PermissionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as Activity).finish()
        }
    }
}
