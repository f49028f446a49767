/*
 * Holds the purchase page's views in one object. inflate builds it from the activity_ali_pay
 * layout, so callers reach each view by field rather than by id lookup.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.view.BannerView

/** The views of layout activity_ali_pay (the VIP purchase page). */
class AliPayBinding(
    val root: View,
    val backButton: ImageView,
    val statusBarSpace: View,
    val banner: BannerView,
    val tvPlanName: TextView,
    val tvPlanStatus: TextView,
    val layoutRenewInfo: View,
    val layoutPurchase: View,
    val skuItemContainer1: FrameLayout,
    val skuItemContainer2: FrameLayout,
    val loadingGroup: View,
    val payButton: TextView,
    val renewalCheckBox: ImageView,
    val autoRenewalText: TextView,
    val agreementText: TextView,
    val aboutButton: TextView
) {
    companion object {
        /**
         * Inflates with no parent and without attaching, so root is not on screen until the caller
         * sets it as its content.
         */
        fun inflate(inflater: LayoutInflater): AliPayBinding {
            val root = inflater.inflate(R.layout.activity_ali_pay, null, false)
            // Arguments go by position, so their order must match the constructor's fields. A
            // missing id makes findViewById return null, and the non-null parameter then throws at
            // this call.
            return AliPayBinding(
                root,
                root.findViewById(R.id.pay_back_button),
                root.findViewById(R.id.status_bar_space),
                root.findViewById(R.id.banner),
                root.findViewById(R.id.tv_plan_name),
                root.findViewById(R.id.tv_plan_status),
                root.findViewById(R.id.layout_renew_info),
                root.findViewById(R.id.layout_purchase),
                root.findViewById(R.id.sku_item_container_1),
                root.findViewById(R.id.sku_item_container_2),
                root.findViewById(R.id.loading_group),
                root.findViewById(R.id.pay_button),
                root.findViewById(R.id.renewal_check_box),
                root.findViewById(R.id.auto_renewal_text),
                root.findViewById(R.id.agreement_text),
                root.findViewById(R.id.about_button)
            )
        }
    }
}
