/*
 * Inflates activity_notification_permission detached and exposes its two text buttons, refresh and
 * cancel, by id; click handling is left to whoever holds the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of layout activity_notification_permission. */
class NotificationPermissionBinding(val root: View, val refresh: TextView, val cancel: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): NotificationPermissionBinding {
            val root = inflater.inflate(R.layout.activity_notification_permission, null, false)
            return NotificationPermissionBinding(root, root.findViewById(R.id.refresh), root.findViewById(R.id.cancel))
        }
    }
}
