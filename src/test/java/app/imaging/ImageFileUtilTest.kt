/*
 * Checks scaleImage, getCropImagePath and the EXIF rotation helpers under Robolectric with native
 * graphics, on JPEG files that the jpeg helper writes to the app cache. One test traces a large
 * picture through downsampling, rotation and its MD5-named cache file, one a picture already
 * within the edge, and one the rotation helpers on their own.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.elrelin.photo.enhanceimage.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.security.MessageDigest

/** The picked-image preparation of the picture confirm page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFileUtilTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Writes a solid-colour JPEG of the given size to a temp file in the cache and, when asked,
     * adds an EXIF orientation tag afterwards, so the pixels stay unrotated and only the tag says
     * how to turn them.
     */
    private fun jpeg(width: Int, height: Int, orientation: Int? = null): Uri {
        val file = File.createTempFile("picked", ".jpg", app.cacheDir)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF3366CC.toInt())
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (orientation != null) {
            ExifInterface(file.absolutePath).apply {
                setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                saveAttributes()
            }
        }
        return Uri.fromFile(file)
    }

    @Test
    fun largePictureIsDownsampledRotatedAndCachedUnderItsMd5Name() {
        val uri = jpeg(400, 200, ExifInterface.ORIENTATION_ROTATE_90)

        val scaled = scaleImage(app, uri, 100)

        // The expected file name is the hex MD5 of the uri string joined to ScaleMode.EDGE_SIZE
        // with a dash.
        val md5 = MessageDigest.getInstance("MD5").digest("$uri-${ScaleMode.EDGE_SIZE}".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals("$md5.jpg", File(scaled.path!!).name)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(scaled.path, options)
        // Traced: 400×200 turned by 90 degrees is 200×400 upright, and scaling its long edge of
        // 400 down to the edge of 100 gives 50×100.
        assertEquals(50, options.outWidth)
        assertEquals(100, options.outHeight)
        // A second call finds the cached file and returns it unchanged.
        val modified = File(scaled.path!!).lastModified()
        assertEquals(scaled, scaleImage(app, uri, 100))
        assertEquals(modified, File(scaled.path!!).lastModified())
    }

    @Test
    fun pictureWithinTheEdgeIsKept() {
        val uri = jpeg(80, 60)
        assertEquals(uri, scaleImage(app, uri, 100))
        // Each call closes the picture it opened.
        val open = { File("/proc/self/fd").list()!!.size }
        val before = open()
        // If each of the twenty calls leaked one descriptor, the count would pass the allowance of
        // ten extra open files.
        repeat(20) { scaleImage(app, uri, 100) }
        assertTrue("${open()} open after $before", open() < before + 10)
    }

    @Test
    fun exifRotationTurnsTheDecodedBitmap() {
        val rotated = jpeg(40, 20, ExifInterface.ORIENTATION_ROTATE_270)
        // The pixels are 40×20, and rotating the decoded bitmap by 270 degrees swaps them to
        // 20×40.
        assertEquals(270, rotated.getExifRotation())
        val turned = BitmapFactory.decodeFile(rotated.path).rotateBitmapByExif(rotated)
        assertEquals(20, turned.width)
        assertEquals(40, turned.height)

        val plain = jpeg(40, 20)
        val bitmap = BitmapFactory.decodeFile(plain.path)
        // Without an orientation tag the same bitmap instance comes back.
        assertEquals(bitmap, bitmap.rotateBitmapByExif(plain))
        // Edge mode and file-size mode give different cache paths for the same picture.
        assertNotEquals(getCropImagePath(app, plain, ScaleMode.EDGE_SIZE), getCropImagePath(app, plain, ScaleMode.FILE_SIZE))
    }
}
