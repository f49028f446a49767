/*
 * Shows the image picked in the shared edit session, reports a show event, and on save prepares a
 * smaller copy of it before opening the edit screen. onActivityCreated reads the session uri,
 * wires the back and save buttons and loads the picture with Glide. The save path reaches
 * loadImageCoroutine or resizeUriCoroutine, which build a file and then navigate on the main
 * thread. calcFitSize reads the drawable Glide put into the picture view, so it only works once
 * the image has been shown.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.ConfirmOffsetListener
import app.anim.PicConfirmClickListener
import app.base.BaseFragment
import app.gallery.EditSessionViewModel
import app.imaging.ScaleMode
import app.imaging.getCropImagePath
import app.imaging.rotateBitmapByExif
import app.imaging.saveBitmap
import app.imaging.scaleImage
import app.nav.NavigationHelper
import app.report.ReportManager
import app.ui.click.ClickDispatcher
import app.ui.click.ConfirmDialog
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.databinding.PicConfirmBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicConfirmFragment : BaseFragment(R.layout.pic_confirm) {
    lateinit var mViewBinding: PicConfirmBinding

    /**
     * Lazy, so the session's edit mode is read on first access only and later changes to it are
     * not seen.
     */
    val modeLabel by lazy {
        getViewModel(EditSessionViewModel::class.java).editMode.value?.let {
            // Type 2 (colour) reports "colour", any other type "enhance", and no selection
            // "unknown".
            if (it.enhanceType == 2) "colour" else "enhance"
        } ?: "unknown"
    }
    /**
     * Empty when there is no edit mode or it has no title resource; loadImageCoroutine also
     * compares this text to pick colour mode.
     */
    val titleText by lazy {
        getViewModel(EditSessionViewModel::class.java).editMode.value?.titleRes?.let {
            getString(it)
        }.orEmpty()
    }
    /**
     * Kept so onDestroy can end an animation that is still running.
     */
    private var slideAnimator: ValueAnimator? = null

    var mConfirmDialog: ConfirmDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PicConfirmBinding.inflate(inflater)
            .also { mViewBinding = it }
            .root
    }

    val handler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still posted to this handler so nothing runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
        slideAnimator?.takeIf { it.isRunning }?.let {
            it.end()
            slideAnimator = null
        }
    }

    /**
     * Slides between -48 dp and 0 over 500 ms: true animates from -48 dp up to 0, false goes back
     * down; with density 2 the offset is -(96.5).toInt() = -96 px. ConfirmOffsetListener receives
     * every animated value together with this fragment.
     */
    fun animateSlide(isMax: Boolean) {
        val start = if (isMax) {
            -(Resources.getSystem().displayMetrics.density * 48f + 0.5f).toInt()
        } else {
            0
        }
        val end = if (isMax) {
            0
        } else {
            -(Resources.getSystem().displayMetrics.density * 48f + 0.5f).toInt()
        }
        slideAnimator = ValueAnimator.ofInt(start, end).apply {
            duration = 500
            addUpdateListener(ConfirmOffsetListener(this@PicConfirmFragment, this))
            start()
        }
    }

    /**
     * onActivityCreated calls this first, so a session without an image uri fails at once with
     * IllegalStateException.
     */
    private fun getUriOrThrow(): Uri {
        val uri = getViewModel(EditSessionViewModel::class.java).imageUri.value
            ?: throw IllegalStateException("the uri is null")
        return uri
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val uri = getUriOrThrow()
        val mainViewModel = getViewModel(EditSessionViewModel::class.java)

        mViewBinding.titleBar.backButton.apply {
            // The back button and the save button each get a listener object built around this
            // fragment; the save listener also gets the uri.
            setOnClickListener(ClickDispatcher(3, this@PicConfirmFragment))
        }
        mViewBinding.titleBar.titleView.apply {
            text = titleText
        }
        mViewBinding.bottomBar.confirmButton.apply {
            setText(R.string.strSave)
            setOnClickListener(PicConfirmClickListener(this@PicConfirmFragment, uri))
        }
        Glide.with(this)
            .load(uri)
            .into(mViewBinding.picture)
        // Sends e.g. "fun_colour" or "fun_unknown", after modeLabel is resolved.
        ReportManager.report("pic_c", mapOf("event_show" to "fun_" + modeLabel))
    }

    /**
     * The edit screen gets mode 1 and the image under "left_uri".
     */
    fun navigateToEdit(uri: Uri) {
        NavigationHelper.navController(this).apply {
            navigate(R.id.action_picConfirm_to_image_edit, Bundle().apply {
                putInt("mode", 1)
                putParcelable("left_uri", uri)
            })
        }
    }

    /**
     * A crop file already saved for this uri is reused; otherwise the image is decoded in two
     * passes, bounds first and then pixels, rotated by its EXIF data and saved.
     */
    suspend fun loadImageCoroutine(uri: Uri) {
        val context = App.application
        val holder = if (File(getCropImagePath(context, uri, ScaleMode.FILE_SIZE)).exists()) {
            File(getCropImagePath(context, uri, ScaleMode.FILE_SIZE)).absolutePath
        } else {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            pfd?.fileDescriptor?.let {
                BitmapFactory.decodeFileDescriptor(it, null, options)
            }
            // Halve the size until a bitmap at 2 bytes per pixel stays under 10 MB
            var reqWidth = options.outWidth
            var reqHeight = options.outHeight
            while (reqWidth * reqHeight * 2 >= 10485760) {
                reqWidth /= 2
                reqHeight /= 2
            }
            // Example: a 4000x3000 image needs 24,000,000 bytes, which is too much, so one halving
            // gives 2000x1500 (6,000,000 bytes) and a sample size of 4000 / 2000 = 2.
            val inSampleSize = options.outWidth / reqWidth
            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize
            val holder = try {
                pfd?.fileDescriptor?.let {
                    val bitmap = BitmapFactory.decodeFileDescriptor(it, null, options)
                    val rotatedBitmap = bitmap.rotateBitmapByExif(uri)
                    rotatedBitmap.saveBitmap(uri, ScaleMode.FILE_SIZE)
                } ?: ""
            } finally {
                // The descriptor stays open across both decodes and is closed after the second
                // one, also when decoding, rotating or saving throws.
                pfd?.close()
            }
            holder
        }
        val croppedUri = Uri.fromFile(File(holder))

        // Colour mode is known by its title. Colour pictures are scaled a second time to the
        // fitted size; other modes go on with the cropped file.
        if (titleText == getString(R.string.edit_mode_colour)) {
            val smallerUri = scaleImage(context, croppedUri, calcFitSize())
            withContext(Dispatchers.Main) {
                navigateToEdit(smallerUri)
            }

        } else {
            withContext(Dispatchers.Main) {
                navigateToEdit(croppedUri)
            }

        }
    }

    /**
     * Unlike loadImageCoroutine, this skips the crop cache and only scales the given uri.
     */
    suspend fun resizeUriCoroutine(uri: Uri) {
        val context = App.application
        val smallerUri = scaleImage(context, uri, calcFitSize())
        withContext(Dispatchers.Main) {
            navigateToEdit(smallerUri)
        }
    }

    // Larger side of the picture once it is scaled to fit a 360x480 dp box
    private fun calcFitSize(): Int {
        // With density 2 the box is 720x960 px. For a 1000x2000 drawable the ratios are 1.39 and
        // 2.08, so 2.08 wins, giving 480x960, and the function returns 960.
        val drawable = mViewBinding.picture.drawable
        val fixedWidth = (Resources.getSystem().displayMetrics.density * 360f + 0.5f).toInt()
        val fixedHeight = (Resources.getSystem().displayMetrics.density * 480f + 0.5f).toInt()
        val first = drawable.intrinsicWidth * 1f
        val second = drawable.intrinsicHeight * 1f
        val targetRatio = (first / fixedWidth).coerceAtLeast(second / fixedHeight)
        val height = second / targetRatio
        val width = first / targetRatio
        return height.toInt().coerceAtLeast(width.toInt())
    }
}
