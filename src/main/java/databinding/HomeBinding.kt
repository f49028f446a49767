/*
 * Gathers the 17 views of an already inflated home layout by id. bind inflates nothing and keeps
 * no reference to the root, so the caller holds it.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.elrelin.photo.enhanceimage.R

/** The views of layout home. */
class HomeBinding(
    val backgroundView: View,
    val headerView: View,
    val contentView: View,
    val footerView: View,
    val imgLogo: ImageView,
    val imgSolgan: ImageView,
    val sloganAnim: LottieAnimationView,
    val imgDecor: ImageView,
    val btnPrimaryIcon: ImageView,
    val btnSecondaryIcon: ImageView,
    val imgEntrance: ImageView,
    val ivBadge: ImageView,
    val switchMode: CompoundButton,
    val btnImageImprove: FrameLayout,
    val btnImageColoring: FrameLayout,
    val btnImageComingSoon: FrameLayout,
    val btnInstructions: FrameLayout
) {
    /**
     * bind is the only factory, and it expects a root in which all 17 ids exist.
     */
    companion object {
        /**
         * Arguments run in constructor order, and most ids are snake_case forms of the property
         * names, with img_solgan spelled as it stands. switch_mode is typed only as
         * CompoundButton, so any checkable widget in the layout fits it.
         */
        fun bind(root: View) = HomeBinding(
            root.findViewById(R.id.background_view),
            root.findViewById(R.id.header_view),
            root.findViewById(R.id.content_view),
            root.findViewById(R.id.footer_view),
            root.findViewById(R.id.img_logo),
            root.findViewById(R.id.img_solgan),
            root.findViewById(R.id.slogan_anim),
            root.findViewById(R.id.img_decor),
            root.findViewById(R.id.btn_primary_icon),
            root.findViewById(R.id.btn_secondary_icon),
            root.findViewById(R.id.img_entrance),
            root.findViewById(R.id.iv_badge),
            root.findViewById(R.id.switch_mode),
            root.findViewById(R.id.btn_image_improve),
            root.findViewById(R.id.btn_image_coloring),
            root.findViewById(R.id.btn_image_coming_soon),
            root.findViewById(R.id.btn_instructions)
        )
    }
}
