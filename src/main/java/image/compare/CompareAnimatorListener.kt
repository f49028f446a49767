/*
 * Passes each animation frame's value to an ImageCompareView as its progress; the animator must
 * produce Int values.
 */
package image.compare

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

class CompareAnimatorListener(val view: ImageCompareView) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val progress = animation.animatedValue as Int
    view.setProgress(progress)
  }
}
