/*
 * Holds the banner's pager and indicator, found under an already inflated root; both ids must
 * exist there.
 */
package bindings

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elrelin.photo.enhanceimage.R

/** The views of layout view_default_banner_layout. */
class BannerBinding(val root: View, val pager: ViewPager, val indicator: View) {
    companion object {
        fun bind(root: View) = BannerBinding(root, root.findViewById(R.id.pager), root.findViewById(R.id.indicator))
    }
}
