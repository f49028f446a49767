package app.pay

import android.view.View
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppState
import testsupport.Backend
import testsupport.waitUntil

/** Agreeing to the policy starts the account init against the backend. */
@RunWith(RobolectricTestRunner::class)
class AccountInitTest {

    @Test
    fun consentLogsOutOnFirstOpenAndFetchesTheUser() {
        Backend.fresh()
        AppState.fresh()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.privacy_agree_btn).performClick()

        waitUntil { OrderService.userState.value != null }
        assertFalse(PushSettings.isFirstOpen)
        // The backend's user, as its /api/v1/user/info gives it: not VIP.
        assertFalse(OrderService.userState.value!!.userId.isEmpty())
        assertFalse(OrderService.userState.value!!.isActive)
    }
}
