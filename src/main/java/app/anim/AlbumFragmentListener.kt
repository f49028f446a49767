/*
 * Handles album-list taps: entry 0 reloads all images, and any other entry shows that album's
 * images through AlbumFragment.
 */
package app.anim

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment
import app.imagepicker.Album
import app.imagepicker.AlbumAdapter

class AlbumFragmentListener(
    private val fragment: AlbumFragment
) : AlbumAdapter.OnAlbumClickListener {

    override fun onAlbumSelected(index: Int, album: Album?) {
        if (index == 0) {
            AlbumFragment.refreshAllImages(fragment)
        } else {
            // Nothing happens when the album list holds no value.
            fragment.viewModel.albumListLiveData.value?.let {
                // For any index but 0, a null album throws here.
                AlbumFragment.submitImagesForAlbum(fragment, album!!, it)
            }
        }
    }
}
