/*
 * Inflates message_detail detached and wraps the AIToolBar with the title, content and time text
 * views of one message.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.push.AIToolBar

/** The views of layout message_detail. */
class MessageDetailBinding(
    val root: View,
    val toolBar: AIToolBar,
    val titleText: TextView,
    val contentText: TextView,
    val timeText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): MessageDetailBinding {
            val root = inflater.inflate(R.layout.message_detail, null, false)
            // The message_ ids map to titleText, contentText and timeText; tool_bar is taken as
            // the AIToolBar view itself, not as a binding of its children.
            return MessageDetailBinding(
                root,
                root.findViewById(R.id.tool_bar),
                root.findViewById(R.id.message_title),
                root.findViewById(R.id.message_content),
                root.findViewById(R.id.message_time)
            )
        }
    }
}
