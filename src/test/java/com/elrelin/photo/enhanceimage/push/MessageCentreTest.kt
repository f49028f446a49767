/*
 * Robolectric tests of the message list, the message detail and Home's unread badge, run against
 * the local backend. MainViewModel.lastStatus holds the unread count Home last fetched, and the
 * tests wait on changes to it. The helper read() taps a row, sets up the detail activity from the
 * intent that the tap started, and then waits for the unread count to fall by one.
 * Backend.freshWithMessages decides how many messages the list pages through. Row 0 of the list is
 * a service banner, so messages start at position 1.
 */
package com.elrelin.photo.enhanceimage.push

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageAdapter
import app.ui.click.ServiceDialog
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Backend
import testsupport.waitUntil

/** The message centre. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {

    @Before
    fun noStatusYet() {
        // The backend never answers a negative count, so -1 keeps a wait on a count from passing
        // on a value left over from an earlier test.
        MainViewModel.lastStatus = -1
    }

    private fun rows(list: MessageListActivity) = list.findViewById<RecyclerView>(R.id.recycler_view)

    /** Taps a row of the list, opens the detail it starts and waits for the read to lower the count. */
    private fun read(list: MessageListActivity, position: Int): MessageDetailActivity {
        // Snapshot taken before the tap; for example, with 3 unread the wait below holds only once
        // the count reaches 2.
        val count = MainViewModel.lastStatus
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // nextStartedActivity is the intent the row tap sent. Setting up the activity from it runs
        // the detail screen as the app would have opened it.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitUntil { MainViewModel.lastStatus == count - 1 }
        return detail
    }

    private fun dot(list: MessageListActivity, position: Int) =
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.reddot).visibility

    @Test
    fun aReadMessageLosesItsDotAndHomesBadgeGoesWithTheLastUnread() {
        Backend.fresh()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh backend serves the messages of its data file, none of them read; Home's fetch
        // reports 3 unread here.
        waitUntil { MainViewModel.lastStatus == 3 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_badge).visibility)

        main.findViewById<View>(R.id.img_entrance).performClick()
        val list = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Position 3 having a view holder means the banner and all three messages are laid out, so
        // the rows can be tapped.
        waitUntil { rows(list).findViewHolderForAdapterPosition(3) != null }
        val newest = rows(list).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Your VIP", newest.findViewById<TextView>(R.id.header).text.toString())
        assertEquals(View.VISIBLE, dot(list, 1))

        val detail = read(list, 1)
        assertEquals("VIP members enhance pictures without limits.", detail.findViewById<TextView>(R.id.message_content).text.toString())
        detail.findViewById<View>(R.id.back_button).performClick()
        assertTrue(detail.isFinishing)
        // The list refreshes its row after the detail closes, so the dot disappears asynchronously
        // and has to be polled.
        waitUntil { dot(list, 1) == View.GONE }
        assertEquals(View.VISIBLE, dot(list, 2))
        // Two messages are still unread, so Home's badge stays.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_badge).visibility)

        // The last unread message read: Home fetches its status again and the badge goes.
        read(list, 2)
        // After this third read the backend counts 0 unread, which is what makes Home hide the
        // badge below.
        read(list, 3)
        waitUntil { main.findViewById<View>(R.id.iv_badge).visibility == View.GONE }
        list.findViewById<View>(R.id.back_button).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun anEmptyListStillOffersTheServiceBanner() {
        Backend.freshWithMessages(0)
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        // loadingMore turning false marks the end of the first page request.
        waitUntil { !list.loadingMore }
        // A single row is the service banner alone; it is still offered with zero messages.
        assertEquals(1, rows(list).adapter!!.itemCount)

        rows(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ServiceDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aFailedPageIsAskedForAgainOnTheNextScroll() {
        Backend.freshWithMessages(12)
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        // 11 rows means the banner plus a first page of ten of the twelve messages; the other two
        // would come with the next page.
        waitUntil { rows(list).adapter!!.itemCount == 11 && !list.loadingMore }

        Backend.stop()
        // Scrolling to the last row asks for page two. With the backend stopped, that request
        // fails and the count stays at 11.
        rows(list).scrollToPosition(10)
        waitUntil { rows(list).findViewHolderForAdapterPosition(10) != null && !list.loadingMore }
        assertEquals(11, rows(list).adapter!!.itemCount)

        Backend.freshWithMessages(12)
        rows(list).scrollToPosition(0)
        // Row 10 has to scroll out of view first, so that scrolling back to it counts as reaching
        // the end again and triggers a new request.
        waitUntil { rows(list).findViewHolderForAdapterPosition(10) == null }
        rows(list).scrollToPosition(10)
        // 13 rows means the banner plus all twelve messages.
        waitUntil { rows(list).adapter!!.itemCount == 13 }
        // Messages are newest first by time string. Note 12 (2026-11-12) comes first and Note 1
        // (2026-11-01) last, at index 11. The zero-padded days keep this string order right, since
        // "2026-11-9" would sort after "2026-11-12".
        assertEquals("Note 1", (rows(list).adapter as MessageAdapter).getMessages()[11].title)
    }
}
