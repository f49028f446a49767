package app.vip

import android.content.Context

object StatusBarUtils {
    /** The system status bar height in pixels, 0 where the system does not tell it. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
