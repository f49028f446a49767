/*
 * Sets up the recent page's empty-state button once its ViewStub inflates.
 */
package app.anim

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.history.ClickDispatcher
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

/** ViewStub inflate 后设置文字与点击事件 */
class RecentEmptyInflateListener(
    private val fragment: RecentFragment
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        // The inflated layout must contain empty_button; a missing id yields null and the calls
        // below throw.
        inflated.findViewById<TextView>(R.id.empty_button)
            .apply {
                setText(R.string.recent_empty_enhance)
                setOnClickListener(ClickDispatcher(3, fragment))
            }
    }
}
