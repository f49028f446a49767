/*
 * Gathers the usage page's views, which inflate builds from layout usage.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import databinding.IncludeBottomBarBinding
import com.elrelin.photo.enhanceimage.R

/** The views of layout usage. */
class UsageBinding(
    val root: View,
    val titleBar: IncludeBottomBarBinding,
    val enhanceButton: TextView,
    val colourButton: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): UsageBinding {
            // No parent is given, so root stays detached until the caller shows it.
            val root = inflater.inflate(R.layout.usage, null, false)
            // The title bar is an included layout, so it gets its own binding from the view with
            // id title_bar.
            return UsageBinding(
                root,
                IncludeBottomBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.usage_enhance_button),
                root.findViewById(R.id.usage_colour_button)
            )
        }
    }
}
