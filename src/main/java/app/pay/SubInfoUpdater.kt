/*
 * Fills the subscription screen from the fetched subscription detail: next payment date, amount,
 * payment channel and whether cancelling is allowed. Each text field shows the no-subscription
 * string when the detail or that value is null. The date and amount also fall back to it when
 * their value is not positive.
 */
package app.pay

import com.elrelin.photo.enhanceimage.R
import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun SubInfoActivity.updateSubInfo() {
    val subscriptionDetail = GlobalContext.fetchSubscriptionDetail()

    mBinding.nextPayDate.text = subscriptionDetail?.nextTime?.let { endTimeMs ->
        if (endTimeMs > 0) {
            try {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                // nextTime is epoch millis, formatted in the device locale. A formatting failure
                // leaves the field blank.
                sdf.format(endTimeMs)
            } catch (e: Exception) {
                ""
            }
        } else {
            getString(R.string.pay_sdk_no_sub_info)
        }
    } ?: getString(R.string.pay_sdk_no_sub_info)

    // The amount is in cents: 1999 becomes 19.99 followed by the yuan sign.
    mBinding.nextPayAmount.text = subscriptionDetail?.amount?.let { priceCents ->
        if (priceCents > 0) {
            (priceCents.toFloat() / 100.0f).toString() + "元"
        } else {
            getString(R.string.pay_sdk_no_sub_info)
        }
    } ?: getString(R.string.pay_sdk_no_sub_info)

    // The channel name comes from GlobalContext for the given type, with no check that it is
    // positive.
    mBinding.payChannel.text = subscriptionDetail?.type?.let { type ->
        GlobalContext.payTypeName(type)
    } ?: getString(R.string.pay_sdk_no_sub_info)

    // Cancelling is enabled only for status 1 (renewing).
    mBinding.cancelSub.isEnabled = subscriptionDetail != null && subscriptionDetail.status == 1
}
