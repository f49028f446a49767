package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding
import app.widget.IntroHeaderBinding
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

/** The views of layout introduce. */
class IntroduceBinding(
    val root: ConstraintLayout,
    val header: IntroHeaderBinding,
    val subtitleText: TextView,
    val descriptionText: TextView,
    val comparisonView: ImageCompareView,
    val titleBar: IncludeBottomBarBinding
)
