/*
 * Binds an already inflated settings root, finding its AIToolBar and the RecyclerView of the
 * Settings rows by id.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.push.AIToolBar

/** The views of layout settings. */
class SettingsBinding(val root: View, val toolbar: AIToolBar, val recyclerView: RecyclerView) {
    companion object {
        fun bind(root: View) = SettingsBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.recycler_view))
    }
}
