package testsupport

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.imaging.IntroducePrefs
import app.message.VipInfo
import app.permission.PermissionHelper
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** MainActivity as the app starts it, and the steps a user takes on it. */
class MainScreen {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    val dest: Int
        get() = nav.currentDestination!!.id

    init {
        idle(1000)
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps a view of the current screen and lets its animation (Home's zoom takes 300 ms) run out. */
    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle(400)
    }

    /**
     * Answers the pending runtime permission request with the user's choice the way the system does:
     * the result of the request's REQUEST_PERMISSIONS activity, which the activity hands to its
     * onRequestPermissionsResult.
     */
    fun answerPermission(grant: Boolean) {
        val request = shadowOf(activity).nextStartedActivityForResult!!.intent
        check(request.action == "android.content.pm.action.REQUEST_PERMISSIONS")
        val perms = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val app = shadowOf(activity.application)
        if (grant) app.grantPermissions(*perms) else app.denyPermissions(*perms)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(perms.size) { result })
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
        idle()
    }

    /**
     * Home's Improve with the picture permission granted and the enhance intro already seen: the
     * album picker, once its loader (off the main thread) has read the media store and, when there
     * are pictures, the album strip shows.
     */
    fun openAlbum(pictures: Boolean = true) {
        shadowOf(activity.application).grantPermissions(*PermissionHelper.permissions)
        IntroducePrefs.prefs.edit().putBoolean("show_introduceenhance", true).commit()
        click(R.id.btn_image_improve)
        check(dest == R.id.albumFragment)
        if (pictures) runUntil { (activity.findViewById<RecyclerView>(R.id.rl_album_item)?.childCount ?: 0) > 0 }
        settle()
    }

    /** Gives background work (the album's loader, image loads) time and runs what it posts. */
    fun settle() = repeat(10) { Thread.sleep(50); idle() }

    /**
     * Runs the main thread's tasks one at a time (the clock moves on to the next one when none is
     * due), giving background work time, until [done] holds: a screen it leads to is not started yet.
     */
    fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            val next = looper.nextScheduledTaskTime
            when {
                !looper.isIdle -> looper.runOneTask()
                next == Duration.ZERO -> Thread.sleep(5)
                else -> ShadowSystemClock.advanceBy(next.minusMillis(SystemClock.uptimeMillis()))
            }
        }
    }

    companion object {
        /** Makes the user VIP where VipManager.isVip reads it first: the cached VIP record of UserInfoStore. */
        fun vip(on: Boolean) {
            val store = VipManager.storeLazy.value
            val record = Gson().toJson(VipInfo(isActive = true, expireMillis = System.currentTimeMillis() + 86_400_000))
            store.prefs.edit().apply { if (on) putString(store.userInfoKey, record) else remove(store.userInfoKey) }.commit()
        }
    }
}
