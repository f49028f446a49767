/*
 * Turns image uris into local files and scaled, upright bitmaps. copyToTempFile copies a uri's
 * bytes into a temp file named after the source. getFilePath resolves file and content uris to a
 * filesystem path, which fileExist and the EXIF fallback of getExifRotation rely on. scaleImage
 * reads only the picture's bounds first. When the longer edge is over the limit, it decodes,
 * scales and rotates the picture by getExifRotation, and saveBitmap writes it as a JPEG at
 * getCropImagePath. Because that name is a hash, a later call with the same uri and mode reuses
 * the file without decoding again.
 */
package app.imaging

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import app.format.HexFormatter
import com.elrelin.photo.enhanceimage.App
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import kotlin.math.max

/**
 * Gives false whenever no path can be resolved, for example a content uri whose provider has no
 * _data column.
 */
fun Uri.fileExist() = getFilePath(App.application, this)?.let {
	File(it).exists()
} ?: false

fun copyToTempFile(context: Context, uri: Uri): File {
	val inputStream = context.contentResolver.openInputStream(uri)
	var filename: String? = null
	if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
		filename = context.contentResolver.run {
			query(uri, null, null, null, null)
		}?.use {
			try {
				if (it.moveToFirst()) it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else null
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}
	}
	if (filename == null) {
		filename = uri.path!!
	}
	// Display names and paths may include directories, and only the last segment is kept, so
	// a/b/photo.jpg becomes photo.jpg.
	val cut = filename.lastIndexOf(File.separator)
	if (cut != -1) {
		filename = filename.substring(cut + 1)
	}
	// Splits at the last dot, so photo.tar.gz gives the name photo.tar and the suffix .gz. A name
	// with no dot gets an empty suffix.
	val index = filename.lastIndexOf(".")
	val suffix: String?
	var name = filename
	if (index != -1) {
		suffix = filename.substring(index)
		name = filename.substring(0, index)
	} else {
		suffix = ""
	}
	// createTempFile throws if the prefix is shorter than three characters, so a short name is
	// padded; the file is renamed to filename below, and the random part only keeps it unique.
	val cacheFile = File.createTempFile(name.padEnd(3, '_'), suffix)
	val newFile = File(cacheFile.parent, filename).let {
		// Keeps the source name only if it resolves inside the temp directory. A name such as ..
		// would point elsewhere, so the randomly named temp file is used instead.
		if (it.canonicalFile.parentFile == cacheFile.canonicalFile.parentFile) it else cacheFile
	}
	if (newFile != cacheFile) {
		// A file left by an earlier copy with the same name is removed, so the rename can take its
		// place.
		if (newFile.exists() && newFile.delete()) {
			Log.d("FileUtil", "Delete old $filename file")
		}
		if (cacheFile.renameTo(newFile)) {
			Log.d("FileUtil", "Rename file to $filename")
		}
	}
	// The copy lives only as long as the VM; callers must not expect it to persist.
	newFile.deleteOnExit()
	var fileOutputStream: FileOutputStream? = null
	try {
		fileOutputStream = newFile.outputStream()
	} catch (e: FileNotFoundException) {
		e.printStackTrace()
	}
	// If the resolver returned no stream, the file is left empty.
	inputStream?.let {
		val buffer = ByteArray(4 * 1024)
		var read: Int
		while (inputStream.read(buffer).also { bytesRead ->
				read = bytesRead
			} != -1) {
			fileOutputStream!!.write(buffer, 0, read)
		}
		inputStream.close()
	}
	fileOutputStream?.close()
	return newFile
}

/**
 * Returns a rotation in degrees. It tries MediaStore's orientation column first, matched by path
 * for file uris and by mime type for other uris, then falls back to the EXIF tag of a local file.
 */
fun Uri.getExifRotation(): Int {
	val supportedContentType = arrayOf("image/jpeg", "image/png", "image/gif")
	val supportedOrientation = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
	val resolver = App.application.contentResolver
	var orientation = 0
	val cursor: Cursor? = when {
		this.scheme!!.startsWith("file") -> {
			MediaStore.Images.Media.query(
				resolver,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				supportedOrientation,
				"(" + MediaStore.Images.ImageColumns.DATA + "=?)",
				arrayOf(this.path),
				null
			)
		}
		else -> {
			MediaStore.Images.Media.query(
				resolver,
				this,
				supportedOrientation,
				"(" + MediaStore.Images.ImageColumns.MIME_TYPE + " in (?, ?, ?))",
				supportedContentType,
				null
			)
		}
	}
	if (cursor != null) {
		// On an empty cursor, getInt throws; the catch below handles it and orientation stays 0.
		cursor.moveToFirst()
		try {
			orientation = cursor.getInt(0)
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			cursor.close()
		}
	}
	if (orientation == 0) {
		// Fall back to the EXIF tag of a local file
		getFilePath(App.application, this)
			?.let { path ->
			try {
				// The EXIF tag is read only for file uris; a path found through _data for a
				// content uri is not opened here.
				if (scheme == ContentResolver.SCHEME_FILE) {
					val imageMeta = androidx.exifinterface.media.ExifInterface(path)
					val orientationValue = imageMeta.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
					// Mirrored and transposed EXIF values map to 0, the same as normal.
					orientation = when (orientationValue) {
						ExifInterface.ORIENTATION_ROTATE_180 -> 180
						ExifInterface.ORIENTATION_ROTATE_90 -> 90
						ExifInterface.ORIENTATION_ROTATE_270 -> 270
						else -> 0
					}
				}
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
	}
	return orientation
}

/**
 * Returns a uri whose picture has a longer edge of at most edge. That is a cached scaled file if
 * one exists, the original uri if the picture is already small enough, or a newly written scaled
 * JPEG.
 */
fun scaleImage(context: App, uri: Uri, edge: Int): Uri {
	val scaleMode = ScaleMode.EDGE_SIZE
	val cropPath = getCropImagePath(context, uri, scaleMode)
	val cropFile = File(cropPath)
	if (cropFile.exists()) {
		return Uri.fromFile(cropFile)
	}
	val options = BitmapFactory.Options().apply {
		inJustDecodeBounds = true
	}
	// use closes the descriptor whether the picture is scaled, kept as it is or fails to decode.
	context.contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
		val fd = pfd.fileDescriptor!!
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// allocated.
		BitmapFactory.decodeFileDescriptor(fd, null, options)
		val maxOriginalEdge = max(options.outWidth, options.outHeight)
		if (maxOriginalEdge > edge) {
			val orientation = uri.getExifRotation()
			val matrix = Matrix()
			// For example, 4000x3000 with an edge of 1000 gives a scale of 0.25 and a 1000x750
			// result before rotation.
			val scale = edge * 1.0f / maxOriginalEdge
			matrix.postScale(scale, scale)
			if (orientation != 0) {
				matrix.postRotate(orientation.toFloat())
			}
			// Decodes at full resolution, because no options are passed.
			val oldBitmap = BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor, null, null)
			val newBitmap = Bitmap.createBitmap(
				oldBitmap, 0, 0,
				oldBitmap.width,
				oldBitmap.height, matrix, true
			)
			// Frees the full-size pixels as soon as the scaled copy exists.
			oldBitmap.recycle()
			val filePath = newBitmap.saveBitmap(uri, scaleMode)
			return Uri.fromFile(File(filePath))
		}
	}
	return uri
}

fun getCropImagePath(context: App, fileUri: Uri, scaleMode: ScaleMode): String {
	// The file name is the MD5 hex of the source uri and the edit mode
	val cropImageName = "$fileUri-$scaleMode"
	val digestName = MessageDigest.getInstance("MD5").apply {
		update(cropImageName.toByteArray())
	}.digest().joinToString("", transform = HexFormatter)
	// Uses the app's external DCIM directory, or the internal filesDir/cropImages when external
	// storage is unavailable.
	val rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
		?: File(context.filesDir, "cropImages")
	with(rootDir) {
		mkdirs()
	}
	return File(rootDir, "$digestName.jpg").absolutePath
}

/**
 * Returns uri.path for file or scheme-less uris and the _data column for content uris. It returns
 * null for other schemes, an empty query or a provider without _data.
 */
fun getFilePath(context: Context, uri: Uri): String? {
	var path: String? = null
	var cursor: Cursor? = null
	val column = "_data"
	val projection = arrayOf(column)
	val scheme = uri.scheme
	when {
		scheme == null -> path = uri.path
		ContentResolver.SCHEME_FILE == scheme -> path = uri.path
		ContentResolver.SCHEME_CONTENT == scheme -> {
			cursor = context.contentResolver.query(uri, projection, null, null, null)
			if (cursor != null && cursor.moveToFirst()) {
				val index = cursor.getColumnIndex(column)
				if (index > -1) {
					path = cursor.getString(index)
				}
			}
			cursor?.close()
		}
	}
	return path
}

fun Bitmap.rotateBitmapByExif(originUri: Uri): Bitmap {
	val orientation = originUri.getExifRotation()
	var newBitmap = this
	if (orientation != 0) {
		val matrix = Matrix().apply {
			setRotate(orientation.toFloat())
		}
		// If rotation fails, the original bitmap is returned and is not recycled.
		try {
			newBitmap = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
			// The source is recycled only after the rotated copy has been created.
			this.recycle()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	return newBitmap
}

/**
 * Overwrites any file at the crop path with a quality-100 JPEG and returns that path.
 */
fun Bitmap.saveBitmap(originUri: Uri, scaleMode: ScaleMode): String {
	val cropPath = getCropImagePath(App.application, originUri, scaleMode)
	FileOutputStream(cropPath).use { out ->
		compress(Bitmap.CompressFormat.JPEG, 100, out)
	}
	return cropPath
}
