/*
 * Stand-in for the device's media store: the system's media provider behind MediaStore's "media"
 * authority, which is not part of Robolectric. Its rows are kept in SQLite, its pictures are files
 * at their _data path. It serves the images table (content://media/external/images/media and
 * .../media/<_id>: query, insert, update, delete, openFile) with the real MediaStore columns _id,
 * _data, _display_name, title, description, mime_type, date_added, date_modified, orientation,
 * _size and bucket_display_name (MediaStore.Images.Media.query sorts by it by default), and the
 * thumbnails table (.../images/thumbnails) image loaders look in first, empty as on a device that
 * has made no thumbnails. Registered by the start command and the tests
 * (Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)), never
 * by the app's manifest: on a device the system serves this authority.
 */
package device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, "media_store.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
                    "title TEXT, description TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, " +
                    "orientation INTEGER DEFAULT 0, _size INTEGER, bucket_display_name TEXT)"
            ).also { db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)") }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return true
    }

    /** The whole table, or with an id in the uri only that row, combined with the caller's selection. */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>?> {
        val given = args?.map { it }?.toTypedArray()
        if (uri.pathSegments.size < 4) return selection to given
        val id = ContentUris.parseId(uri).toString()
        return DatabaseUtils.concatenateWhere("_id = ?", selection) to DatabaseUtils.appendSelectionArgs(arrayOf(id), given ?: emptyArray())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (sel, args) = where(uri, selection, selectionArgs)
        val table = if (uri.pathSegments.getOrNull(2) == "thumbnails") "thumbnails" else "images"
        return helper.readableDatabase.query(table, projection?.map { it }?.toTypedArray(), sel, args, null, null, sortOrder)
    }

    /**
     * A row without _data gets a file in the public Pictures folder under its display name, as the
     * device does; dates default to now, _size to the file's length, the bucket is its folder.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val now = System.currentTimeMillis() / 1000
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            row.put(MediaStore.Images.Media.DATA, File(dir, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).path)
        }
        val file = File(row.getAsString(MediaStore.Images.Media.DATA))
        if (!row.containsKey(MediaStore.Images.Media.DISPLAY_NAME)) row.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        if (!row.containsKey(MediaStore.Images.Media.DATE_ADDED)) row.put(MediaStore.Images.Media.DATE_ADDED, now)
        if (!row.containsKey(MediaStore.Images.Media.DATE_MODIFIED)) row.put(MediaStore.Images.Media.DATE_MODIFIED, now)
        if (!row.containsKey(MediaStore.Images.Media.SIZE)) row.put(MediaStore.Images.Media.SIZE, file.length())
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.parentFile?.name)
        val id = helper.writableDatabase.insert("images", null, row)
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        return helper.writableDatabase.update("images", values, sel, args)
    }

    /** Deletes the rows and their files. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        query(uri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null).use {
            while (it.moveToNext()) File(it.getString(0)).delete()
        }
        return helper.writableDatabase.delete("images", sel, args)
    }

    override fun getType(uri: Uri): String? =
        if (uri.pathSegments.size < 4) "vnd.android.cursor.dir/image"
        else query(uri, arrayOf(MediaStore.Images.Media.MIME_TYPE), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    /** The picture file of the row, opened in the asked mode ("r", "w", "rw", "wt"...). */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw FileNotFoundException(uri.toString())
        val file = File(path)
        if (mode != "r") file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
}
