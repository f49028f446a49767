package testsupport

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.elrelin.photo.enhanceimage.App
import device.MediaStoreProvider
import org.robolectric.Robolectric
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/** Pictures on the device: the media store stand-in (stubs/device) and the files it lists. */
object MediaImages {
    /** Registers the stand-in for the media store's authority, as the device serves it. */
    fun register() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Writes a w x h JPEG to [file] (zero-padded to [size] bytes when given, which decoders ignore),
     * adds it to the media store as a camera or scanner would, and returns its content uri.
     */
    fun add(file: File, w: Int, h: Int, modifiedSec: Long, orientation: Int = 0, size: Long = 0): Uri {
        file.parentFile!!.mkdirs()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (size > 0) RandomAccessFile(file, "rw").use { it.setLength(size) }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.TITLE, file.nameWithoutExtension)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_MODIFIED, modifiedSec)
            put(MediaStore.Images.Media.ORIENTATION, orientation)
        }
        return App.application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    }
}
