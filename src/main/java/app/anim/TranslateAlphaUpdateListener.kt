package app.anim

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

/**
 * Intro step 2: the slogan (and the slogan animation over it) moves up by the animated value.
 * The splash logo fades out until the slogan has covered fadeDistance, and the slogan animation
 * fades in over the rest of the way.
 */
class TranslateAlphaUpdateListener(
    private val distance: Int,
    private val fadeDistance: Double,
    private val fragment: HomeFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val binding = fragment.mViewBinding
        binding.imgSolgan.translationY = value
        binding.sloganAnim.translationY = value
        // distance is negative (upwards), so both ratios run from 0 to 1.
        binding.imgLogo.alpha = (1.0 - value / fadeDistance).coerceIn(0.0, 1.0).toFloat()
        binding.sloganAnim.alpha = ((value - fadeDistance) / (distance - fadeDistance)).coerceIn(0.0, 1.0).toFloat()
    }
}
