package app.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions. request asks for the permissions not yet granted (a granted set answers at
 * once); the host activity passes its onRequestPermissionsResult on to this object, which answers
 * the pending callback.
 */
object PermissionHelper {
    private const val REQUEST_CODE = 0x5043

    /** Reading the device's pictures: READ_MEDIA_IMAGES from Android 13, else external storage. */
    val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** Denials so far; the explanation dialog shows on every other one. */
    var deniedCount = 0

    /** The explanation dialog last shown. */
    var dialog: PermissionDialog? = null

    private var pendingCallback: PermissionCallback? = null
    private var pendingPermissions: Array<String> = emptyArray()
    private var checkNever = false

    interface PermissionCallback {
        fun onGranted()

        /** never: the user chose not to be asked again, so only the settings can grant it. */
        fun onDenied(deniedPermission: Array<String>, never: Boolean)
    }

    /** checkNever: tell in onDenied whether the permission can no longer be asked for. */
    fun request(activity: Activity, permissions: Array<String>, callback: PermissionCallback, checkNever: Boolean) {
        val notGranted = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (notGranted.isEmpty()) {
            callback.onGranted()
            return
        }
        pendingCallback = callback
        pendingPermissions = notGranted
        this.checkNever = checkNever
        ActivityCompat.requestPermissions(activity, notGranted, REQUEST_CODE)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val callback = pendingCallback ?: return
        pendingCallback = null
        // An interrupted request comes back with no results: all asked permissions count as denied.
        val denied = if (grantResults.isEmpty()) {
            pendingPermissions
        } else {
            permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }.toTypedArray()
        }
        if (denied.isEmpty()) {
            callback.onGranted()
        } else {
            val never = checkNever && grantResults.isNotEmpty() &&
                denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            callback.onDenied(denied, never)
        }
    }

    /** Opens the app's page of the system settings, where the denied permissions can be granted. */
    fun showPermissionSettings(activity: Activity, deniedPermission: Array<String>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** "cam", "cam_stor", "storage" or "other", by the kinds of permission in the group. */
    fun permissionType(permissions: Array<String>): String {
        val camera = permissions.contains(Manifest.permission.CAMERA)
        val storage = permissions.any {
            it == Manifest.permission.READ_EXTERNAL_STORAGE || it == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                it == Manifest.permission.READ_MEDIA_IMAGES
        }
        return when {
            camera && storage -> "cam_stor"
            camera -> "cam"
            storage -> "storage"
            else -> "other"
        }
    }
}
