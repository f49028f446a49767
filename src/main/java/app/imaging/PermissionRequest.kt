/*
 * Requests the helper's permission set for a fragment and runs goFunction once everything is
 * granted. On a denial flagged never, it opens the permission settings. Otherwise it shows an
 * explanation dialog whose text depends on the denied permission type, and the dialog's listener
 * is given this same callback.
 */
package app.imaging

import androidx.fragment.app.Fragment
import app.permission.PermissionDialog
import app.permission.PermissionDialogListener
import app.permission.PermissionHelper
import com.elrelin.photo.enhanceimage.R

fun Fragment.requestPermission(
	goFunction: () -> Unit) = PermissionHelper.request(
	requireActivity(),
	PermissionHelper.permissions,
	object : PermissionHelper.PermissionCallback {

		override fun onGranted() {
			goFunction()
		}

		override fun onDenied(deniedPermission: Array<String>, never: Boolean) {
			if (never) {
				PermissionHelper.showPermissionSettings(this@requestPermission.requireActivity(), deniedPermission)
			} else {
				val activity = this@requestPermission.requireActivity()
				// The explanation dialog is shown on every other denial
				if (deniedPermission.isNotEmpty() && ++PermissionHelper.deniedCount % 2 != 0) {
					val content = when (PermissionHelper.permissionType(deniedPermission)) {
						"cam" -> activity.getString(R.string.permission_cam)
						"cam_stor" -> activity.getString(R.string.permission_cam_stor)
						"storage" -> activity.getString(R.string.permission_storage)
						else -> activity.getString(R.string.permission_other)
					}
					val builder = PermissionDialog.Builder(activity)
					builder.content = content
					builder.listener = PermissionDialogListener(activity, this)
					val dialog = PermissionDialog(builder, builder.style)
					PermissionHelper.dialog = dialog
					dialog.show()
				}
			}
		}
	},
	true
)
