/*
 * Inflates fragment_web_view detached and wraps its title bar, bound from the bottom_bar include,
 * together with the web view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.elrelin.photo.enhanceimage.R

/** The views of layout fragment_web_view. */
class FragmentWebViewBinding(val root: View, val bottomBar: IncludeBottomBarBinding, val webView: WebView) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentWebViewBinding {
            val root = inflater.inflate(R.layout.fragment_web_view, null, false)
            // The bottom_bar view becomes that bar's root, so its back, right and title views are
            // looked up inside it.
            return FragmentWebViewBinding(
                root, IncludeBottomBarBinding.bind(root.findViewById(R.id.bottom_bar)), root.findViewById(R.id.web_view)
            )
        }
    }
}
