/*
 * Click listener that calls DialogHelper.markDismissed with the context, then dismisses the
 * dialog.
 */
package app.message

import android.app.Dialog
import android.content.Context
import android.view.View

class DialogDismissListener(private val context: Context, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        DialogHelper.markDismissed(context)
        dialog.dismiss()
    }
}
