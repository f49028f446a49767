/*
 * Handles touch on the editor's comparison image. Pressing shows the left bitmap with a release
 * hint, and lifting or cancelling restores the right bitmap with the hold hint. Only kind 0 has
 * behaviour; other kinds return false and leave the event unconsumed.
 */
package app.anim

import android.view.MotionEvent
import android.view.View
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

class TouchDispatcher(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as EditorFragment
                // While pressed, the left bitmap is shown. On release or cancel, the right bitmap
                // returns.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The pressed state is set by hand because returning true stops the view's
                        // own touch handling from updating it.
                        view.isPressed = true
                        fragment.viewBinding.titleText.setText(R.string.release_to_see_result)
                        fragment.viewBinding.fadeImage.setImageBitmap(fragment.leftBitmap)
                        // The press is reported only in mode 1, tagged "fun_" plus the result id.
                        if (fragment.mode == 1) {
                            ReportManager.report(
                                "fun_page",
                                mapOf("c_ratio" to ("fun_" + fragment.resultId))
                            )
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view.isPressed = false
                        fragment.viewBinding.titleText.setText(R.string.hold_to_see_the_source_image)
                        fragment.viewBinding.fadeImage.setImageBitmap(fragment.rightBitmap)
                    }
                }
                // Returning true for every action, moves included, keeps the rest of the gesture
                // coming to this listener.
                return true
            }

            // Other kinds were Material's dropdown end-icon touch handling, library code not rebuilt
            else -> return false
        }
    }
}
