package app.anim

import android.view.MotionEvent
import android.view.View
import app.report.ReportManager
import app.textinput.GestureTracker
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

class TouchDispatcher(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as EditorFragment
                // While pressed, the left bitmap is shown. On release, the right bitmap returns.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.isPressed = true
                        fragment.viewBinding.actionText.setText(R.string.release_to_see_result)
                        fragment.viewBinding.compareImage.setImageBitmap(fragment.leftBitmap)
                        // Only mode 1 reports a press, tagged with the result id, e.g. "fun_5" for
                        // id 5.
                        if (fragment.mode == 1) {
                            ReportManager.reportMap(
                                "fun_page",
                                mapOf("c_ratio" to ("fun_" + fragment.resultId))
                            )
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        view.isPressed = false
                        fragment.viewBinding.actionText.setText(R.string.hold_to_see_the_source_image)
                        fragment.viewBinding.compareImage.setImageBitmap(fragment.rightBitmap)
                    }
                }
                // Consuming the touch here is what makes the later ACTION_UP reach this listener.
                return true
            }

            else -> {
                val tracker = target as GestureTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    val now = System.currentTimeMillis()
                    val gap = now - tracker.lastUpTime

                    // An up more than 300 ms after the previous one, or a negative gap from a
                    // clock change, disarms the tracker before handleTap. For example, ups at 1000
                    // and 1250 ms keep it armed.
                    if (gap !in 0..300) {
                        tracker.armed = false
                    }

                    tracker.handleTap()
                    tracker.armed = true

                    tracker.lastUpTime = System.currentTimeMillis()
                }

                // Returns false so the view's own touch handling still runs.
                return false
            }
        }
    }
}
