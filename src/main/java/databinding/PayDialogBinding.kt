/*
 * Inflates pay_dialog detached and exposes the close and confirm text buttons and the message text
 * of the confirm-purchase sheet; nothing here sets text or listeners.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of layout pay_dialog (the confirm-purchase sheet). */
class PayDialogBinding(
    val root: View,
    val closeButton: TextView,
    val confirmButton: TextView,
    val messageText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PayDialogBinding {
            val root = inflater.inflate(R.layout.pay_dialog, null, false)
            return PayDialogBinding(
                root,
                root.findViewById(R.id.close_button),
                root.findViewById(R.id.confirm_button),
                root.findViewById(R.id.message_text)
            )
        }
    }
}
