/*
 * Applies a freshly loaded album list to the album fragment: it refreshes all images, focuses the
 * "Camera" album if present, then replaces the adapter's albums and redraws only position 0.
 */
package app.anim

import app.imagepicker.Album
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment

class AlbumListUpdateLambda(private val fragment: AlbumFragment) : (ArrayList<Album>) -> Unit {
    override fun invoke(it: ArrayList<Album>) {
        AlbumFragment.refreshAllImages(fragment)
        val cameraAlbum = it.find { it.name == "Camera" }
        if (cameraAlbum != null) {
            AlbumFragment.submitImagesForAlbum(fragment, cameraAlbum, it)
            // The selected flags are reset only when Camera exists; otherwise the albums keep
            // their incoming values.
            for (i in it) {
                i.selected = i === cameraAlbum
            }
        }
        fragment.adapter.albums.clear()
        fragment.adapter.albums.addAll(it)
        fragment.adapter.notifyItemChanged(0)
    }
}
