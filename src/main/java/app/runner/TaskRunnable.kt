package app.runner

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import privacy.dialog.ToastHelper

/**
 * kind 2 centres a TextView of at most one line; any other kind shows target (a CharSequence) as a
 * toast.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val tv = target as TextView
                // A TextView that has not been laid out reports zero lines, so it is centred too.
                tv.gravity = if (tv.lineCount <= 1) Gravity.CENTER else Gravity.LEFT
                return
            }
            else -> {
                val text = target as CharSequence
                ToastHelper.showToast(ToastHelper.app, Toast.LENGTH_SHORT, text.toString())
                return
            }
        }
    }
}
