package app.message

import android.content.Context

/** Keeps that the Settings notice (message.MessageHelper) was closed once, in the preferences. */
object DialogHelper {
    const val PREFS = "message_dialog"
    const val KEY_DISMISSED = "dismissed"

    fun markDismissed(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DISMISSED, true).apply()
    }
}
