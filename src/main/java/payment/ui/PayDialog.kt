/*
 * Bottom-sheet dialog that confirms a payment. Its binding is filled in at construction, so
 * callers can set the message text before calling show.
 */
package payment.ui

import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.PayDialogBinding
import app.anim.ClickDispatcher
import app.anim.ViewClickDispatcher

class PayDialog(context: AliPayActivity, goOnCallback: GoOnCallback) : BottomSheetDialog(context) {

    val binding: PayDialogBinding

    init {
        binding = PayDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The close button uses ViewClickDispatcher with this dialog and code 5.
        binding.closeButton.setOnClickListener(ViewClickDispatcher(this, 5))
        // Confirm hands this dialog and the GoOnCallback to ClickDispatcher with code 1.
        binding.confirmButton.setOnClickListener(ClickDispatcher(1, this, goOnCallback))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
