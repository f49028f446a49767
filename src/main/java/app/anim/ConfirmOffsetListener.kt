/*
 * Slides the confirm page's content vertically. On every animation frame, the animator's Int value
 * becomes the top margin of layoutContent, and the layout params are assigned back so the new
 * margin is applied.
 */
package app.anim

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment

class ConfirmOffsetListener(
    private val fragment: PicConfirmFragment,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        val off = va.animatedValue as Int
        (fragment.mViewBinding.layoutContent.layoutParams as FrameLayout.LayoutParams)
            .apply { setMargins(0, off, 0, 0) }
            .let { fragment.mViewBinding.layoutContent.layoutParams = it }
        animator.setDuration(500L)
    }
}
