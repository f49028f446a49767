/*
 * Handles a picture tap in the album grid. It builds a Uri for the picked image and stores it in
 * the shared EditSessionViewModel. It then navigates away from the album page to one of two
 * destinations, chosen by that view model's optionChecked flag.
 */
package app.anim

import android.net.Uri
import android.os.Build
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment
import app.imagepicker.ImageItem
import app.imagepicker.ImagePickerAdapter
import java.io.File
import app.nav.NavigationHelper
import app.gallery.EditSessionViewModel

class AlbumImageSelectListener(
    private val fragment: AlbumFragment
) : ImagePickerAdapter.OnImageClickListener {

    override fun onImageClick(imageItem: ImageItem) {
        val mvm = fragment.getViewModel(EditSessionViewModel::class.java)
        // On Android 10 (Q) and newer the Uri comes from the item's media id; older versions wrap
        // the raw file path.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            NavigationHelper.getMediaUri(imageItem.mediaId)
        else
            Uri.fromFile(File(imageItem.path))
        // The Uri is stored before either navigate call runs.
        mvm.imageUri.setValue(uri)

        // With Home's test switch on the picture goes to the test page, otherwise to the picture
        // confirm page.
        if (fragment.getViewModel(EditSessionViewModel::class.java).optionChecked) {
            NavigationHelper.navController(fragment)
                .navigate(R.id.action_nav_album_to_result, null)
        } else {
            NavigationHelper.navController(fragment)
                .navigate(R.id.action_nav_album_to_nav_pic_editor, null)
        }
    }
}
