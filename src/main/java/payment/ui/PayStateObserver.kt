/*
 * Observer that turns a successful result into the renewal box's activated state.
 */
package payment.ui

import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity

class PayStateObserver(private val activity: AliPayActivity) : (ResultState<*>) -> Unit {

    override fun invoke(value: ResultState<*>) {
        // Results with any state other than 1 leave the box as it is.
        if (value.state == 1) {
            activity.binding.renewalCheckBox.isActivated = value.body == true
        }
    }
}
