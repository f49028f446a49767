/*
 * Click listener for one subscription item. It keeps the item's container and its sku, so one
 * click selects exactly that sku.
 */
package payment.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.tools.pay.entity.Sku

class SubItemClickListener(
    private val activity: AliPayActivity,
    itemParent: FrameLayout,
    private val subProduct: Sku
) : View.OnClickListener {

    private val itemParent: ViewGroup = itemParent

    override fun onClick(v: View?) {
        // The activity gets the item's container with the sku, so it can mark which item is
        // selected.
        activity.selectSku(itemParent, subProduct)
    }
}
