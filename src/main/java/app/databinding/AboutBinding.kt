package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding

/** The views of layout about (AboutFragment looks them up itself). */
class AboutBinding(
    val root: ConstraintLayout,
    val contentText: TextView,
    val versionText: TextView,
    val secondOptionText: TextView,
    val titleBar: IncludeBottomBarBinding,
    val firstOptionText: TextView
)
