package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of the included title bar (layout include_bottom_bar): back, title and a right button. */
class IncludeBottomBarBinding(val root: View, val backButton: ImageView, val rightBtn: ImageView, val titleView: TextView) {
    companion object {
        fun bind(root: View) = IncludeBottomBarBinding(
            root, root.findViewById(R.id.back_button), root.findViewById(R.id.right_button), root.findViewById(R.id.title_view)
        )
    }
}
