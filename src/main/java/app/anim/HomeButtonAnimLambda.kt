package app.anim

import android.animation.Animator
import android.animation.AnimatorSet
import app.imaging.AnimationEndListener
import app.imaging.fadeIn
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

class HomeButtonAnimLambda(@JvmField val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewBinding.animView.d()
        val animators = mutableListOf<Animator>()
        animators.addAll(HomeFragment.createFadeInAnimators(fragment.mViewBinding.btnImageImprove))
        animators.addAll(HomeFragment.createFadeInAnimators(fragment.mViewBinding.btnImageColoring))
        animators.addAll(HomeFragment.createFadeInAnimators(fragment.mViewBinding.btnImageComingSoon))
        animators.addAll(HomeFragment.createFadeInAnimators(fragment.mViewBinding.btnInstructions))
        animators.add(fragment.mViewBinding.btnMore.fadeIn())
        animators.add(fragment.mViewBinding.btnVip.fadeIn())
        AnimatorSet().apply {
            addListener(AnimationEndListener(HomeSetEndLambda(fragment)))
            duration = 500L
            playTogether(animators)
            start()
        }
    }
}
