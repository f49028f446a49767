package app.message

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.elrelin.photo.enhanceimage.R

/**
 * The Settings notice: shown on the Settings page until the user closes it once; the closing is
 * kept in the preferences.
 */
object DialogHelper {
    private const val PREFS = "message_dialog"
    private const val KEY_DISMISSED = "dismissed"

    fun show(context: Context) {
        if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DISMISSED, false)) return
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_message_notice, null, false)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.notice_close).setOnClickListener(DialogDismissListener(context, dialog))
        dialog.show()
    }

    fun markDismissed(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DISMISSED, true).apply()
    }
}
