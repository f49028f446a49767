/*
 * Runs the second home intro step. It plays the slogan animation, then fades in four buttons
 * through createFadeInAnimators and two icons through fadeIn, all at once in one AnimatorSet. When
 * the set ends, HomeSetEndLambda takes over.
 */
package app.anim

import android.animation.Animator
import android.animation.AnimatorSet
import app.imaging.AnimationEndListener
import app.imaging.fadeIn
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

class HomeButtonAnimLambda(@JvmField val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewBinding.sloganAnim.playAnimation()
        val animators = mutableListOf<Animator>()
        animators.addAll(fragment.createFadeInAnimators(fragment.mViewBinding.btnImageImprove))
        animators.addAll(fragment.createFadeInAnimators(fragment.mViewBinding.btnImageColoring))
        animators.addAll(fragment.createFadeInAnimators(fragment.mViewBinding.btnImageComingSoon))
        animators.addAll(fragment.createFadeInAnimators(fragment.mViewBinding.btnInstructions))
        animators.add(fragment.mViewBinding.btnSecondaryIcon.fadeIn())
        animators.add(fragment.mViewBinding.btnPrimaryIcon.fadeIn())
        // The set's duration replaces each child animator's own duration, so every fade lasts 500
        // ms.
        AnimatorSet().apply {
            addListener(AnimationEndListener(HomeSetEndLambda(fragment)))
            duration = 500L
            playTogether(animators)
            start()
        }
    }
}
