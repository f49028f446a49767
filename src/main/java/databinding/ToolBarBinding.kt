/*
 * Binds an already inflated activity_payment_tool_bar root, exposing the status bar view, the back
 * and right image buttons, the title and the right button's container.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of layout activity_payment_tool_bar. */
class ToolBarBinding(
    val root: View,
    val statusBarView: View,
    val backButton: ImageView,
    val titleView: TextView,
    val rightButton: ImageView,
    val rightButtonContainer: View
) {
    companion object {
        /**
         * root is kept as given, so the bar can be shown or hidden as a whole.
         */
        fun bind(root: View) = ToolBarBinding(
            root,
            root.findViewById(R.id.status_bar_view),
            root.findViewById(R.id.back_button),
            root.findViewById(R.id.title_view),
            root.findViewById(R.id.right_button),
            root.findViewById(R.id.right_button_container)
        )
    }
}
