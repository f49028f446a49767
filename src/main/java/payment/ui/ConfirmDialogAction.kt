/*
 * Dialog callback that asks the subscription screen's view model to reload subscription info, then
 * always returns false.
 */
package payment.ui

import android.app.Dialog
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity

class ConfirmDialogAction(private val activity: SubManagerActivity) : (Dialog) -> Boolean {

    override fun invoke(dialog: Dialog): Boolean {
        val viewModel = activity.viewModel
        viewModel.loadSubscriptionInfo()
        return false
    }
}
