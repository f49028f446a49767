/*
 * Loads the uri's image as a bitmap with Glide and hands it to afterLoad once it is ready.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

fun loadBitmap(
	context: Context,
	uri: Uri,
	afterLoad: (Bitmap) -> Unit
) {
	com.bumptech.glide.Glide
		.with(context)
		.asBitmap()
		.load(uri)
		.into(
			ImageLoadCallback(
				afterLoad
			)
		)
}
