/*
 * A clickable text span drawn in a fixed color with no underline; a click runs the optional
 * callback, or does nothing when it is null.
 */
package app.imaging

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickableSpan(
	private val color: Int,
	private val onClick: (() -> Unit)?
) : ClickableSpan() {

	override fun onClick(widget: View) {
		onClick?.invoke()
	}

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		with(ds) {
			color = this@ColorClickableSpan.color
			isUnderlineText = false
		}
	}

}
