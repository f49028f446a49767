package payment.ui

import android.app.Dialog
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity
import coroutine.CoroutineHelper

class ConfirmDialogAction(private val activity: SubManagerActivity) : (Dialog) -> Boolean {

    override fun invoke(dialog: Dialog): Boolean {
        val viewModel = activity.viewModel.value
        // Reloads subscription data in the view model's scope rather than the dialog's. Always
        // returns false.
        CoroutineHelper.launch(CoroutineHelper.scopeOf(viewModel), block = LoadSubscriptionCoroutine(viewModel, null))
        return false
    }
}
