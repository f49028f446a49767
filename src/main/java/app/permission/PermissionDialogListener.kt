package app.permission

import android.app.Activity

/** Allow closes the dialog and asks for the permissions again with the same callback. */
class PermissionDialogListener(
    private val activity: Activity,
    private val callback: PermissionHelper.PermissionCallback
) {
    fun onConfirm(dialog: PermissionDialog) {
        dialog.dismiss()
        PermissionHelper.request(activity, PermissionHelper.permissions, callback, true)
    }

    fun onCancel(dialog: PermissionDialog) {
        dialog.dismiss()
    }
}
