/*
 * Inflates fragment_result detached and wraps its title bar, the result picture and, inside
 * Header, the share button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R

/** The views of the saved-result layout (fragment_result); header is its bottom action bar. */
class ResultBinding(val root: View, val bottomBar: IncludeBottomBarBinding, val imgResult: ImageView, val header: Header) {
    /**
     * Header holds only the share text button, which is found by a lookup across the whole root,
     * not inside a separately bound view.
     */
    class Header(val btnShare: TextView)

    companion object {
        fun inflate(inflater: LayoutInflater): ResultBinding {
            val root = inflater.inflate(R.layout.fragment_result, null, false)
            return ResultBinding(
                root, IncludeBottomBarBinding.bind(root.findViewById(R.id.bottomBar)), root.findViewById(R.id.imgResult),
                Header(root.findViewById(R.id.btnShare))
            )
        }
    }
}
