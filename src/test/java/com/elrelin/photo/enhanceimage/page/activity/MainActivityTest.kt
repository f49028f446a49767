package com.elrelin.photo.enhanceimage.page.activity

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the main screen shows Home, plays its intro once and finishes on back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun homeShowsPlaysItsIntroOnceAndBackFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_image_improve).visibility)
        // The intro started with this main screen and is not played again for it.
        assertFalse(HomeFragment.shouldPlayIntro)
        shadowOf(Looper.getMainLooper()).idle()

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
