/*
 * A themed dialog whose text and button handling come from a Builder: onCreate fills the layout
 * with the builder's content and passes both buttons to the builder's listener.
 */
package app.permission

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** Explains why a denied permission is needed; Allow asks again. */
class PermissionDialog(private val builder: Builder, style: Int) : Dialog(builder.activity, style) {

    class Builder(val activity: Activity) {
        var content: String? = null
        var listener: PermissionDialogListener? = null
        var style: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_dialog)
        findViewById<TextView>(R.id.permission_dialog_content).text = builder.content
        findViewById<TextView>(R.id.permission_dialog_confirm).setOnClickListener {
            // onConfirm returns Unit, which is never null, so dismiss() here runs only when no
            // listener is set; a listener has to dismiss the dialog itself.
            builder.listener?.onConfirm(this) ?: dismiss()
        }
        findViewById<TextView>(R.id.permission_dialog_cancel).setOnClickListener {
            builder.listener?.onCancel(this) ?: dismiss()
        }
    }
}
