package app.vip

import android.content.Context
import android.content.Intent
import app.permission.NotificationPermissionChecker
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity

class NotificationPermissionCallback(

    private val context: Context
) : (Boolean, Boolean) -> Unit {

    override fun invoke(paid: Boolean, renewalAccepted: Boolean) {
        // The pay page reports (paid, renewalAccepted). Prompt only after a paid purchase, and only
        // if the permission is still missing.
        if (paid) {
            if (!NotificationPermissionChecker(context).isGranted) {
                context.startActivity(
                    Intent(context, NotificationPermissionActivity::class.java)
                )
            }
        }
    }
}
