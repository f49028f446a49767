/*
 * Builds, but does not start, an animator that fades an ImageView's alpha from 0 to 1.
 */
package app.imaging

import android.animation.ObjectAnimator
import android.widget.ImageView

fun ImageView.fadeIn() = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
