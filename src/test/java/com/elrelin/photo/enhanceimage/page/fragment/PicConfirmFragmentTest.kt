/*
 * Drives the picture confirm page through the real main screen. Each test puts one picture into
 * the media store with pick, opens the album, taps the picture, and then acts on the confirm
 * button. setUp clears the intro preferences and makes the user VIP before registering the media
 * images, and tearDown removes VIP, so every test starts from the same state. The tests check five
 * outcomes: the editor opening with the picture's uri, a toast for a vanished picture, the offline
 * alert, the too-big dialog, and a downsampled, rotated cached copy for mid-sized files.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imaging.ScaleMode
import app.imaging.IntroducePrefs
import app.imaging.getCropImagePath
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.MainScreen
import testsupport.MediaImages
import java.io.File

/** The picture confirm page, from the album's tap to the editor, by the picture's size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicConfirmFragmentTest {
    private lateinit var s: MainScreen

    @Before
    fun setUp() {
        // commit writes synchronously, so the cleared preferences are in place before pick builds
        // the screen.
        IntroducePrefs.prefs.edit().clear().commit()
        MainScreen.vip(true)
        MediaImages.register()
    }

    @After
    fun tearDown() = MainScreen.vip(false)

    /** A picture of w x h pixels in the camera album, file [size] bytes long; picked from the album. */
    private fun pick(w: Int, h: Int, size: Long = 0, orientation: Int = 0): Uri {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Size 0 is the default that the small-picture tests rely on; only the size tests pass a
        // real byte count.
        val uri = MediaImages.add(File(dcim, "Camera/p.jpg"), w, h, 1_000, orientation, size)
        s = MainScreen()
        s.openAlbum()
        // Clicks the album list's second child; the assertion on the destination that follows is
        // what proves this child is the picture.
        s.activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        s.idle()
        assertEquals(R.id.picConfirmFragment, s.dest)
        return uri
    }

    private fun confirm() = s.activity.findViewById<View>(R.id.confirm_button).performClick()

    @Test
    fun previewThenTheButtonOpensTheEditorWithThePicture() {
        val uri = pick(400, 300)
        // Waits for the preview to hold a drawable, so the confirm tap acts on a loaded page.
        s.runUntil { s.activity.findViewById<ImageView>(R.id.picture).drawable != null }

        confirm()
        assertEquals(R.id.editorFragment, s.dest)
        val args = s.nav.currentBackStackEntry!!.arguments!!
        // Mode 1 goes with left_uri, which is the picture's own media-store uri when no resizing
        // is needed.
        assertEquals(1, args.getInt("mode"))
        assertEquals(uri, args.getParcelable<Uri>("left_uri"))
    }

    @Test
    fun aPictureGoneFromTheMediaStoreIsReportedAndThePageStays() {
        val uri = pick(400, 300)
        // The page still holds the uri, but the resolver no longer finds a row for it when confirm
        // runs.
        s.activity.contentResolver.delete(uri, null, null)

        confirm()
        assertEquals(s.activity.getString(R.string.pic_not_found), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.picConfirmFragment, s.dest)
    }

    @Test
    fun offlineTheAlertSlidesInAndOutAndThePageStays() {
        pick(400, 300)
        shadowOf(App.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val alert = s.activity.findViewById<View>(R.id.layout_content)
        // The hidden margin is minus 48 dp in pixels, and the minus applies after toInt: at
        // density 2.0 this is -(96.5).toInt() = -96.
        val hidden = -(Resources.getSystem().displayMetrics.density * 48f + 0.5f).toInt()

        confirm()
        s.idle(600)
        // After the first idle the alert has slid fully in; after the longer second idle it is
        // back at the hidden margin, and the page never navigated.
        assertEquals(0, (alert.layoutParams as FrameLayout.LayoutParams).topMargin)
        s.idle(2500)
        assertEquals(hidden, (alert.layoutParams as FrameLayout.LayoutParams).topMargin)
        assertEquals(R.id.picConfirmFragment, s.dest)
    }

    @Test
    fun over30MbTheTooBigDialogsButtonGoesBackToReselect() {
        // 31_457_281 is one byte above 30 × 1024 × 1024 = 31_457_280, just over the limit in the
        // test's name.
        pick(400, 300, size = 31_457_281)

        confirm()
        s.idle()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(R.id.confirm_dialog_title)
        assertEquals(s.activity.getString(R.string.error_image_too_big), title.text.toString())
        // At its layout's 280 dp, so the button's word stays whole.
        assertEquals((280 * s.activity.resources.displayMetrics.density + 0.5f).toInt(), (title.parent as View).width)
        assertEquals(1, dialog.findViewById<TextView>(R.id.confirm_dialog_confirm).lineCount)
        dialog.findViewById<View>(R.id.confirm_dialog_confirm).performClick()
        s.idle()
        // The dialog's button leads back to the album, not to the editor.
        assertEquals(R.id.albumFragment, s.dest)
    }

    @Test
    fun from10To30MbItIsDownsampledRotatedAndCachedForTheEditor() {
        // 3000 x 2000 at 2 bytes a pixel is over 10 MB, so it is read at half size; the media store says 90 degrees.
        val uri = pick(3000, 2000, size = 12_000_000, orientation = 90)

        confirm()
        // Polls until navigation lands, rather than assuming that a single idle is enough.
        s.runUntil { s.dest == R.id.editorFragment }
        val cached = File(getCropImagePath(App.application, uri, ScaleMode.FILE_SIZE))
        assertEquals(Uri.fromFile(cached), s.nav.currentBackStackEntry!!.arguments!!.getParcelable<Uri>("left_uri"))
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cached.path, bounds)
        // Read at half size, 3000 x 2000 becomes 1500 x 1000; the 90-degree orientation then swaps
        // the sides to 1000 x 1500, which the bounds-only decode reports.
        assertEquals(1000 to 1500, bounds.outWidth to bounds.outHeight)
        // The cached name is 32 lowercase hex characters plus .jpg, not the picked file's name
        // p.jpg.
        assertTrue(cached.name.matches(Regex("[0-9a-f]{32}\\.jpg")))
    }
}
