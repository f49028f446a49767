/*
 * Checks SplashActivity's consent flow. Each test clears IntroducePrefs and launches the splash
 * through Robolectric. It finds the consent view by walking up from its Agree button, then checks
 * the IS_USER_AGREE_POLICY flag and which activity, if any, was started.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.os.Looper
import android.view.View
import app.imaging.IntroducePrefs
import com.elrelin.photo.enhanceimage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privacy.dialog.PrivacyDialogView

/** Privacy consent and launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    // The app keeps its prefs in a process-wide object, so each test starts from empty prefs.
    private val prefs get() = IntroducePrefs.prefs

    @Before
    fun clearPrefs() {
        // commit writes synchronously, so the prefs are empty before the next launch reads them.
        prefs.edit().clear().commit()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Walks the parent chain upward from the Agree button and returns the first PrivacyDialogView.
     * It returns null when the button is no longer in the window, which the tests read as the
     * consent view being gone.
     */
    private fun consentView(activity: SplashActivity): PrivacyDialogView? =
        activity.findViewById<View>(R.id.privacy_agree_btn)?.let { generateSequence(it) { v -> v.parent as? View } }
            ?.filterIsInstance<PrivacyDialogView>()?.firstOrNull()

    @Test
    fun agreeingSavesTheConsentAndOpensMain() {
        val splash = launch()
        assertNotNull(consentView(splash))
        assertNull(shadowOf(splash).nextStartedActivity)

        splash.findViewById<View>(R.id.privacy_agree_btn).performClick()
        // Runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Agreeing stores true under IS_USER_AGREE_POLICY, starts MainActivity and finishes the
        // splash.
        assertTrue(prefs.getBoolean("IS_USER_AGREE_POLICY", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertNull(consentView(splash))
    }

    @Test
    fun aLaterRunSkipsTheConsentView() {
        // A stored true makes this launch behave as a later run.
        prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).commit()
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(consentView(splash))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeingEndsTheAppAndSavesNothing() {
        val splash = launch()
        // Disagreeing finishes the splash at once: no flag is stored and nothing is started.
        splash.findViewById<View>(R.id.privacy_disagree_btn).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(prefs.getBoolean("IS_USER_AGREE_POLICY", false))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun policyLinksOpenTheWebPage() {
        val splash = launch()
        val links = splash.findViewById<android.widget.TextView>(R.id.privacy_permission_text).text as android.text.Spanned
        val spans = links.getSpans(0, links.length, android.text.style.ClickableSpan::class.java)
        // The permission text holds exactly two clickable spans, and the first opens
        // WebViewActivity with url_user_agreement as its url extra.
        assertEquals(2, spans.size)
        spans[0].onClick(splash.findViewById(R.id.privacy_permission_text))
        val web = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(splash.getString(R.string.url_user_agreement), web.getStringExtra("url"))
    }
}
