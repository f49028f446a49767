/*
 * Two ways into notification access: checkPermission asks the system whether the app may post
 * notifications and opens the in-app prompt if not, while requestPermission leaves the app for the
 * system page where the user can turn them on.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity

/** Checks the notification permission and sends the user to the app's notification settings. */
object NotificationHelper {
    /** Without the permission, the prompt (NotificationPermissionActivity) is opened. */
    @JvmStatic
    fun checkPermission(context: Context): Boolean = NotificationPermissionChecker(context).isGranted.also {
        // The result is returned whether or not the prompt opens, so the caller still learns it
        // was denied.
        if (!it) context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
    }

    @JvmStatic
    fun requestPermission(activity: Activity) {
        // Android 8.0 and later have a settings page for the app's notifications alone; older
        // versions can only open the app's general details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}
