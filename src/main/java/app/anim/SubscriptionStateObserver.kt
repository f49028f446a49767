/*
 * Observes three screens, picked by id. Id 0 hands each value to a lambda, id 1 updates the AliPay
 * subscription page, and any other id updates the subscription manager page. The page ids expect a
 * ResultState holding VipInfo and an optional SubscriptionDetail, and they act only on state 1.
 * The type of ref must match the id, or the casts throw.
 */
package app.anim

import android.view.View
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity
import privacy.dialog.EmptyClickListener
import payment.ui.ResultState
import subscription.SubscriptionDetail
import app.message.VipInfo
import app.vip.VipManager
import java.text.SimpleDateFormat
import java.util.Date

class SubscriptionStateObserver(
    private val id: Int,
    private val ref: Any
) : androidx.lifecycle.Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                (ref as (Any?) -> Any?)(t)
            }

            1 -> {
                val activity = ref as AliPayActivity
                val rs = t as ResultState<Pair<VipInfo, SubscriptionDetail?>>

                // 状态为 1 时刷新订阅信息
                if (rs.state == 1) {
                    // A null body leaves both values null, so the labels get null text, the
                    // renewal block hides, the purchase block shows and isSubscribed becomes
                    // false.
                    val (sub, detail) = rs.body ?: (null to null)

                    activity.binding.tvPlanName.setText(sub?.let { VipManager.truncateCode(it) })
                    activity.binding.tvPlanStatus.setText(
                        sub?.let {
                            VipManager.getVipStatusText(
                                it, activity,
                                detail?.status == 1
                            )
                        }
                    )
                    // Renewal info needs a subscription plan plus both nextTime and amount from
                    // the detail.
                    activity.binding.layoutRenewInfo.visibility =
                        if (sub?.isSubscription == true && detail?.nextTime != null && detail.amount != null)
                            View.VISIBLE else View.GONE
                    // The purchase block hides when the plan is a subscription that is either
                    // purchased or whose detail status is 1.
                    activity.binding.layoutPurchase.visibility =
                        if (sub?.isSubscription == true && (sub.isPurchased || detail?.status == 1))
                            View.GONE else View.VISIBLE

                    activity.isSubscribed = detail?.status == 1
                }
            }

            else -> {
                val activity = ref as SubManagerActivity
                val rs = t as ResultState<Pair<VipInfo, SubscriptionDetail?>>

                // Any state other than 1 only shows the loading view and leaves the rest of the
                // page unchanged.
                if (rs.state == 1) {
                    activity.setLoadingVisible(false)
                    val (sub, detail) = rs.body ?: (null to null)

                    activity.binding.tvPlanName.setText(sub?.let { VipManager.truncateCode(it) })
                    activity.binding.tvPlanStatus.setText(
                        sub?.let {
                            VipManager.getVipStatusText(
                                it, activity,
                                detail?.status == 1
                            )
                        }
                    )
                    // Date reads nextTime as epoch milliseconds, and the value is shown in
                    // year-month-day form; without a nextTime the field is blank.
                    activity.binding.tvNextTime.setText(
                        if (detail?.nextTime != null)
                            SimpleDateFormat("yyyy-MM-dd")
                                .format(Date(detail.nextTime!!))
                        else ""
                    )

                    // The amount is divided by 100 and shown with only the decimals it needs: 1200
                    // gives "12", 1250 gives "12.5" and 1299 gives "12.99". A missing amount gives
                    // an empty string, and the decimal separator follows the default locale.
                    val amount = detail?.amount?.toLong()
                    activity.binding.tvAmount.setText(
                        activity.getString(
                            R.string.title_manager_price_amount,
                            when {
                                amount == null -> ""
                                amount % 100 == 0L -> (amount / 100).toString()
                                amount % 10 == 0L -> "%.1f".format(amount / 100f)
                                else -> "%.2f".format(amount / 100f)
                            }
                        )
                    )

                    activity.binding.actionButton.isEnabled = true
                    // The mask hides only when the detail status is 1.
                    activity.binding.viewMask.visibility =
                        if (detail?.status == 1) View.GONE else View.VISIBLE
                    activity.binding.viewMask.setOnClickListener(EmptyClickListener())
                } else {
                    activity.setLoadingVisible(true)
                }
            }
        }
    }
}
