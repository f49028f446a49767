package com.elrelin.photo.enhanceimage.page.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppState
import java.time.Duration

/** The main screen shows Home, plays its intro once, comes back whole after the zoom and finishes on back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun homeShowsPlaysItsIntroOnceAndBackFinishes() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_image_improve).visibility)
        // The intro started with this main screen and is not played again for it.
        assertFalse(HomeFragment.shouldPlayIntro)
        shadowOf(Looper.getMainLooper()).idle()

        // Improve, not VIP: the zoom fades Home and opens the purchase page; back on Home, it is whole.
        AppState.fresh()
        main.findViewById<View>(R.id.btn_image_improve).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(AliPayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // This screen is short (320 x 470 dp): the intro moved the improve button up, and there it stays.
        val improve = main.findViewById<View>(R.id.btn_image_improve).layoutParams as ViewGroup.MarginLayoutParams
        val margin = improve.topMargin
        controller.pause().resume().pause().resume()
        for (id in listOf(R.id.background_view, R.id.header_view, R.id.content_view, R.id.footer_view)) {
            assertEquals(1f, main.findViewById<View>(id).alpha)
        }
        assertEquals(margin, improve.topMargin)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
