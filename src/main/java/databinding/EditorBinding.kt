package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.elrelin.photo.enhanceimage.view.imagecompare.AutoFixImageView
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

/**
 * The views of the editor layout (fragment_editor), looked up by EditorFragment.onCreateView.
 * fadeImage is the result overlay's picture, titleText the hint under it.
 */
class EditorBinding(
    val root: ConstraintLayout,
    val loadingLayout: LinearLayout,
    rightImage: ImageView,
    val imageCompareView: ImageCompareView,
    val resultLayout: FrameLayout,
    val fadeImage: AutoFixImageView,
    val lottieView: LottieAnimationView,
    val progressBar: ProgressBar,
    val bottomBar: IncludeBottomBarBinding,
    val titleText: TextView
)
