/*
 * Tests EditorFragment by writing a 64 x 48 grey gradient JPEG to the cache directory, opening
 * MainActivity, setting the edit mode in EditSessionViewModel and navigating to the editor with
 * that file's uri. await pumps the main looper in 100 ms steps with short real sleeps between
 * them, so work on other threads can finish. awaitResult waits for a ClipDrawable in the right
 * image with loading hidden, and awaitDialog waits for the confirm dialog's view. Backend and
 * IntroducePrefs are reset before each test, while Backend.stop and the ConnectivityManager shadow
 * drive the failure paths.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.gallery.EditSessionViewModel
import app.imaging.IntroducePrefs
import app.model.EditMode
import app.ui.click.ConfirmDialog
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Backend
import java.io.File
import java.time.Duration

/** The editor enhances or colourises a picked picture through the stand-ins, compares it, retries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorFragmentTest {
    /**
     * Both are assigned by open; every other helper reads them, so open must run first.
     */
    private lateinit var main: MainActivity
    private lateinit var editor: EditorFragment

    @Before
    fun clean() {
        Backend.fresh()
        IntroducePrefs.prefs.edit().clear().commit()
    }

    @Test
    fun enhanceShowsTheServicesResult() {
        open(EditMode.ENHANCE)
        val result = awaitResult()
        // The source's greys span 80..170; the stand-in stretches them to 0..255.
        val greys = (0 until result.width).map { Color.red(result.getPixel(it, result.height / 2)) }
        // The source runs from 80 to 170, so a minimum below 20 and a maximum above 235 show that
        // the range was widened, not copied.
        assertTrue("$greys", greys.min() < 20 && greys.max() > 235)
        // After a successful run, the time stored under k_a_t_e_t lies more than 29 days ahead of
        // now; 29*24*3600 is an Int, and the 1000L keeps the product in Long.
        assertTrue(IntroducePrefs.prefs.getLong("k_a_t_e_t", 0) > System.currentTimeMillis() + 29 * 24 * 3600 * 1000L)
    }

    @Test
    fun colouriseShowsTheServicesResult() {
        // A two-letter file name: the service still gets the picture.
        open(EditMode.COLOUR, "bw.jpg")
        val result = awaitResult()
        // The stand-in maps grey levels onto a ramp: dark greys turn blue-green, light ones orange.
        val dark = result.getPixel(2, result.height / 2)
        // Samples near both ends of the gradient: column 2 is dark and column width-3 is light.
        val light = result.getPixel(result.width - 3, result.height / 2)
        // The margins of 20 and 60 demand a clear tint rather than a pixel that is nearly grey.
        assertTrue(Integer.toHexString(dark), Color.blue(dark) > Color.red(dark) + 20)
        assertTrue(Integer.toHexString(light), Color.red(light) > Color.blue(light) + 60)
    }

    @Test
    fun aCachedTokenIsReusedUntilItExpires() {
        // A token still valid here that the service does not know: it is used as it is, the service answers
        // an error, and the editor offers a retry.
        IntroducePrefs.prefs.edit().putString("k_a_t", "revoked").putLong("k_a_t_e_t", System.currentTimeMillis() + 3600_000).commit()
        open(EditMode.ENHANCE)
        val dialog = awaitDialog()
        assertEquals(main.getString(R.string.editor_fail_title), dialogText(dialog, R.id.confirm_dialog_title))
        // The failed request leaves the stored value untouched.
        assertEquals("revoked", IntroducePrefs.prefs.getString("k_a_t", null))

        // Expired, it is fetched again and the retry succeeds.
        IntroducePrefs.prefs.edit().putLong("k_a_t_e_t", System.currentTimeMillis()).commit()
        dialog.requireView().findViewById<View>(R.id.confirm_dialog_confirm).performClick()
        awaitResult()
        assertNotEquals("revoked", IntroducePrefs.prefs.getString("k_a_t", null))
    }

    @Test
    fun aTokenFailureOrALostNetworkOffersRetry() {
        // With the backend stopped, the first request fails and the retry dialog appears; the
        // backend is restarted before confirming, so the retry succeeds.
        Backend.stop()
        open(EditMode.ENHANCE)
        val dialog = awaitDialog()
        assertEquals(main.getString(R.string.editor_fail_title), dialogText(dialog, R.id.confirm_dialog_title))
        Backend.fresh()
        dialog.requireView().findViewById<View>(R.id.confirm_dialog_confirm).performClick()
        awaitResult()

        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Clearing the active network and sending the connectivity broadcast makes the editor show
        // the no-network title instead of the generic failure title.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        assertEquals(main.getString(R.string.editor_no_net_title), dialogText(awaitDialog(), R.id.confirm_dialog_title))
    }

    @Test
    fun theSliderRevealsTheResultATapFadesItInAndHoldingShowsTheSource() {
        open(EditMode.ENHANCE)
        val result = awaitResult()
        val compare = main.findViewById<ImageCompareView>(R.id.ivLeft)
        val seekbar = main.findViewById<View>(R.id.seekbar)
        val image = main.findViewById<View>(R.id.img_right)
        val clip = rightDrawable() as ClipDrawable
        // Once the result slides in, the thumb stands in the middle, half of the result shown.
        assertEquals(View.VISIBLE, seekbar.visibility)
        // ClipDrawable levels run from 0 to 10000, so 5000 shows half of the result.
        assertEquals(5000, clip.level)
        // Dragging the thumb a quarter of the picture to the left reveals three quarters of it.
        val centre = seekbar.width / 2f
        val bottom = seekbar.height - 1f
        touch(compare, MotionEvent.ACTION_DOWN, centre, bottom)
        // Moving left by a quarter of the image width should raise the level by 2500, to 7500; the
        // tolerance of 100 absorbs rounding.
        touch(compare, MotionEvent.ACTION_MOVE, centre - image.width / 4f, bottom)
        touch(compare, MotionEvent.ACTION_UP, centre - image.width / 4f, bottom)
        assertEquals(7500.0, clip.level.toDouble(), 100.0)

        // A tap away from the thumb fades the result in, and leaves the thumb unpressed.
        val released = drawn(seekbar)
        touch(compare, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(compare, MotionEvent.ACTION_UP, 10f, 10f)
        assertTrue(drawn(seekbar).sameAs(released))
        // Lets the fade-in run on the looper before the fade image's alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val fade = main.findViewById<ImageView>(R.id.fadeImage)
        val hint = main.findViewById<TextView>(R.id.titleText)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.resultLayout).visibility)
        assertEquals(1f, fade.alpha)
        assertTrue((fade.drawable as BitmapDrawable).bitmap.sameAs(result))
        assertEquals(main.getString(R.string.hold_to_see_the_source_image), hint.text)
        // Holding it shows the source, releasing the result again; a tap on the overlay closes it.
        touch(fade, MotionEvent.ACTION_DOWN, 5f, 5f)
        val source = (main.findViewById<ImageView>(R.id.img_left).drawable as BitmapDrawable).bitmap
        assertTrue((fade.drawable as BitmapDrawable).bitmap.sameAs(source))
        assertEquals(main.getString(R.string.release_to_see_result), hint.text)
        touch(fade, MotionEvent.ACTION_UP, 5f, 5f)
        assertTrue((fade.drawable as BitmapDrawable).bitmap.sameAs(result))
        assertEquals(main.getString(R.string.hold_to_see_the_source_image), hint.text)
        main.findViewById<View>(R.id.resultLayout).performClick()
        // A click on the overlay hides it as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.resultLayout).visibility)
    }

    /**
     * Draws the view into a new bitmap of its own size; a view with zero width or height would
     * make createBitmap throw.
     */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the metaState is 0; the coordinates are
        // relative to [view] because the event is dispatched to it directly.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun awaitDialog(): ConfirmDialog {
        // view being non-null means the dialog tagged confirm has created its view, so the title
        // and confirm button can be read.
        await("retry dialog") { (editor.childFragmentManager.findFragmentByTag("confirm") as? ConfirmDialog)?.view != null }
        return editor.childFragmentManager.findFragmentByTag("confirm") as ConfirmDialog
    }

    private fun dialogText(dialog: ConfirmDialog, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    private fun open(mode: EditMode, name: String = "picked.jpg") {
        val source = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // Each column's grey is 80 + x*90/63 with integer division: column 0 is 80, column 63 is
        // 170, and every row is the same.
        for (x in 0 until 64) for (y in 0 until 48) source.setPixel(x, y, (80 + x * 90 / 63).let { Color.rgb(it, it, it) })
        val file = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, name)
        // The bitmap is saved as JPEG at quality 100, which can still shift greys a little; the
        // wide thresholds above allow for that.
        file.outputStream().use { source.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The edit mode is set before navigating; the mode argument below is the same 1 for both
        // edit modes.
        ViewModelProvider(main)[EditSessionViewModel::class.java].editMode.value = mode
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.editorFragment, bundleOf("mode" to 1, "left_uri" to Uri.fromFile(file)))
        // Idling completes the navigation, so the editor is the host's primary navigation fragment
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        editor = host.childFragmentManager.primaryNavigationFragment as EditorFragment
    }

    private fun await(what: String, done: () -> Boolean) {
        // Up to 300 rounds of 100 ms looper time plus a 20 ms real sleep: 30 s of looper time and
        // at least 6 s of wall time before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("no $what")
    }

    private fun rightDrawable() = main.findViewById<ImageView>(R.id.img_right).drawable

    private fun awaitResult(): Bitmap {
        // Both conditions are needed: the right image has been replaced by a ClipDrawable, and the
        // loading layout is hidden.
        await("result") { rightDrawable() is ClipDrawable && main.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        // Unwraps the clip to reach the result bitmap.
        return ((rightDrawable() as ClipDrawable).drawable as BitmapDrawable).bitmap
    }
}
