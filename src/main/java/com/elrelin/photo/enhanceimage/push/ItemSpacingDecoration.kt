/*
 * A RecyclerView decoration that adds a bottom gap of 22dp below every item whose adapter position
 * is above 0. The first item and views without a position get no gap.
 */
package com.elrelin.photo.enhanceimage.push

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            val density = Resources.getSystem().displayMetrics.density
            val spacingDp = 22f
            // Rounds to the nearest pixel; for example, at density 2.75, 22 × 2.75 + 0.5 = 61.0,
            // which gives 61px.
            val spacingPx = (spacingDp * density + 0.5f).toInt()
            outRect.bottom = spacingPx
        }
    }
}
