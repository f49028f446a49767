/*
 * Robolectric tests of push after consent. One test checks that agreeing on the splash screen
 * binds a device token at the backend. The other checks that a push refreshes Home's badge, and
 * that tapping the notification opens the message detail, which returns to MainActivity on back.
 * Both tests call the Umeng PushAgent's message handler and notification click handler directly
 * with a fixed UMessage, so no real delivery is involved. Progress is observed through
 * PushSettings, MainViewModel.lastStatus and the backend's stored token.
 */
package com.elrelin.photo.enhanceimage.push

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.pay.PushSettings
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.elrelin.photo.enhanceimage.page.activity.SplashActivity
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppState
import testsupport.Backend
import testsupport.waitUntil

/** Push after consent. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter rather than a stored value, so each test reads the App of its own Robolectric
     * sandbox.
     */
    private val app get() = App.application

    /**
     * The body holds the title that the detail screen is expected to show; the extra holds the
     * message id and time.
     */
    private val push = UMessage(JSONObject("""{"msg_id": "u1", "display_type": "notification",
        "body": {"title": "Colourise is here", "text": "Black-and-white pictures can now be coloured.", "after_open": "go_activity"},
        "extra": {"id": "m2", "time": "2026-12-08 09:00"}}"""))

    @Test
    fun agreeingStartsPushAndBindsTheDeviceToken() {
        // Resets isFirstOpen and the stored token so the splash screen behaves as on a new install
        // and offers the consent button.
        AppState.fresh()
        Backend.fresh()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val handler = PushAgent.getInstance(app).messageHandler
        splash.findViewById<View>(R.id.privacy_agree_btn).performClick()
        // Push waits for the account init, so the first-open logout cannot drop the bind.
        assertSame(handler, PushAgent.getInstance(app).messageHandler)
        // The bind request runs off the main thread, so the test polls until the backend has
        // stored a token for its default user.
        waitUntil { Backend.deviceToken() != null }
        assertEquals(PushSettings.deviceToken, Backend.deviceToken())
        assertEquals(44, PushSettings.deviceToken.length)
    }

    @Test
    fun aPushRefreshesHomeAndItsTapOpensTheMessageThenMain() {
        Backend.freshWithMessages(0)
        // Forces the wait below to see a fresh fetch: with zero messages, Home's fetch sets the
        // count to 0.
        MainViewModel.lastStatus = -1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { MainViewModel.lastStatus == 0 }
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.iv_badge).visibility)
        app.onUserAgreed()
        shadowOf(Looper.getMainLooper()).idle()
        // isFirstOpen turning false is the sign that the consent handling has run.
        waitUntil { !PushSettings.isFirstOpen }
        val agent = PushAgent.getInstance(app)

        // New messages at the backend, and a push about one of them.
        Backend.fresh()
        agent.messageHandler.handleMessage(app, push)
        waitUntil { main.get().findViewById<View>(R.id.iv_badge).visibility == View.VISIBLE }

        // Home is destroyed before the tap, so the click handler has to start the detail from the
        // application context. That is why the started intent is read from shadowOf(app).
        main.pause().stop().destroy()
        val unread = MainViewModel.lastStatus
        agent.notificationClickHandler.handleMessage(app, push)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, opened).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.message_title).text.toString() == "Colourise is here" }
        // Opening the pushed message marks it read, so the unread count falls by one from the
        // snapshot taken above.
        waitUntil { MainViewModel.lastStatus == unread - 1 }

        detail.findViewById<View>(R.id.back_button).performClick()
        assertTrue(detail.isFinishing)
        // Going back from a detail opened by a push is expected to start MainActivity, since Home
        // is no longer running.
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
