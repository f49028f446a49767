/*
 * Copies each frame of a ValueAnimator onto the editor's progress bar; the animator must emit Int
 * values, or the cast throws.
 */
package app.anim

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

class ProgressUpdateListener(private val fragment: EditorFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        val progressBar = fragment.viewBinding.progressBar
        progressBar.setProgress(progress)
    }
}
