/*
 * Turns an Animator listener into a single callback that runs onEnd when the animation ends and
 * ignores start, repeat and cancel.
 */
package app.imaging

import android.animation.Animator

class AnimationEndListener(
	private val onEnd: () -> Unit
) : Animator.AnimatorListener {

	override fun onAnimationRepeat(animation: Animator) = Unit

	override fun onAnimationEnd(animation: Animator) {
		onEnd.invoke()
	}

	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationStart(animation: Animator) = Unit

}
