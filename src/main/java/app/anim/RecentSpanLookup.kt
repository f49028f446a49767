/*
 * Sizes items in the recent grid by view type and by position.
 */
package app.anim

import androidx.recyclerview.widget.GridLayoutManager
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class RecentSpanLookup(private val fragment: RecentFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.mAdapter
        val itemViewType = adapter.getItemViewType(position)
        // view type 0 is a section header spanning the full row
        if (itemViewType != 0) {
            // Positions whose remainder mod 7 is 3 or 6, such as 3, 6, 10 and 13, take two spans;
            // the rest take one.
            return if (position % 7 == 3 || position % 7 == 6) {
                2
            } else {
                1
            }
        }
        return 3
    }
}
