package com.elrelin.photo.enhanceimage.push

import android.view.View
import android.widget.TextView
import app.imaging.IntroducePrefs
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.idleUntil

/** J18: push after consent. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app get() = App.application

    private val push = UMessage(JSONObject("""{"msg_id": "u1", "display_type": "notification",
        "body": {"title": "Colourise is here", "text": "Black-and-white pictures can now be coloured.", "after_open": "go_activity"},
        "extra": {"id": "m2", "time": "2026-12-08 09:00"}}"""))

    @Test
    fun agreeingStartsPushAndBindsTheDeviceToken() {
        IntroducePrefs.prefs.edit().clear().commit()
        Backend.fresh()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.privacy_agree_btn).performClick()
        idleUntil("the device token at the backend") { Backend.deviceToken() != null }
        assertEquals(PushSettings.deviceToken, Backend.deviceToken())
        assertEquals(44, PushSettings.deviceToken.length)
    }

    @Test
    fun aPushRefreshesHomeAndItsTapOpensTheMessageThenMain() {
        Backend.freshWithMessages(0)
        MainViewModel.lastStatus = -1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("Home's unread count") { MainViewModel.lastStatus == 0 }
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.iv_badge).visibility)
        app.afterConsent()
        val agent = PushAgent.getInstance(app)

        // New messages at the backend, and a push about one of them.
        Backend.fresh()
        agent.messageHandler.handleMessage(app, push)
        idleUntil("Home's badge") { main.get().findViewById<View>(R.id.iv_badge).visibility == View.VISIBLE }

        main.pause().stop().destroy()
        val unread = MainViewModel.unreadCount
        agent.notificationClickHandler.handleMessage(app, push)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, opened).setup().get()
        idleUntil("the message") { detail.findViewById<TextView>(R.id.message_title).text.toString() == "Colourise is here" }
        idleUntil("the message read") { MainViewModel.unreadCount == unread - 1 }

        detail.findViewById<View>(R.id.back_button).performClick()
        assertTrue(detail.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
