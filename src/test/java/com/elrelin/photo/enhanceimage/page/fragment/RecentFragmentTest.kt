/*
 * Exercises the History page against real LitePal rows and media-store pictures. saved writes both
 * halves of a pair, and history opens the page from Home's more menu, waiting until it shows
 * either rows or its empty button. The list is measured and laid out at a fixed 720 x 1280, so row
 * bounds are known pixel values, and it is laid out again after any rebind. rows reads back what
 * the database still holds, so each test can compare the screen with storage after drops and
 * deletes. setUp resets the backend, the app state and the media images; tearDown removes VIP.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.gallery.EditSessionViewModel
import app.model.EditMode
import app.permission.PermissionHelper
import app.ui.click.ConfirmDialog
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.bean.EditHistory
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppState
import testsupport.Backend
import testsupport.MainScreen
import testsupport.MediaImages
import java.io.File

/** History, reached through Home's "more" menu: the listed pairs, selection and delete, the empty view. */
@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {
    @Before
    fun setUp() {
        Backend.fresh()
        AppState.fresh()
        MediaImages.register()
    }

    @After
    fun tearDown() = MainScreen.vip(false)

    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /** A result saved at [time] as the editor saves it: a picture in the media store and its history row. */
    private fun saved(time: Long): Uri {
        // The same time appears in the file name and, divided by 1000, as MediaImages.add's time
        // argument: 3000 gives 3.
        val uri = MediaImages.add(File(pictures, "pictureLive_$time.jpg"), 40, 30, time / 1000)
        // The origin uri names a file that is never written here; only the processed picture's
        // presence is varied in these tests.
        EditHistory(originUri = "file:///picked_$time.jpg", processedUri = uri.toString(), updateTime = time, functionType = EditHistory.COLOUR).save()
        return uri
    }

    private fun history(): MainScreen = MainScreen().apply {
        click(R.id.btn_secondary_icon)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.popup_history).performClick()
        idle()
        check(dest == R.id.recentFragment)
        // Either condition ends the wait, so the helper serves both a filled history and an empty
        // one.
        runUntil { list().adapter!!.itemCount > 0 || activity.findViewById<View>(R.id.empty_button) != null }
        lay()
    }

    private fun MainScreen.lay() {
        // EXACTLY specs pin the list to 720 x 1280 whatever the screen is, and the layout pass
        // then binds the visible rows, so findViewHolderForAdapterPosition can find them.
        list().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 720, 1280)
    }

    private fun MainScreen.list() = activity.findViewById<RecyclerView>(R.id.rvRecent)
    /**
     * The !! fails the test when the position has no bound view, for example before lay has run.
     */
    private fun MainScreen.row(position: Int) = list().findViewHolderForAdapterPosition(position)!!.itemView
    private fun MainScreen.tap(position: Int) {
        row(position).findViewById<View>(R.id.iv_thumbnail).performClick()
        idle()
    }
    private fun MainScreen.deleteButton() = activity.findViewById<View>(R.id.right_button)
    /**
     * Newest first, matching the order of the list's rows.
     */
    private fun rows() = LitePal.order("updateTime desc").find(EditHistory::class.java).map { it.updateTime }

    @Test
    fun rowsWhoseFilesAreGoneAreDroppedAndTheGridFillsItsThreeColumns() {
        for (t in 1..4) saved(t * 1000L)
        saved(5000L)
        // The fifth pair keeps its database row but loses its picture file.
        File(pictures, "pictureLive_5000.jpg").delete()
        val s = history()

        assertEquals(5, s.list().adapter!!.itemCount) // four pairs, newest first, and the footer
        // The 5000 row is gone from the database as well, not just hidden from the list.
        assertEquals(listOf(4000L, 3000L, 2000L, 1000L), rows())
        // Runs of seven: three single cells, then a double and a single, then a single and a double.
        val width = 720
        // (left + 12) * 3 / 720 maps a left edge to a column: 0 gives 36/720 = 0, 240 gives
        // 756/720 = 1, and 480 gives 1476/720 = 2; the 12 absorbs small offsets from spacing.
        assertEquals(listOf(0, 1, 2), (0..2).map { (s.row(it).left + 12) * 3 / width })
        assertEquals(s.row(0).top, s.row(2).top)
        // The double cell is about 480 px wide, two thirds of 720, within 12 px.
        assertEquals(2 * width / 3.0, s.row(3).width.toDouble(), 12.0)
        assertTrue(s.row(3).top > s.row(0).top)
        assertEquals(width.toDouble(), s.row(4).width.toDouble(), 4.0) // the footer takes the whole row
    }

    @Test
    fun longPressSelectsTapsCheckBackLeavesSelectionAndDeleteRemovesTheCheckedPairs() {
        val uris = listOf(saved(1000L), saved(2000L), saved(3000L))
        val s = history()
        // A long press enters selection: the delete button and the check marks show, but delete
        // stays disabled because the pressed row is not checked.
        s.row(0).findViewById<View>(R.id.iv_thumbnail).performLongClick()
        s.idle()
        assertEquals(View.VISIBLE, s.deleteButton().visibility)
        assertEquals(View.VISIBLE, s.row(0).findViewById<View>(R.id.iv_check).visibility)
        assertFalse(s.deleteButton().isEnabled)
        s.tap(0)
        assertTrue(s.row(0).findViewById<View>(R.id.iv_check).isSelected)
        assertTrue(s.deleteButton().isEnabled)
        // Bound again, as after scrolling away and back, the row keeps its check mark.
        s.list().adapter!!.notifyItemChanged(0)
        s.lay()
        assertTrue(s.row(0).findViewById<View>(R.id.iv_check).isSelected)
        // A second tap unchecks the row, and with nothing checked, delete is disabled again.
        s.tap(0)
        assertFalse(s.deleteButton().isEnabled)
        // The check mark selects as the thumbnail does.
        s.row(1).findViewById<View>(R.id.iv_check).performClick()
        assertTrue(s.deleteButton().isEnabled)
        s.row(1).findViewById<View>(R.id.iv_check).performClick()
        assertFalse(s.deleteButton().isEnabled)

        // Back leaves selection first, the screen only with the next press.
        s.activity.onBackPressedDispatcher.onBackPressed()
        s.idle()
        assertEquals(R.id.recentFragment, s.dest)
        assertEquals(View.GONE, s.deleteButton().visibility)
        assertEquals(View.INVISIBLE, s.row(0).findViewById<View>(R.id.iv_check).visibility)

        // Delete asks, then removes the checked pairs' rows and pictures: the newest and the oldest.
        s.row(1).findViewById<View>(R.id.iv_thumbnail).performLongClick()
        s.idle()
        s.tap(0)
        s.tap(2)
        s.click(R.id.right_button)
        // The confirm dialog belongs to History's own child fragment manager, which is reached
        // through the nav host's primary fragment and then History's.
        val recent = s.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        (recent.childFragmentManager.findFragmentByTag("confirm") as ConfirmDialog).requireView().findViewById<View>(R.id.confirm_dialog_confirm).performClick()
        s.idle()
        // Rows 0 and 2 held 3000 and 1000, so only 2000 is left, and the list holds that pair plus
        // the footer.
        assertEquals(listOf(2000L), rows())
        assertEquals(2, s.list().adapter!!.itemCount)
        // uris is in the order 1000, 2000, 3000, so only the middle picture still answers a query
        // with one row.
        assertEquals(listOf(false, true, false), uris.map { u -> s.activity.contentResolver.query(u, null, null, null, null)!!.use { it.count == 1 } })
        assertEquals(listOf(false, true, false), (1..3).map { File(pictures, "pictureLive_${it}000.jpg").exists() })
        assertEquals(View.GONE, s.deleteButton().visibility)

        // Out of selection now, a single back press leaves History.
        s.activity.onBackPressedDispatcher.onBackPressed()
        s.idle()
        assertEquals(R.id.homeFragment, s.dest)
    }

    @Test
    fun anEmptyHistoryOffersANewEnhanceBehindTheVipGate() {
        val s = history()
        val empty = s.activity.findViewById<TextView>(R.id.empty_button)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(s.activity.getString(R.string.recent_empty_enhance), empty.text.toString())

        // Not VIP: the add button opens the purchase page.
        s.click(R.id.ivAdd)
        // The user is not VIP here, because this class's setUp never calls MainScreen.vip(true).
        assertEquals(AliPayActivity::class.java.name, shadowOf(s.activity).nextStartedActivity.component!!.className)
        assertEquals(R.id.recentFragment, s.dest)

        // VIP: the empty view's button starts an enhance, which first introduces the mode.
        MainScreen.vip(true)
        // The permissions are granted first, so the empty button reaches the intro without a
        // prompt.
        shadowOf(s.activity.application).grantPermissions(*PermissionHelper.permissions)
        s.click(R.id.empty_button)
        assertEquals(R.id.introduceFragment, s.dest)
        assertEquals(EditMode.ENHANCE, ViewModelProvider(s.activity)[EditSessionViewModel::class.java].editMode.value)
    }
}
