/*
 * Queries every MediaStore image, newest modified first, and keeps rows whose file exists and has
 * a supported extension. It groups them into albums by parent directory while building one
 * ImageItem per picture, tagged with its album's type. Albums whose name is part of "Camera", or
 * whose parent folder's name is part of the DCIM folder name, go to the front; the rest are
 * appended in order of their newest picture. An all-pictures album is then put at the head. Both
 * lists are posted with postValue, and only when they differ from the view model's current values,
 * which must be non-null.
 */
package app.gallery

import android.content.ContentResolver
import android.database.Cursor
import android.database.StaleDataException
import android.graphics.BitmapFactory
import android.provider.MediaStore
import app.imagepicker.Album
import app.imagepicker.ImageItem
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import java.io.File

/**
 * 图片列表加载器。
 * 从系统 MediaStore 中加载出所有「图库」的数据。
 */
class ImageListLoader(private val viewModel: AlbumViewModel) {

    fun load() {
        var hasNew = false
        val images = ArrayList<ImageItem>()
        val albumList = ArrayList<Album>()
        val resolver: ContentResolver =
            App.application.contentResolver
        val cursor: Cursor? = MediaStore.Images.Media.query(
            resolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
            ),
            null, null, "date_modified desc"
        )

        // Keeps only the last path segment, e.g. "/storage/emulated/0/DCIM" gives "DCIM"; a path
        // with no slash is kept whole.
        val dcim = viewModel.mDcimPath.substring(viewModel.mDcimPath.lastIndexOf("/") + 1)
        BitmapFactory.Options().inJustDecodeBounds = true

        // A null or empty cursor posts empty album and image lists without comparing them to the
        // current values.
        if (cursor != null && cursor.count > 0) {
            // The do-while reads the current row before advancing, so the cursor must be placed on
            // the first row here.
            cursor.moveToFirst()

            try {
                do {
                    // A row that throws is printed and skipped, and the loop goes on to the next
                    // row.
                    try {
                        val path =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                        val file = File(path)
                        // Rows with an empty path, or whose file is gone from disk, are dropped
                        // silently.
                        if (path != "" && file.exists()) {
                            val mediaId =
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                            val date =
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED))
                            val name =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                            // For example "IMG_1.JPG" lowercases to "jpg" at rank 0 and is kept,
                            // while "a.gif" or a name with no dot gives -1 and is skipped.
                            if (name.rankOf() >= 0) {
                                // The parent directory, e.g. "/sdcard/DCIM/Camera/a.jpg" gives
                                // "/sdcard/DCIM/Camera"; it is the key findAlbum matches on.
                                val albumDir = path.substring(0, path.lastIndexOf("/"))
                                var currentAlbum = findAlbum(albumDir, albumList)
                                val type: Int
                                if (currentAlbum == null) {
                                    // The type is the list size at creation, a sequential id. It
                                    // is not a list position, because later inserts at index 0 or
                                    // 1 shift earlier albums.
                                    type = albumList.size
                                    // For "/sdcard/DCIM/Camera", name2 is "Camera" and dirName,
                                    // the segment above it, is "DCIM".
                                    val cutIndex = albumDir.lastIndexOf("/")
                                    val name2 = albumDir.substring(cutIndex + 1)
                                    val subAlbumDir2 = albumDir.substring(0, cutIndex)
                                    val dirName = subAlbumDir2.substring(subAlbumDir2.lastIndexOf("/") + 1)
                                    // The check is case-sensitive and true when name2 is a
                                    // substring of "Camera": "Camera" matches but "camera" does
                                    // not.
                                    if ("Camera".contains(name2)) {
                                        // Only the first camera-like album gets true as its last
                                        // argument and index 0; later ones get false and index 1,
                                        // behind it.
                                        currentAlbum = if (hasNew) {
                                            Album(
                                                type,
                                                name2,
                                                albumDir,
                                                path,
                                                mediaId,
                                                date,
                                                false
                                            )
                                        } else {
                                            Album(
                                                type,
                                                name2,
                                                albumDir,
                                                path,
                                                mediaId,
                                                date,
                                                true
                                            )
                                        }
                                        albumList.add(if (hasNew) 1 else 0, currentAlbum)
                                        hasNew = true
                                    } else if (dcim.contains(dirName)) {
                                        currentAlbum = Album(
                                            type,
                                            name2,
                                            albumDir,
                                            path,
                                            mediaId,
                                            date,
                                            false
                                        )
                                        if (hasNew) {
                                            albumList.add(1, currentAlbum)
                                        } else {
                                            albumList.add(0, currentAlbum)
                                        }
                                    } else {
                                        currentAlbum = Album(
                                            type,
                                            name2,
                                            albumDir,
                                            path,
                                            mediaId,
                                            date,
                                            false
                                        )
                                        // The remaining albums are appended, ordered by the date
                                        // of their newest picture, since rows arrive newest first.
                                        albumList.add(currentAlbum)
                                    }
                                } else {
                                    // An existing album keeps its first, newest picture as cover
                                    // and only counts one more image.
                                    type = currentAlbum.type
                                    currentAlbum.count += 1
                                }
                                images.add(ImageItem(path, type, date, mediaId))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            } catch (e: StaleDataException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // The list is reposted only when its size differs or some loaded item is missing from
            // the current value, which must already be non-null.
            synchronized(viewModel.imageListLiveData) {
                val first = viewModel.imageListLiveData.value!!
                if (first.size != images.size || !first.containsAll(images)) {
                    viewModel.imageListLiveData.postValue(ArrayList(images))
                }
            }
        } else {
            viewModel.albumListLiveData.postValue(ArrayList())
            viewModel.imageListLiveData.postValue(ArrayList())
        }
        // The cursor is closed on both branches; the safe call covers a failed query.
        cursor?.close()

        val albumSize = albumList.size
        // No all-pictures album is added, and no album list is posted, when every row was filtered
        // out or the head album already carries that name.
        if (albumSize > 0 && albumList[0] != null) {
            val first = albumList[0]
            val albumName = App.application.resources.getString(R.string.all_picture)
            if (albumName != first.name) {
                val all = App.application.getString(R.string.all_picture)
                // The all-pictures album gets true as its last argument only when no camera album
                // took that flag.
                val album = if (hasNew) {
                    Album(
                        albumSize,
                        all,
                        null,
                        first.imgPath,
                        first.coverMediaId,
                        first.dateModified,
                        false
                    )
                } else {
                    Album(
                        albumSize,
                        all,
                        null,
                        first.imgPath,
                        first.coverMediaId,
                        first.dateModified,
                        true
                    )
                }
                // It counts every kept image, and its cover comes from the head album, the camera
                // album when one exists.
                album.count = images.size
                albumList.add(0, album)
                // Albums are compared with and posted to albumListLiveData only here, so its
                // current value must be non-null by this point.
                val first = viewModel.albumListLiveData.value!!
                if (first.size != albumList.size || !first.containsAll(albumList)) {
                    viewModel.albumListLiveData.postValue(ArrayList(albumList))
                }
            }
        }


    }

    // The album of the given directory, or null when it has none yet.
    private fun findAlbum(dir: String, albums: List<Album>): Album? = albums.find { it.bucketId == dir }

    // The position of the file's extension among the supported picture formats, or -1.
    private fun String.rankOf(): Int = SUPPORTED_FORMATS.indexOf(substringAfterLast('.', "").lowercase())

    companion object {
        // A name's extension is lowercased before lookup, so only these five formats pass the
        // rankOf check.
        private val SUPPORTED_FORMATS = listOf("jpg", "jpeg", "png", "webp", "bmp")
    }
}
