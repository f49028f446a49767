/*
 * Inflates the recent layout detached and wraps its title bar, the empty-state ViewStub, the add
 * view and the history RecyclerView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.photo.enhanceimage.R

/** The views of the history layout (recent); bottomBar.rightBtn is the delete button. */
class RecentBinding(
    val root: View,
    val bottomBar: IncludeBottomBarBinding,
    val stubEmpty: ViewStub,
    val ivAdd: View,
    val rvRecent: RecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): RecentBinding {
            val root = inflater.inflate(R.layout.recent, null, false)
            // stubEmpty stays a ViewStub: its content exists only after the caller inflates it,
            // and the stub then leaves the hierarchy.
            return RecentBinding(
                root, IncludeBottomBarBinding.bind(root.findViewById(R.id.bottomBar)), root.findViewById(R.id.stubEmpty),
                root.findViewById(R.id.ivAdd), root.findViewById(R.id.rvRecent)
            )
        }
    }
}
