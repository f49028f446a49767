package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/**
 * The views of the included layout title_bar: b is the back button, c the right icon (hidden
 * unless a screen shows it), d the title.
 */
class TitleBarBinding(val root: View, val b: ImageView, val c: ImageView, val d: TextView) {
    companion object {
        fun bind(root: View) = TitleBarBinding(
            root,
            root.findViewById(R.id.title_bar_back),
            root.findViewById(R.id.title_bar_right),
            root.findViewById(R.id.title_bar_title)
        )
    }
}
