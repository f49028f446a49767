package androidx.fragment.app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of the included title bar (layout include_bottom_bar). */
class IncludeBottomBarBinding(val root: View, val backButton: ImageView, val titleView: TextView) {
    companion object {
        fun bind(root: View) = IncludeBottomBarBinding(root, root.findViewById(R.id.back_button), root.findViewById(R.id.title_view))
    }
}
