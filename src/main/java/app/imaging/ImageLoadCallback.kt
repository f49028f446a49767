package app.imaging

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Forwards the loaded bitmap to afterLoad; a cleared load is ignored.
 */
class ImageLoadCallback(
	private val afterLoad: (Bitmap) -> Unit
) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

	override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
		afterLoad(bitmap)
	}

	override fun onLoadCleared(drawable: Drawable?) = Unit

}
