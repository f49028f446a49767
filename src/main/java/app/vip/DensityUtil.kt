/*
 * Converts dp to whole pixels, caching the display density on the first call so later calls skip
 * the resources lookup.
 */
package app.vip

import android.content.Context

object DensityUtil {

    /**
     * 缓存的屏幕密度，为 0 时在首次换算时读取。
     */
    @JvmField
    var density: Float = 0f

    @JvmStatic
    fun dpToPx(context: Context, dp: Float) : Int {
        if (dp <= 0) return 0
        if (density == 0f) {
            density = context.resources.displayMetrics.density
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (dp * density + 0.5f).toInt()
    }
}
