/*
 * Drives the purchase flow under Robolectric. Each test resets Backend and AppState, opens the
 * purchase page either from Home's top VIP button or through VipManager.reportEntryFast, and waits
 * until the page has loaded its skus and sku config. It then clicks through Pay, the agreement
 * dialog and the result views. PayChannel.answerNextOrderForTest decides how the next order's
 * payment ends, and Backend.markPaid or Backend.stop decide what the backend answers. The outcomes
 * read are toasts, Backend.orderIds, VipManager.isVip and the Booleans the gate reports, and the
 * notification prompt is checked on its own with notifications off and on.
 */
package app.vip

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.pay.PayChannel
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.AboutActivity
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import payment.ui.PayDialog
import payment.ui.PayViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppState
import testsupport.Backend
import testsupport.waitUntil
import java.time.Duration

/** The purchase page, the VIP gate and the notification prompt. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {

    /**
     * Both resets run before every test, so orders, paid marks and VIP state left by an earlier
     * test do not carry over into the next.
     */
    @Before
    fun fresh() {
        Backend.fresh()
        AppState.fresh()
    }

    /**
     * Reads the price text of one sku tile; the tests compare it with VipManager.formatPrice of
     * the matching sku from the data file.
     */
    private fun price(container: FrameLayout) = container.findViewById<TextView>(R.id.price_tv).text.toString()

    /** Opens the purchase page as the gate does and waits for the backend's skus and sku config. */
    private fun gate(result: MutableList<Boolean>): AliPayActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The callback appends each gate outcome to [result]; tests read the list only after the
        // page has been closed or finished.
        VipManager.reportEntryFast(main, "usage_enhance") { result += it }
        // reportEntryFast only records a started intent on main, so the page is built from that
        // intent by hand.
        val page = Robolectric.buildActivity(AliPayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // An enabled Pay button shows the skus arrived, and a set renewalDefaultLiveData shows the
        // sku config arrived; the agreement box's starting state comes from that config.
        waitUntil { page.binding.payButton.isEnabled && ViewModelProvider(page)[PayViewModel::class.java].renewalDefaultLiveData.value != null }
        return page
    }

    /** Ticks the agreement box, so Pay pays at once. */
    private fun agree(page: AliPayActivity) {
        // If the config ever ticks the box by default, this click unticks it and the next
        // assertion fails rather than letting a test pay without the dialog.
        page.binding.renewalCheckBox.performClick()
        assertTrue(page.binding.renewalCheckBox.isActivated)
    }

    @Test
    fun homeTopVipOpensThePageWithTheSkusOnSale() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_primary_icon).performClick()
        // Home's top VIP icon must start AliPayActivity; the test rebuilds the page from that
        // recorded intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AliPayActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(AliPayActivity::class.java, intent).setup().get()
        waitUntil { page.binding.payButton.isEnabled }
        // The banner's two pictures take turns on their own.
        val banner = page.binding.banner.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, banner.adapter!!.count)
        // Advances the main looper one second at a time, four times, recording the page shown
        // after each step; both positions must appear, so the banner turns within four seconds.
        val shown = (1..4).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); banner.currentItem }
        assertEquals(setOf(0, 1), shown.toSet())

        // The first two skus with status 1, the first one selected.
        assertEquals(VipManager.formatPrice(sku("vip_month")), price(page.binding.skuItemContainer1))
        // Prices are checked against the same data file that sku() reads, so changing a price
        // there keeps this check in step.
        assertEquals(VipManager.formatPrice(sku("vip_year")), price(page.binding.skuItemContainer2))
        assertTrue(page.binding.skuItemContainer1.isSelected)
        // Selection is exclusive: picking the second tile deselects the first.
        page.binding.skuItemContainer2.performClick()
        assertTrue(page.binding.skuItemContainer2.isSelected)
        assertFalse(page.binding.skuItemContainer1.isSelected)

        // About, opened from the page on its own: its back arrow closes it.
        page.binding.aboutButton.performClick()
        // About is started by the purchase page itself, and its back arrow finishes it.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        about.findViewById<View>(R.id.back_button).performClick()
        assertTrue(about.isFinishing)
    }

    /**
     * Reads stubs/backend/data.json relative to the working directory, takes the first entry in
     * skus whose skuId equals [id], and maps it onto Sku with Gson; an unknown id makes first
     * throw NoSuchElementException.
     */
    private fun sku(id: String) = com.google.gson.Gson().fromJson(
        com.google.gson.JsonParser.parseString(java.io.File("stubs/backend/data.json").readText()).asJsonObject
            .getAsJsonArray("skus").first { it.asJsonObject.get("skuId").asString == id },
        com.tools.pay.entity.Sku::class.java
    )

    @Test
    fun payingCreatesAnOrderThatStaysUnpaid() {
        val result = mutableListOf<Boolean>()
        val page = gate(result)
        // The backend's autoRenewalCheck is false: the box starts unticked and Pay asks first.
        assertFalse(page.binding.renewalCheckBox.isActivated)
        // With the box unticked, Pay opens PayDialog and no order exists yet; confirming ticks the
        // box and goes on to pay.
        page.binding.payButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as PayDialog
        assertTrue(dialog.isShowing)
        assertEquals(0, Backend.orderIds().size)
        dialog.binding.confirmButton.performClick()
        assertTrue(page.binding.renewalCheckBox.isActivated)
        // The payment attempt ends in a toast; waiting for it means the order request has
        // finished.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        val notInstalled = page.getString(R.string.pay_sdk_failed_not_install, page.getString(R.string.pay_type_alipay))
        // The toast joins pay_failed and the not-installed message with a hyphen, and the
        // not-installed message is formatted with the pay_type_alipay string.
        assertEquals(page.getString(R.string.pay_failed) + "-" + notInstalled, ShadowToast.getTextOfLatestToast())
        // Exactly one order was created, after the confirm, and nothing marks it paid.
        assertEquals(1, Backend.orderIds().size)
        page.finish()
        // Finishing the unpaid page reports false to the gate once.
        assertEquals(listOf(false), result)
        assertFalse(VipManager.isVip())
    }

    @Test
    fun aPaidOrderMakesTheUserVipAndPromptsForNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are off, so closing the success view must open
        // NotificationPermissionActivity.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val result = mutableListOf<Boolean>()
        val page = gate(result)
        agree(page)
        // The next order is marked paid at the backend, and the payment answers 0, the code this
        // test treats as success.
        PayChannel.answerNextOrderForTest { order -> Backend.markPaid(order.orderId); 0 }
        page.binding.payButton.performClick()
        // agree already ticked the box, so Pay goes straight to paying without a new PayDialog.
        assertFalse(ShadowDialog.getLatestDialog() is PayDialog)
        // Waits for both the success group and VipManager.isVip, since either may settle first.
        waitUntil { page.findViewById<View>(R.id.pay_success_group).visibility == View.VISIBLE && VipManager.isVip() }

        page.findViewById<View>(R.id.pay_success_close).performClick()
        assertEquals(listOf(true), result)
        // Closing the success view reports true, and the prompt is started from the application
        // context.
        assertEquals(NotificationPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A VIP passes the gate at once.
        VipManager.reportEntryFast(app, "history_enhance") { result += it }
        assertEquals(listOf(true, true), result)
        // A VIP passes the gate without starting any activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancelledPaymentNoOrderAndNoSkusShowTheirTexts() {
        val page = gate(mutableListOf())
        agree(page)
        // The answer -2 yields the user-cancel message.
        PayChannel.answerNextOrderForTest { -2 }
        page.binding.payButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        val failed = page.getString(R.string.pay_failed) + "-"
        assertEquals(failed + page.getString(R.string.pay_sdk_failed_to_pay_user_cancel), ShadowToast.getTextOfLatestToast())

        // With the backend stopped, Pay cannot create an order, so the no-order message follows.
        Backend.stop()
        // Clears the last toast, so waitUntil waits for the new one instead of matching the old
        // text.
        ShadowToast.reset()
        page.binding.payButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(failed + page.getString(R.string.pay_sdk_failed_to_pay_no_order), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // A fresh page with the backend still stopped cannot load skus: it toasts load_sku_failed
        // and keeps Pay disabled.
        val again = Robolectric.buildActivity(AliPayActivity::class.java).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(again.getString(R.string.load_sku_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(again.binding.payButton.isEnabled)
    }

    @Test
    fun notificationPromptTurnsOnOrCloses() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.setNotificationsEnabled(false)
        val turnOn = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup().get()
        turnOn.findViewById<View>(R.id.refresh).performClick()
        // With notifications off, refresh opens the app notification settings and finishes the
        // prompt.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(turnOn).nextStartedActivity.action)
        assertTrue(turnOn.isFinishing)

        val close = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup().get()
        // Cancel finishes the prompt without starting anything.
        close.findViewById<View>(R.id.cancel).performClick()
        assertNull(shadowOf(close).nextStartedActivity)
        assertTrue(close.isFinishing)

        notifications.setNotificationsEnabled(true)
        // With notifications already on, the prompt finishes itself during setup, before any
        // click.
        assertTrue(Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup().get().isFinishing)
    }
}
