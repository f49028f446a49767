/*
 * Handles the pay screen's buttons. With action 0 it pays at once if the renewal box is activated.
 * Otherwise it shows a PayDialog whose confirm, through GoOnCallback, activates the box and pays.
 * Any other action closes the screen.
 */
package payment.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity

class PayButtonClickListener(
    private val activity: AliPayActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity.binding.renewalCheckBox.isActivated) {
                    activity.pay()
                } else {
                    // With no sku selected, a click does nothing: no dialog and no payment.
                    if (activity.selectedSku == null) return

                    val dialog = PayDialog(activity, GoOnCallback(activity))
                    // Subscription type 2 is shown with the auto-renewal agreement
                    val isAutoRenewal = activity.selectedSku?.subscriptionType == 2

                    // Other types join the price and the period unit with a slash, so a price
                    // "9.9" and unit "month" give "9.9/month".
                    val priceText = if (isAutoRenewal) {
                        VipManager.formatPriceAndPeriod(activity.selectedSku!!, activity)
                    } else {
                        "${VipManager.formatPrice(activity.selectedSku!!)}/${
                            VipManager.getPeriodUnit(activity.selectedSku!!, activity)
                        }"
                    }

                    if (isAutoRenewal) {
                        val protocolText = dialog.context.getString(R.string.pay_dialog_protocol)
                        val fullText = dialog.context.getString(R.string.pay_dialog_message_renewal, protocolText, priceText)
                        val spannable = SpannableString(fullText)
                        // The link span covers the first place the protocol text appears in the
                        // formatted message.
                        val start = spannable.indexOf(protocolText)
                        val end = start + protocolText.length

                        val protocolSpan = DialogProtocolSpan(dialog)
                        spannable.setSpan(protocolSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Without LinkMovementMethod, taps on the text would never reach the
                        // ClickableSpan.
                        dialog.binding.messageText.movementMethod = LinkMovementMethod.getInstance()
                        dialog.binding.messageText.text = spannable
                    } else {
                        val messageText = dialog.context.getString(R.string.pay_dialog_message, priceText)
                        dialog.binding.messageText.text = messageText
                    }

                    dialog.show()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
