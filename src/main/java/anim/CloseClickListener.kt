package anim

import android.app.Activity
import android.view.View

/** Click listener of the pay pages: kind 4 closes the activity [target]. */
class CloseClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as Activity).finish()
        }
    }
}
