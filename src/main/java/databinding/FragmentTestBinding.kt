/*
 * Collects the views of an already inflated fragment_test root by id; bind does no inflating, so
 * the caller owns the root.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.elrelin.photo.enhanceimage.R

/** The views of layout fragment_test. */
class FragmentTestBinding(
    val backButton: View,
    val sourceImage: ImageView,
    val requestButton: View,
    val progressBar: ProgressBar,
    val resultImage: ImageView
) {
    companion object {
        /**
         * The test_ ids map in constructor order to the back button, the source picture, the
         * request button and the result picture, with progress_bar in between.
         */
        fun bind(root: View) = FragmentTestBinding(
            root.findViewById(R.id.test_back),
            root.findViewById(R.id.test_source),
            root.findViewById(R.id.test_request),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.test_result)
        )
    }
}
