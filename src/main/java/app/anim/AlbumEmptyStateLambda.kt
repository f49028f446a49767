/*
 * Pushes each loaded image list into the album fragment's adapter, then hides the empty-state stub
 * when images exist, or otherwise inflates or reveals it depending on pendingReload.
 */
package app.anim

import android.view.View
import app.imagepicker.ImageItem
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment

class AlbumEmptyStateLambda(private val fragment: AlbumFragment) : (ArrayList<ImageItem>) -> Unit {
    override fun invoke(it: ArrayList<ImageItem>) {
        fragment.adapter.setImages(it)
        if (!it.isEmpty()) {
            fragment.viewBinding.emptyStub.visibility = View.GONE
            return
        }
        if (!fragment.pendingReload) {
            fragment.viewBinding.emptyStub.inflate()
        } else {
            fragment.viewBinding.emptyStub.visibility = View.VISIBLE
        }
    }
}
