/*
 * Inflates one sku row and looks up its views once, so callers can fill the price, title and offer
 * group without searching again.
 */
package app.subitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.elrelin.photo.enhanceimage.R

/** The views of layout item_sub_view (one sku on the VIP page). */
class ItemSubViewBinding(
    val root: View,
    val priceTv: TextView,
    val titleText: TextView,
    val originalPriceValue: TextView,
    val tehuiGroup: Group
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSubViewBinding {
            // The row is inflated unattached and added by hand so that root is the row itself;
            // inflate with attachToParent true would return the parent instead. A null parent
            // leaves the row unattached.
            val root = inflater.inflate(R.layout.item_sub_view, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each id must exist in item_sub_view, because a missing view fails the non-null
            // constructor parameters.
            return ItemSubViewBinding(
                root,
                root.findViewById(R.id.price_tv),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.original_price_value),
                root.findViewById(R.id.tehui_group)
            )
        }
    }
}
