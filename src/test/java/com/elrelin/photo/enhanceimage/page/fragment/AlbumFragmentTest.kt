/*
 * Tests the album picker on the main screen through MainScreen. VIP is switched on and pictures
 * are registered through MediaImages before each test, and VIP is switched off after. The grid's
 * first child is the album strip and each later child is a picture tagged with an ImageItem, so
 * the helpers read albums and file names straight from the views the RecyclerView has laid out.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.gallery.EditSessionViewModel
import app.imagepicker.ImageItem
import app.imaging.IntroducePrefs
import com.elrelin.photo.enhanceimage.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.MainScreen
import testsupport.MediaImages
import java.io.File

/** The album picker lists the media store's pictures by album, newest first; a tap picks one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumFragmentTest {
    @Before
    fun setUp() {
        // Clears IntroducePrefs so prefs left by other tests do not change what the main screen
        // does.
        IntroducePrefs.prefs.edit().clear().commit()
        MainScreen.vip(true)
        MediaImages.register()
    }

    @After
    fun tearDown() = MainScreen.vip(false)

    /**
     * A getter, so the grid is looked up on the current activity each time; s must be assigned
     * first.
     */
    private val grid get(): RecyclerView = s.activity.findViewById(R.id.recycler_view)
    private lateinit var s: MainScreen

    /** The grid's pictures (position 0 is the album strip), by file name. */
    private fun pictures() = (1 until grid.childCount).map { File((grid.getChildAt(it).tag as ImageItem).path).name }

    /** The album strip, its labels, and a tap on the album whose label starts with [name]. */
    private fun strip() = grid.getChildAt(0) as RecyclerView
    /**
     * Reads only the strip's laid-out children, so an album scrolled out of view would be missing
     * from the list.
     */
    private fun albums() = (0 until strip().childCount).map { strip().getChildAt(it).findViewById<TextView>(R.id.tv_desc).text.toString() }
    private fun tapAlbum(name: String) {
        // If no label starts with [name], indexOfFirst gives -1, getChildAt returns null and the
        // click throws.
        strip().getChildAt(albums().indexOfFirst { it.startsWith(name) }).performClick()
        s.idle()
    }

    private fun addPictures(): List<android.net.Uri> {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Three pictures in two folders. The last argument rises from a to c, and the newest-first
        // order c, b, a that the tests expect follows it.
        return listOf(
            MediaImages.add(File(dcim, "Camera/a.jpg"), 40, 30, 1_000),
            MediaImages.add(File(dcim, "Camera/b.jpg"), 40, 30, 2_000),
            MediaImages.add(File(pictures, "Shots/c.jpg"), 40, 30, 3_000)
        )
    }

    @Test
    fun listsAlbumsAndNewestPicturesFirstAndATapOpensTheConfirmPage() {
        val uris = addPictures()
        s = MainScreen()
        s.openAlbum()

        // Each label carries its count in parentheses: three in all, two in Camera, one in Shots.
        assertEquals(listOf("All pictures(3)", "Camera(2)", "Shots(1)"), albums())
        // The Camera album is preselected.
        assertEquals(listOf("b.jpg", "a.jpg"), pictures())
        // Child 1 is the first picture, b.jpg, so the picked uri must be uris[1], and the
        // navigation moves to the confirm page.
        grid.getChildAt(1).performClick()
        s.idle()
        assertEquals(uris[1], ViewModelProvider(s.activity)[EditSessionViewModel::class.java].imageUri.value)
        assertEquals(R.id.picConfirmFragment, s.dest)
    }

    @Test
    fun theAlbumStripFiltersTheGrid() {
        addPictures()
        s = MainScreen()
        s.openAlbum()

        tapAlbum("Shots")
        assertEquals(listOf("c.jpg"), pictures())
        tapAlbum("All pictures")
        // All pictures lists every file across both folders, again newest first.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), pictures())
    }

    @Test
    fun withoutPicturesTheEmptyViewShowsAndBackLeadsHome() {
        s = MainScreen()
        s.openAlbum(pictures = false)

        // With no pictures the grid is GONE and the album_empty text appears exactly once in the
        // window.
        assertEquals(View.GONE, grid.visibility)
        val shown = ArrayList<View>()
        s.activity.window.decorView.findViewsWithText(shown, s.activity.getString(R.string.album_empty), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        // The album's back (its action, action_album_to_home).
        s.click(R.id.back_button)
        assertEquals(R.id.homeFragment, s.dest)
    }
}
