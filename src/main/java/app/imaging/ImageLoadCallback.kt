package app.imaging

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Forwards the bitmap from j to afterLoad; i ignores its drawable.
 */
class ImageLoadCallback(
	private val afterLoad: (Bitmap) -> Unit
) : d4.c_2<Bitmap>() {

	override fun j(bitmap: Bitmap) {
		afterLoad(bitmap)
	}

	override fun i(drawable: Drawable?) = Unit

}
