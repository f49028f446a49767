/*
 * Walks through Home, Usage and Introduce as a user would, checking which page each button
 * reaches. Three pieces of state decide the page: the picture permission, the per-mode intro flags
 * in IntroducePrefs, and the edit mode in the activity-scoped EditSessionViewModel. setUp clears
 * the flags, zeroes PermissionHelper's denial counter and makes the user VIP, so every test starts
 * before any intro and before any denial; tearDown removes VIP. Once a permission request is
 * granted, the intro appears the first time a mode is chosen and the album appears every time
 * after.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.gallery.EditSessionViewModel
import app.imaging.IntroducePrefs
import app.model.EditMode
import app.permission.PermissionHelper
import com.elrelin.photo.enhanceimage.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.MainScreen
import testsupport.MediaImages

/**
 * Home (Improve, Colouring, Instructions), the Usage page and the Introduce page: the VIP gate
 * (passed by a VIP user), the picture permission, the edit mode, the mode's introduction the first
 * time, the album after.
 */
@RunWith(RobolectricTestRunner::class)
class PickModeTest {
    @Before
    fun setUp() {
        IntroducePrefs.prefs.edit().clear().commit()
        // deniedCount is shared state held on PermissionHelper, so it is zeroed here to keep one
        // test's denials from carrying into the next.
        PermissionHelper.deniedCount = 0
        MainScreen.vip(true)
        MediaImages.register()
    }

    @After
    fun tearDown() = MainScreen.vip(false)

    /**
     * Uses the activity-scoped view model, so it returns whatever mode a fragment last set through
     * the activity.
     */
    private fun MainScreen.mode() = ViewModelProvider(activity)[EditSessionViewModel::class.java].editMode.value
    private fun MainScreen.text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The intro's compare view, once its before picture (scaled by Glide) has loaded: both sides
     * line up, to the pixel that rounding leaves, and fill the view.
     */
    private fun MainScreen.assertCompareSidesLineUp() {
        runUntil { activity.findViewById<ImageView>(R.id.img_left).drawable != null }
        // Positions are read only after a further idle(100) once the drawable exists.
        idle(100)
        val (left, right) = listOf(R.id.img_left, R.id.img_right).map { activity.findViewById<View>(it) }
        listOf(View::getLeft, View::getTop, View::getWidth, View::getHeight).forEach {
            // Each of left, top, width and height may differ by at most 1.0 px: 299 against 300
            // passes, 298 against 300 does not.
            assertEquals(it(left).toDouble(), it(right).toDouble(), 1.0)
        }
        val box = activity.findViewById<View>(R.id.compare_view)
        // Filling needs the right image to reach the box in at least one direction, within 1 px: a
        // 300 x 150 image in a 300 x 200 box passes on width alone.
        assertTrue(right.width >= box.width - 1 || right.height >= box.height - 1)
    }

    @Test
    fun improveAsksPermissionIntroducesEnhanceOnceThenOpensAlbum() {
        val s = MainScreen()
        s.click(R.id.btn_image_improve)
        // The click alone does not leave Home; only the granted answer moves on.
        assertEquals(R.id.homeFragment, s.dest)
        s.answerPermission(true)

        assertEquals(R.id.introduceFragment, s.dest)
        assertEquals(EditMode.ENHANCE, s.mode())
        assertEquals(s.activity.getString(R.string.edit_mode_enhance), s.text(R.id.title_view))
        assertEquals(s.activity.getString(R.string.intro_enhance_subtitle), s.text(R.id.intro_subtitle))
        s.assertCompareSidesLineUp()
        // Showing the enhance intro marks only enhance as shown; colour's flag stays false.
        assertTrue(IntroducePrefs.isIntroduceShown(EditMode.ENHANCE))
        assertFalse(IntroducePrefs.isIntroduceShown(EditMode.COLOUR))
        s.click(R.id.intro_action_text)
        assertEquals(R.id.albumFragment, s.dest)

        // The album's back (its action, action_album_to_home) leads home; Improve now skips the intro.
        s.click(R.id.back_button)
        assertEquals(R.id.homeFragment, s.dest)
        s.click(R.id.btn_image_improve)
        assertEquals(R.id.albumFragment, s.dest)
        s.settle()
    }

    @Test
    fun colouringIntroducesColourModeWhoseBackReturnsHome() {
        // The enhance flag is already stored as true, yet the colour intro still opens, so the
        // flags are kept per mode.
        IntroducePrefs.prefs.edit().putBoolean("show_introduceenhance", true).commit()
        val s = MainScreen()
        s.click(R.id.btn_image_coloring)
        s.answerPermission(true)

        assertEquals(R.id.introduceFragment, s.dest)
        assertEquals(EditMode.COLOUR, s.mode())
        assertEquals(s.activity.getString(R.string.intro_colour_subtitle), s.text(R.id.intro_subtitle))
        assertTrue(IntroducePrefs.isIntroduceShown(EditMode.COLOUR))
        s.assertCompareSidesLineUp()
        s.click(R.id.back_button)
        // Back from the intro returns to the page that opened it, here Home.
        assertEquals(R.id.homeFragment, s.dest)
    }

    @Test
    fun instructionsOpenUsageWhoseButtonsTakeTheSamePath() {
        val s = MainScreen()
        s.click(R.id.btn_instructions)
        assertEquals(R.id.usageFragment, s.dest)

        s.click(R.id.usage_colour_button)
        s.answerPermission(true)
        assertEquals(R.id.introduceFragment, s.dest)
        assertEquals(EditMode.COLOUR, s.mode())
        s.click(R.id.back_button)
        // Back lands on Usage this time, because Usage is the page that opened the intro.
        assertEquals(R.id.usageFragment, s.dest)

        // The permission is granted now; the enhance intro has not been seen yet, the colour one has.
        s.click(R.id.usage_enhance_button)
        assertEquals(R.id.introduceFragment, s.dest)
        assertEquals(EditMode.ENHANCE, s.mode())
        s.click(R.id.intro_action_text)
        // From the album, one back press returns to Usage; with both intros shown and the
        // permission granted, the colour button then goes straight to the album.
        s.activity.onBackPressedDispatcher.onBackPressed()
        s.idle(400)
        s.click(R.id.usage_colour_button)
        assertEquals(R.id.albumFragment, s.dest)
        s.settle()
    }

    @Test
    fun deniedPermissionKeepsHomeExplainsThenPointsToSettings() {
        val s = MainScreen()
        val permission = PermissionHelper.permissions[0]
        s.click(R.id.btn_image_improve)
        // With the rationale allowed, the first denial leaves Home in place with no mode set and
        // shows the explanation dialog checked below.
        shadowOf(s.activity.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        s.answerPermission(false)

        assertEquals(R.id.homeFragment, s.dest)
        assertNull(s.mode())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(s.activity.getString(R.string.permission_storage),
            dialog.findViewById<TextView>(R.id.permission_dialog_content).text.toString())
        // Allow asks again; denied for good this time, only the app's settings page can grant it.
        dialog.findViewById<TextView>(R.id.permission_dialog_confirm).performClick()
        // With the rationale now refused, the second denial starts the app's details settings page
        // instead of showing another dialog.
        shadowOf(s.activity.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        s.answerPermission(false)

        assertEquals(R.id.homeFragment, s.dest)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(s.activity).nextStartedActivity.action)
    }
}
