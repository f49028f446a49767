/*
 * Follows one edit from the editor to the result page, share and History, with a real bitmap, the
 * media store and LitePal underneath. A tracker added to ReportManager's reporters in setUp, and
 * removed in tearDown, records each logged message as key and map, so tests can assert on exact
 * report strings. Each test sets EditSessionViewModel's mode and navigates straight to the editor
 * or the result page with a bundle, instead of picking through the album. Checked are the saved
 * JPEG and its history row, the share intent online and offline, file uris shared through the
 * app's provider, and the toast for a failed save.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.gallery.EditSessionViewModel
import app.model.EditMode
import app.report.AnalyticsTracker
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.bean.EditHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppState
import testsupport.Backend
import testsupport.MainScreen
import testsupport.MediaImages
import java.io.File

/** Save, the result page and share, and the saved pair in history, as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SaveShareHistoryTest {
    /**
     * Filled in call order, so reports.last() is the most recent message.
     */
    private val reports = ArrayList<String>()
    private val tracker = object : AnalyticsTracker {
        // Only the ALL report type is accepted, so the tracker sees just what is routed to that
        // type.
        override fun accepts(code: Int) = code == ReportManager.ReportType.ALL.code
        override fun logEvent(context: Context, key: String) = Unit
        override fun logMessage(context: Context, key: String, map: Map<String, String>) {
            // The map's toString supplies the braces: key result_page with event=show is stored as
            // "result_page {event=show}".
            reports.add("$key $map")
        }
    }

    @Before
    fun setUp() {
        Backend.fresh()
        AppState.fresh()
        MainScreen.vip(true)
        MediaImages.register()
        // Removed again in tearDown by identity, so later tests do not keep recording into this
        // instance.
        ReportManager.getReporters().add(tracker)
    }

    @After
    fun tearDown() {
        ReportManager.getReporters().remove(tracker)
        MainScreen.vip(false)
    }

    private fun MainScreen.image(id: Int) = activity.findViewById<ImageView>(id)

    @Test
    fun saveShowsTheResultSharesItAndHistoryOpensThePairInTheEditor() {
        val s = MainScreen()
        val source = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // Each column is one grey, from 80 at x = 0 to 80 + 63 * 90 / 63 = 170 at x = 63, so the
        // left edge has a known level of 80.
        for (x in 0 until 64) for (y in 0 until 48) source.setPixel(x, y, (80 + x * 90 / 63).let { Color.rgb(it, it, it) })
        val picked = Uri.fromFile(File(s.activity.cacheDir, "picked.jpg").apply { outputStream().use { source.compress(Bitmap.CompressFormat.JPEG, 100, it) } })
        ViewModelProvider(s.activity)[EditSessionViewModel::class.java].editMode.value = EditMode.ENHANCE
        // Mode 1 with left_uri is the same bundle that the confirm page passes for a picked
        // picture.
        s.nav.navigate(R.id.editorFragment, bundleOf("mode" to 1, "left_uri" to picked))
        s.runUntil { s.image(R.id.right_button)?.isEnabled == true }

        // Save: the JPEG goes into the media store, a history row is kept, the toast, then the result page.
        s.click(R.id.right_button)
        s.runUntil { s.dest == R.id.previewFragment }
        s.idle()
        assertEquals(s.activity.getString(R.string.editor_saved), ShadowToast.getTextOfLatestToast())
        val saved = (s.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment.let { (it as ResultFragment).mUri }
        // Dropping the last path segment, the row's id, must leave the images collection uri,
        // which shows the result went into the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), saved.toString().substringBeforeLast('/'))
        val jpeg = s.activity.contentResolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }
        // A width of 64 shows the saved picture keeps the source's size.
        assertEquals(64, jpeg.width)
        val row = LitePal.order("updateTime desc").find(EditHistory::class.java).single()
        // single() fails unless exactly one row exists, and that row links the picked uri, the
        // saved uri and ENHANCE.
        assertEquals(listOf(picked.toString(), saved.toString(), EditHistory.ENHANCE), listOf(row.originUri, row.processedUri, row.functionType))
        s.runUntil { s.image(R.id.imgResult).drawable != null }
        // Exactly one result_page report, the show event, has been logged by this point.
        assertEquals(listOf("result_page {event=show}"), reports.filter { it.startsWith("result_page") })

        // Share sends the saved image; offline it only shows the hint.
        s.click(R.id.btnShare)
        val share = shadowOf(s.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(saved, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("result_page {event=c_share_btn}", reports.last())
        // With no active network, the second tap starts nothing and shows hint_no_net; the null
        // also shows the first share intent was already taken.
        shadowOf(s.activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        s.click(R.id.btnShare)
        assertNull(shadowOf(s.activity.application).nextStartedActivity)
        assertEquals(s.activity.getString(R.string.hint_no_net), ShadowToast.getTextOfLatestToast())

        // Back returns to Home; its "more" menu leads to History, which lists the saved pair.
        s.click(R.id.back_button)
        assertEquals(R.id.homeFragment, s.dest)
        s.click(R.id.btn_secondary_icon)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.popup_history).performClick()
        s.idle()
        assertEquals(R.id.recentFragment, s.dest)
        val list = s.activity.findViewById<RecyclerView>(R.id.rvRecent)
        s.runUntil { list.adapter!!.itemCount > 0 }
        s.settle()
        assertEquals(2, list.adapter!!.itemCount) // the pair and the footer

        // A tap opens the editor in mode 2 with the pair: the picked picture left, the saved result right.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_thumbnail).performClick()
        s.idle()
        assertEquals(R.id.editorFragment, s.dest)
        // The right side becomes a ClipDrawable once the compare view holds the saved result.
        s.runUntil { s.image(R.id.img_right).drawable is ClipDrawable }
        s.settle()
        val left = (s.image(R.id.img_left).drawable as BitmapDrawable).bitmap
        val right = ((s.image(R.id.img_right).drawable as ClipDrawable).drawable as BitmapDrawable).bitmap
        // The source's greys start at 80, the enhanced result's (stretched to 0..255) near 0.
        assertEquals(80.0, Color.red(left.getPixel(0, left.height / 2)).toDouble(), 8.0)
        assertTrue(Color.red(right.getPixel(0, right.height / 2)) < 20)
        // The loading layout is hidden once both sides are shown.
        assertEquals(View.GONE, s.activity.findViewById<View>(R.id.loadingLayout).visibility)
    }

    @Test
    fun aFileUriIsSharedThroughTheAppsFileProvider() {
        val s = MainScreen()
        val file = File(s.activity.cacheDir, "result.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        s.nav.navigate(R.id.previewFragment, bundleOf("uri" to Uri.fromFile(file)))
        s.idle()
        s.click(R.id.btnShare)
        val shared = shadowOf(s.activity.application).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.elrelin.photo.enhanceimage.pic.provider", shared.toString().substringBefore("/result.jpg").substringBeforeLast('/'))
        // Reading back through the resolver returns the file's three bytes unchanged.
        assertEquals(listOf<Byte>(1, 2, 3), s.activity.contentResolver.openInputStream(shared)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun aSaveThatFailsShowsItsText() {
        val s = MainScreen()
        val picked = Uri.fromFile(File(s.activity.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        })
        ViewModelProvider(s.activity)[EditSessionViewModel::class.java].editMode.value = EditMode.ENHANCE
        s.nav.navigate(R.id.editorFragment, bundleOf("mode" to 1, "left_uri" to picked))
        s.runUntil { s.image(R.id.right_button)?.isEnabled == true }
        // The media store cannot write the picture: its folder is taken by a file.
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).apply { deleteRecursively(); writeText("") }

        s.click(R.id.right_button)
        s.runUntil { ShadowToast.getTextOfLatestToast() == s.activity.getString(R.string.pic_save_fail) }
        // After the failure the page stays in the editor, and the save button is still clickable.
        assertEquals(R.id.editorFragment, s.dest)
        assertTrue(s.image(R.id.right_button).isClickable)
    }
}
