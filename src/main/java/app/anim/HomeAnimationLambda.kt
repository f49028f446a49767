/*
 * Starts the home intro with a ValueAnimator that waits 500 ms, then runs for 500 ms from 0 to a
 * negative pixel distance. Each frame goes to TranslateAlphaUpdateListener, and when the animation
 * ends HomeButtonAnimLambda takes over.
 */
package app.anim

import android.animation.ValueAnimator
import android.content.res.Resources
import app.imaging.AnimationEndListener
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

class HomeAnimationLambda(@JvmField val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val dp1 = (112.5f * displayMetrics.density + 0.5f).toInt()
        val dp2 = (255.5f * displayMetrics.density + 0.5f).toInt()
        // Converts 112.5dp and 255.5dp to pixels with rounding, so the distance is negative. At
        // density 2 that is 225 - 511 = -286, with 70% of it (-200.2) passed as the second value.
        val distance = dp1 - dp2
        ValueAnimator.ofFloat(0.0f, distance.toFloat()).apply {
            addListener(AnimationEndListener(HomeButtonAnimLambda(fragment)))
            addUpdateListener(TranslateAlphaUpdateListener(distance, distance * 0.7, fragment))
            this.duration = 500L
            startDelay = 500L
            start()
        }
    }
}
