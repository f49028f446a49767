/*
 * Shows a bottom-anchored dialog whose message and positive button the caller fills in after
 * construction, while the cancel button is wired in init.
 */
package app.pay

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.anim.ClickDispatcher
import com.elrelin.photo.enhanceimage.R

/**
 * A bottom sheet with a message, a positive button and a cancel button. Each button dismisses the
 * sheet; the positive one first runs its listener.
 */
class ActionSheet(context: Context) : Dialog(context) {
    private val messageView: TextView
    private val positiveButton: TextView

    init {
        // The content must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.action_sheet)
        messageView = findViewById(R.id.action_sheet_message)
        positiveButton = findViewById(R.id.action_sheet_positive)
        findViewById<View>(R.id.action_sheet_cancel).setOnClickListener(app.history.ClickDispatcher(6, this))
        // The window is pinned to the bottom and given full width, with its height fitted to the
        // content.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?) {
        positiveButton.text = text
        // With no listener, the positive button gets the same dispatcher as cancel, so it only
        // dismisses the sheet.
        positiveButton.setOnClickListener(
            if (listener != null) ClickDispatcher(2, listener, this) else app.history.ClickDispatcher(6, this)
        )
    }
}
