/*
 * Inflates message_list detached and returns its root with the AIToolBar and the RecyclerView; the
 * list's adapter and layout manager are left to the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.push.AIToolBar

/** The views of layout message_list. */
class MessageListBinding(val root: View, val toolBar: AIToolBar, val recyclerView: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): MessageListBinding {
            val root = inflater.inflate(R.layout.message_list, null, false)
            return MessageListBinding(root, root.findViewById(R.id.tool_bar), root.findViewById(R.id.recycler_view))
        }
    }
}
