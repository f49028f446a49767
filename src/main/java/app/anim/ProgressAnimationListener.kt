/*
 * Pushes each animated integer either into the editor's progress bar or into a compare view's
 * slider, chosen by type.
 */
package app.anim

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

/**
 * 按 type 分发的动画更新监听：0 更新 EditorFragment 的进度条，其余更新 ImageCompareView 的滑块
 */
class ProgressAnimationListener(private val type: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The target is cast to match type, so a mismatched pair throws ClassCastException.
        // animatedValue must be an Int, as ValueAnimator.ofInt produces.
        when (type) {
            0 -> {
                val fragment = target as EditorFragment
                fragment.viewBinding.progressBar.progress = animation.animatedValue as Int
            }
            else -> {
                val view = target as ImageCompareView
                view.setProgress(animation.animatedValue as Int)
            }
        }
    }
}
