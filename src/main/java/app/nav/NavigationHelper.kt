package app.nav

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavigationHelper {
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The content uri of an image of the media store, by its _ID. */
    fun getMediaUri(id: Int): Uri =
        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
}
