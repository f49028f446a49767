package app.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications. */
class NotificationPermissionChecker(private val context: Context) {
    val isGranted: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
