/*
 * Saves the editor's processed bitmap into the shared image collection as a full-quality JPEG,
 * records an edit history entry linking source and result, then confirms with a toast and opens
 * the preview page on the new URI. If insert yields a null URI, the call throws before writing
 * history or touching the UI.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.content.ContentValues
import android.widget.ImageView
import android.widget.Toast
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.bean.EditHistory
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapSaver(
    private val editorFragment: EditorFragment,
    private val imageView: ImageView
) {
    suspend fun save() {
        val context = editorFragment.requireContext()
        val bitmap = editorFragment.rightBitmap
        // The millisecond timestamp gives saves made at different moments distinct names; the same
        // name fills the title column too.
        val picName =
            "pictureLive_${System.currentTimeMillis()}.jpg"

        val values = ContentValues()
        values.put(MediaStore.Images.Media.DESCRIPTION, "pictureLive")
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.TITLE, picName)

        val resolver = context.contentResolver
        // insert returns the new row's content URI, or null when the provider refuses it; bytes
        // are written through that URI afterwards.
        val processedUri = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
        processedUri?.run {
            val os: OutputStream? = resolver.openOutputStream(processedUri)
            os.use {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }

        if (processedUri != null) {
            EditHistory(
                originUri = editorFragment.leftUri.toString(),
                processedUri = processedUri.toString(),
                updateTime = System.currentTimeMillis(),
                functionType = if (editorFragment.isOtherFunction) EditHistory.COLOUR else EditHistory.ENHANCE
            ).save()
        } else {
            throw IllegalStateException("save bitmap fail")
        }

        // Toast and navigation touch views, so they run on the main dispatcher after the storage
        // work.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                editorFragment.requireContext(),
                R.string.editor_saved,
                Toast.LENGTH_SHORT
            ).show()

            NavigationHelper.navController(editorFragment).navigate(
                R.id.action_editorfragment_to_previewFragment,
                Bundle().apply { putParcelable("uri", processedUri) }
            )

            // Clicks are enabled again only after a successful save; an earlier exception skips
            // this line.
            imageView.isClickable = true
        }
    }
}
