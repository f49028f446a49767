package app.gallery

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imagepicker.Album
import app.imagepicker.ImageItem

/**
 * The album picker's lists, filled by ImageListLoader. Both start as empty lists, because the
 * loader compares against their current value.
 */
class AlbumViewModel : ViewModel() {
    /** The device's DCIM folder; albums under it are sorted to the front. */
    val mDcimPath: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    val imageListLiveData = MutableLiveData<ArrayList<ImageItem>>(ArrayList())
    val albumListLiveData = MutableLiveData<ArrayList<Album>>(ArrayList())
}
