package app.databinding

import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding
import androidx.recyclerview.widget.RecyclerView

/** The views of layout album. */
class AlbumBinding(
    val root: ConstraintLayout,
    val emptyStub: ViewStub,
    val recyclerView: RecyclerView,
    val titleBar: IncludeBottomBarBinding
)
