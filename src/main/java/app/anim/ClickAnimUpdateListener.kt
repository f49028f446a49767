package app.anim

import android.animation.ValueAnimator
import android.view.View
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Each animator frame scales the clicked view and fades four fragment views, then calls afterAnim
 * once they are nearly hidden.
 */
class ClickAnimUpdateListener(
    private val animEnd: Ref.BooleanRef, private val clickedView: View,
    private val fragment: HomeFragment, private val afterAnim: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Alpha reaches zero at scale maxScale - 1, which is 3.
     */
    private val maxScale = 4f
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once the shared flag is set, later frames change nothing.
        if (!animEnd.element) {
            val animValue = animation.animatedValue as Float
            // Fade the other views out while the clicked view scales up
            val alpha = (1 - (animValue / (maxScale - 1f)))
            clickedView.scaleX = animValue
            clickedView.scaleY = animValue
            fragment.mViewBinding.backgroundView.alpha = alpha
            fragment.mViewBinding.headerView.alpha = alpha
            fragment.mViewBinding.contentView.alpha = alpha
            fragment.mViewBinding.footerView.alpha = alpha
            // Alpha is 1 - value / 3, so this fires once value reaches 2.7; value 1 gives about
            // 0.67.
            if (alpha <= 0.1f && !animEnd.element) {
                afterAnim()
                // The flag stops further updates, so afterAnim runs only once.
                animEnd.element = true
            }
        }
    }
}
