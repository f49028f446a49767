/*
 * PayDialog's confirm callback, which marks the renewal box activated and then starts payment.
 */
package payment.ui

import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity

class GoOnCallback(private val activity: AliPayActivity) : () -> Unit {

    override fun invoke() {
        activity.binding.renewalCheckBox.isActivated = true
        activity.pay()
    }
}
