/*
 * Inflates ai_tool_bar straight into a given parent, then looks up the bar's views inside that
 * parent, so the binding's root is the parent itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of layout ai_tool_bar. */
class AiToolBarBinding(
    val root: View,
    val statusBar: View,
    val backButton: ImageView,
    val titleText: TextView,
    val rightButton: ImageView,
    val rightLayout: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AiToolBarBinding {
            // With a non-null parent this overload attaches the inflated views to it, and its
            // return value is ignored.
            inflater.inflate(R.layout.ai_tool_bar, parent)
            return AiToolBarBinding(
                parent,
                parent.findViewById(R.id.status_bar),
                parent.findViewById(R.id.back_button),
                parent.findViewById(R.id.title_text),
                parent.findViewById(R.id.right_button),
                parent.findViewById(R.id.right_layout)
            )
        }
    }
}
