package app.widget

import android.view.View
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of the included layout intro_header: its action text goes on to the album. */
class IntroHeaderBinding(val root: View, val actionText: TextView) {
    companion object {
        fun bind(root: View) = IntroHeaderBinding(root, root.findViewById(R.id.intro_action_text))
    }
}
