package message

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.message.DialogDismissListener
import app.message.DialogHelper
import com.elrelin.photo.enhanceimage.R

/**
 * The Settings notice: shown on the Settings page until the user closes it once (DialogHelper keeps
 * the closing in the preferences).
 */
object MessageHelper {
    fun show(context: Context) {
        if (context.getSharedPreferences(DialogHelper.PREFS, Context.MODE_PRIVATE).getBoolean(DialogHelper.KEY_DISMISSED, false)) return
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_message_notice, null, false)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.notice_close).setOnClickListener(DialogDismissListener(context, dialog))
        dialog.show()
    }
}
