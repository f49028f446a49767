package app.anim

import androidx.recyclerview.widget.GridLayoutManager
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment

/** Position 0, the album strip, spans the grid's three columns; each picture takes one. */
class AlbumSpanListener(private val fragment: AlbumFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
}
