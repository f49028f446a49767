/*
 * Starts WebViewActivity through its Launcher from the application context and rebuilds the
 * activity from the recorded intent. It then checks the title text, the WebView's last loaded URL
 * and that the back button finishes the activity.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page activity shows the title, loads the url and closes on back. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun loadsTheGivenUrlAndBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Launcher.start only records an intent here; the title and URL must reach the activity
        // through it.
        WebViewActivity.Launcher.start(app, "Help", "http://127.0.0.1:18080/help.html")
        val intent = shadowOf(app).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        // The title view shows the title passed to start, and the WebView loads the URL unchanged.
        assertEquals("Help", web.findViewById<TextView>(R.id.title_view).text.toString())
        assertEquals("http://127.0.0.1:18080/help.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        web.findViewById<View>(R.id.back_button).performClick()
        assertTrue(web.isFinishing)
    }
}
