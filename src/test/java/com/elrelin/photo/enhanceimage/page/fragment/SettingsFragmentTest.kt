/*
 * Opens Settings from a freshly built MainActivity the way a user does, then checks the
 * notification switch, the feedback dialog, and About with its web pages. The activity is held in
 * main, nav reads the NavController from the nav host on every access, and idle runs the main
 * looper so that posted navigation and dialogs take effect before the assertions. settings must
 * run first in each test, since it builds main, opens Settings and closes the one-time notice. row
 * lays the list out on every call, so any position can be looked up after a change.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.pay.PushSettings
import app.popup.PopupDialog
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings and About, reached as a user does: Home's "more" icon, then the popup's Settings entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so it always reads from the current main, which is assigned only inside settings.
     */
    private val nav: NavController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettingsFromHome() {
        main.findViewById<View>(R.id.btn_secondary_icon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.popup_settings).performClick()
        idle()
        // Fails early if the popup did not lead to Settings, so the row lookups never act on
        // another page.
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
    }

    /** Starts Home, opens Settings and closes its one-time notice. */
    private fun settings() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        openSettingsFromHome()
        // The notice shows only once; closing it here lets the About test check that it does not
        // come back.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.notice_close).performClick()
        idle()
    }

    private fun row(position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Without a layout pass the list binds no rows, and findViewHolderForAdapterPosition
        // returns null, which makes the !! throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun switchRow() = row(0).findViewById<View>(R.id.setting_switch)

    @Test
    fun notificationSwitchIsKeptAndTurningItOnChecksThePermission() {
        settings()
        val prefs = main.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        // The switch starts selected, so the first tap turns it off.
        assertTrue(switchRow().isSelected)
        // Notifications are disabled at the system level, so turning the switch back on has to
        // start the permission flow.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        // On → off: kept, handed to the push settings, no permission prompt.
        row(0).performClick()
        idle()
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the check too.
        assertFalse(prefs.getBoolean("ai_notification_enabled", true))
        assertFalse(PushSettings.notificationEnabled)
        assertFalse(switchRow().isSelected)
        // Turning the switch off starts no activity at all.
        assertNull(shadowOf(main).nextStartedActivity)

        // Off → on without the permission: kept, and the permission prompt opens.
        row(0).performClick()
        idle()
        assertTrue(prefs.getBoolean("ai_notification_enabled", false))
        assertTrue(PushSettings.notificationEnabled)
        assertTrue(switchRow().isSelected)
        assertEquals(NotificationPermissionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackOpensTheServiceDialogWhoseAlipayRowStartsTheAppOrShowsTheFailure() {
        settings()
        row(1).performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.alipay).performClick()
        // The row starts an intent with the alipays scheme and closes the dialog.
        assertEquals("alipays", shadowOf(main).nextStartedActivity.data!!.scheme)
        assertFalse(dialog.isShowing)

        // No app takes the alipays:// intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        row(1).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.alipay).performClick()
        // With checkActivities(true), starting an unresolved intent throws
        // ActivityNotFoundException; the page answers with the pic_save_fail toast and still
        // closes the dialog.
        assertEquals(main.getString(R.string.pic_save_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aboutShowsTheVersionWithoutTheExpiredCounterAndItsRowsOpenTheWebPages() {
        settings()
        // Set before About opens, so the page reads 1.2.3 and shows it as v1.2.3.
        shadowOf(main.packageManager).getInternalMutablePackageInfo(main.packageName).versionName = "1.2.3"
        row(2).performClick()
        idle()
        assertEquals(R.id.aboutFragment, nav.currentDestination!!.id)
        val version = main.findViewById<TextView>(R.id.about_version)
        assertEquals("v1.2.3", version.text.toString())
        // The test-user tap counter expired on 2023-09-27: the label takes no clicks.
        assertFalse(version.hasOnClickListeners())

        main.findViewById<View>(R.id.about_agreement).performClick()
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        // The privacy row hands its page to WebViewActivity through the "url" extra.
        assertEquals(main.getString(R.string.url_privacy_agreement), policy.getStringExtra("url"))

        val question = main.findViewById<TextView>(R.id.about_question).text.toString()
        main.findViewById<View>(R.id.about_question).performClick()
        idle()
        assertEquals(R.id.question_fragment, nav.currentDestination!!.id)
        // The question page takes its title from the row's own text and loads question_url into
        // its WebView.
        assertEquals(question, main.findViewById<TextView>(R.id.title_view).text.toString())
        assertEquals(main.getString(R.string.question_url), shadowOf(main.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Back: web page → About → Settings → Home; the notice, closed once, stays closed.
        main.findViewById<View>(R.id.back_button).performClick()
        idle()
        assertEquals(R.id.aboutFragment, nav.currentDestination!!.id)
        main.findViewById<View>(R.id.back_button).performClick()
        idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        main.findViewById<View>(R.id.back_button).performClick()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        openSettingsFromHome()
        // The latest dialog is still the more-menu popup, so reopening Settings raised no new
        // notice.
        assertTrue(ShadowDialog.getLatestDialog() is PopupDialog)
    }
}
