package app.vip

import android.content.Context
import android.content.Intent
import app.permission.NotificationPermissionChecker
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity

class NotificationPermissionCallback(

    private val context: Context
) : (Boolean, Boolean) -> Unit {

    override fun invoke(backToTarget: Boolean, vipSuccess: Boolean) {
        // Prompt only after a successful purchase that returned to the target, and only if the
        // permission is still missing.
        if (backToTarget && vipSuccess) {
            if (!NotificationPermissionChecker(context).isGranted) {
                context.startActivity(
                    Intent(context, NotificationPermissionActivity::class.java)
                )
            }
        }
    }
}
