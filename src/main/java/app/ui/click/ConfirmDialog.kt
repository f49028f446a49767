/*
 * A DialogFragment configured by setting its properties before show(). onCreateView copies them
 * into the confirm_dialog layout once, so changes made after the view exists do not appear.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrelin.photo.enhanceimage.R

/**
 * A confirm/cancel dialog with an optional icon. Its buttons only call the listener; the listener
 * dismisses the dialog or leaves the screen.
 */
class ConfirmDialog : DialogFragment() {
    var title: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var iconRes: Int = 0
    var listener: ConfirmDialogListener? = null

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container, because the DialogFragment puts the returned view into its
        // dialog itself.
        val root = inflater.inflate(R.layout.confirm_dialog, container, false)
        val icon = root.findViewById<ImageView>(R.id.confirm_dialog_icon)
        // Zero means no icon, and the icon view then keeps whatever visibility the layout gives
        // it.
        if (iconRes != 0) {
            icon.setImageResource(iconRes)
            icon.visibility = View.VISIBLE
        }
        root.findViewById<TextView>(R.id.confirm_dialog_title).text = title
        root.findViewById<TextView>(R.id.confirm_dialog_confirm).apply {
            text = confirmText
            // With no listener a tap on either button does nothing, and the dialog stays open.
            setOnClickListener { listener?.onConfirm() }
        }
        root.findViewById<TextView>(R.id.confirm_dialog_cancel).apply {
            text = cancelText
            setOnClickListener { listener?.onCancel() }
        }
        return root
    }
}
