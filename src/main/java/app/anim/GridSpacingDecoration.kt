/*
 * Spaces the items of a three-column RecyclerView grid: position 0 gets no spacing, and every
 * other item gets side gaps by column plus a 5dp bottom gap.
 */
package app.anim

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) return       // 第 0 项不设间距

        // Columns count from position 1: position 1 is left, 2 is middle and 3 is right (3 % 3 ==
        // 0).
        val column = position % 3       // 每行 3 列
        when (column) {
            1 -> outRect.left = dp(10)  // 左列
            0 -> outRect.right = dp(10) // 右列
            else -> {                  // 中列
                outRect.left = dp(5)
                outRect.right = dp(5)
            }
        }
        outRect.bottom = dp(5)
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5, which truncates to
     * 28px.
     */
    private fun dp(dp: Int): Int =
        TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                Resources.getSystem().displayMetrics
            ).toFloat()
            .plus(0.5f)
            .toInt()
}
