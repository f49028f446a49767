package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Loads uri through Glide and passes the resulting bitmap to afterLoad.
 */
fun loadBitmap(
	context: Context,
	uri: Uri,
	afterLoad: (Bitmap) -> Unit
) {
	with(com.bumptech.glide
		.b_2
		.c(context)
		.f(context)
		.k()
		.y(uri)
	) {
		x(
			ImageLoadCallback(
				afterLoad
			),
			this
		)
	}
}
