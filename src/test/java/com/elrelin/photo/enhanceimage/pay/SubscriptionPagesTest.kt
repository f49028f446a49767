/*
 * Robolectric tests that drive the subscription manager page and the subscription info page
 * against the backend server on local port 18080. Before each test, freshBackend resets the
 * backend. A test can then buy and pay the monthly sku through subscribe(), build a page, and poll
 * the main looper with waitUntil until the page's background fetch fills a view. It then compares
 * the views with the user data that OrderService reports for the same backend user.
 */
package com.elrelin.photo.enhanceimage.pay

import android.view.View
import app.pay.ActionSheet
import app.pay.OrderService
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity
import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.Backend
import testsupport.waitUntil

/** The subscription pages. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPagesTest {

    @Before
    fun freshBackend() {
        Backend.fresh()
    }

    /** The backend's user buys the monthly subscription and the test pays it. */
    private fun subscribe() {
        // The request carries no X-Test-User header, so the backend files the order under its
        // default user key, "device".
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:18080/api/v1/sku/payment/pay")
                .post("""{"skuId": "vip_month"}""".toRequestBody()).build()
        ).execute().close()
        // single() assumes the reset in freshBackend left no other order; with none or with two it
        // throws and the test fails. Paying the order makes that user VIP for the sku's period.
        Backend.markPaid(Backend.orderIds().single())
    }

    // The VIP state the pages fetch lives on in process-wide objects.
    @After
    fun forgetTheUser() {
        OrderService.userState.value = null
        // commit() writes synchronously, so the cleared prefs are on disk before the next test
        // starts; apply() would only schedule the write.
        VipManager.storeLazy.value.prefs.edit().clear().commit()
    }

    private fun date(millis: Long, pattern: String) = SimpleDateFormat(pattern).format(Date(millis))

    @Test
    fun theManagerPageShowsTheSubscription() {
        subscribe()
        val page = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        // The page fills tvPlanName only after its background fetch. Waiting until the text is
        // non-empty makes the assertions below see the loaded state.
        waitUntil { page.binding.tvPlanName.text.isNotEmpty() }
        // Fetches the same backend user the page showed, which gives the expected userId and
        // expiry. The !! fails the test if no VIP info comes back.
        val user = runBlocking { OrderService.queryVipInfo() }!!
        assertEquals(user.userId, page.binding.tvPlanName.text.toString())
        assertEquals("￥18", page.binding.tvAmount.text.toString())
        assertEquals(date(user.expireMillis, "yyyy-MM-dd"), page.binding.tvNextTime.text.toString())
        assertEquals(View.VISIBLE, page.binding.moneyView.visibility)
        assertEquals(View.GONE, page.binding.viewMask.visibility)
    }

    @Test
    fun theManagerPageHidesTheRenewalWithoutASubscription() {
        val page = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        // Even with no subscription, tvPlanName gets text once loading ends, so it serves as the
        // finished signal here as well.
        waitUntil { page.binding.tvPlanName.text.isNotEmpty() }
        assertEquals(View.GONE, page.binding.moneyView.visibility)
        assertEquals(View.GONE, page.binding.renewView.visibility)
        assertEquals(View.VISIBLE, page.binding.viewMask.visibility)
    }

    @Test
    fun theSubInfoPageShowsTheUserAndCancelsAutoRenewal() {
        subscribe()
        // The start-up fetches the user.
        runBlocking { OrderService.refreshUser() }
        val page = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        // cancelSub becomes enabled only once the page has loaded an active subscription; until
        // then the assertions below would see empty views.
        waitUntil { page.mBinding.cancelSub.isEnabled }
        val user = OrderService.userState.value!!
        assertEquals("ID：" + user.userId, page.mBinding.name.text.toString())
        assertEquals(View.VISIBLE, page.mBinding.vipBadge.visibility)
        assertEquals("Expires  " + user.expireTime, page.mBinding.date.text.toString())
        assertEquals("18.0元", page.mBinding.nextPayAmount.text.toString())
        assertEquals("Alipay", page.mBinding.payChannel.text.toString())

        page.mBinding.cancelSub.performClick()
        // Tapping cancel shows an ActionSheet as the latest dialog. The cast fails the test if
        // some other dialog appears instead.
        val sheet = ShadowDialog.getLatestDialog() as ActionSheet
        sheet.findViewById<View>(R.id.action_sheet_positive).performClick()
        assertFalse(sheet.isShowing)
        // Confirming makes the backend drop the subscription, and its subscription query then
        // answers null. The page shows this by disabling the button and putting the
        // no-subscription text in nextPayAmount.
        waitUntil { !page.mBinding.cancelSub.isEnabled }
        assertEquals(page.getString(R.string.pay_sdk_no_sub_info), page.mBinding.nextPayAmount.text.toString())
    }
}
