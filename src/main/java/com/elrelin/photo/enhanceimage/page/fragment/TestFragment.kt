package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.anim.ScreenClickDispatcher
import app.base.BaseFragment
import app.gallery.ImageEnhanceViewModel
import app.gallery.EditSessionViewModel
import app.imaging.copyToTempFile
import app.imaging.scaleImage
import app.ui.click.ClickDispatcher
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import databinding.FragmentTestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Debug page, reached from the album while Home's hidden test switch is on: it sends the picked
 * picture, scaled down into a file, straight to the image service and shows the answer.
 */
class TestFragment : BaseFragment(R.layout.fragment_test) {
    lateinit var mViewBinding: FragmentTestBinding
    lateinit var mMainActivityViewModel: EditSessionViewModel
    val editViewModel: ImageEnhanceViewModel by viewModels()

    /** Null until the scaled copy is written; the request button does nothing before that. */
    var compressedFile: File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding = FragmentTestBinding.bind(view)
        mMainActivityViewModel = getViewModel(EditSessionViewModel::class.java)
        mViewBinding.backButton.setOnClickListener(ClickDispatcher(4, this))
        mViewBinding.requestButton.setOnClickListener(ScreenClickDispatcher(1, this))
        editViewModel.resultLiveData.observe(viewLifecycleOwner) { (code, bitmap) ->
            mViewBinding.progressBar.visibility = View.GONE
            if (code == 0) {
                mViewBinding.resultImage.setImageBitmap(bitmap)
            }
        }
        val uri = mMainActivityViewModel.imageUri.value ?: return
        Glide.with(this).load(uri).into(mViewBinding.sourceImage)
        lifecycleScope.launch(Dispatchers.IO) {
            // A picture that cannot be read leaves compressedFile null.
            val file = try {
                val scaled = scaleImage(App.application, uri, MAX_EDGE)
                if (scaled.scheme == "file") File(scaled.path!!) else copyToTempFile(App.application, scaled)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                compressedFile = file
            }
        }
    }

    companion object {
        /** The longer side of the copy sent to the image service, in pixels. */
        const val MAX_EDGE = 1080
    }
}
