/*
 * Shows an image beside its enhanced version and lets the user compare, view and save the result.
 * Mode 2 loads both given pictures at once. Any other mode loads the left picture, starts a
 * loading animation and asks ImageEnhanceViewModel to enhance it; results come back through
 * resultLiveData to ProcessResultHandler. viewBinding is built in onCreateView and every later
 * lifecycle method relies on it. While resumed, a connectivity receiver opens a retry dialog in
 * mode 1 when the network drops, and SaveConfirmCallback writes the result off the main thread.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.view.imagecompare.AutoFixImageView
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView
import databinding.EditorBinding
import app.ui.click.ButtonClickListener
import app.ui.click.ConfirmDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.anim.ClickDispatcher
import app.anim.LiveDataForwarder
import app.anim.ProcessResultHandler
import app.anim.ProgressUpdateListener
import listener.RetryDialogListener
import app.anim.TouchDispatcher
import app.anim.ViewClickDispatcher
import app.report.ReportManager
import app.imaging.ImageLoadCallback
import app.imaging.NetworkUtil
import app.imaging.fileExist
import app.imaging.loadBitmap
import app.gallery.ImageEnhanceViewModel
import app.gallery.EditSessionViewModel

class EditorFragment : BaseFragment(R.layout.fragment_editor) {
    /**
     * Falls back to 1 when the "mode" key is absent, but throws IllegalStateException on first
     * read if the fragment has no arguments. onActivityCreated takes the two-picture path only for
     * 2; every other value takes the enhancement path.
     */
    internal val mode: Int by lazy { (arguments ?: error("mode is empty")).getInt("mode", 1) }
    /**
     * Lazy, so a missing "left_uri" throws only on first access, which is in onActivityCreated or
     * startProgress.
     */
    internal val leftUri by lazy { arguments?.getParcelable<Uri>("left_uri") ?: error("left uri is empty") }
    /**
     * Only the mode 2 branch of onActivityCreated reads this, so other modes never need a
     * "right_uri" argument.
     */
    private val rightUri by lazy { arguments?.getParcelable<Uri>("right_uri") ?: error("right uri is empty") }
    /**
     * Assigned only in onCreateView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: EditorBinding

    private val sharedModel by lazy { getViewModel(EditSessionViewModel::class.java) }
    private val viewModel by lazy { viewModelLazy.value.get(ImageEnhanceViewModel::class.java) }

    /**
     * Filled asynchronously by the bitmap load callbacks, so both may still be unset after
     * onActivityCreated returns.
     */
    internal lateinit var leftBitmap: Bitmap
    /**
     * In this class only the mode 2 load assigns it, which is why showResultImage checks
     * isInitialized before use.
     */
    internal lateinit var rightBitmap: Bitmap

    /**
     * Kept so stopProgress and onDestroyView can end the progress and fade animations they did not
     * start.
     */
    private var waitAnimator: ValueAnimator? = null
    private var fadeAnimator: ObjectAnimator? = null

    private var dialog: ConfirmDialog? = null
    /**
     * Set to 1 by showRetryDialog; with a resumed dialog, it stops a second dialog opening.
     */
    private var dialogState = 0

    /**
     * Used in report event names. If editMode holds no value, toString on the null gives
     * the text "null".
     */
    internal val resultId: String by lazy { sharedModel.editMode.value?.enhanceType.toString() }

    /**
     * Starts true, so showResultImage does nothing until the flag is cleared; the mode 2 branch of
     * onActivityCreated clears it at once.
     */
    internal var isBusy = true

    /**
     * Registered in onResume and unregistered in onPause, so the two calls stay paired across each
     * resume and pause.
     */
    private val networkReceiver = ConnectivityReceiver()

    /**
     * Mode 1 takes the title resource of the current edit mode and yields an empty string when
     * there is none. Other modes choose by the "functionType" argument: 0 gives
     * function_name_enhance and any other value, for example 3, gives function_name_colour.
     */
    private val functionText: String by lazy {
        val functionTextRes =
            when (mode) {
                1 ->
                    getViewModel(EditSessionViewModel::class.java).editMode.value?.titleRes ?: return@lazy ""
                else -> {
                    if ((arguments ?: error("functionType is empty")).getInt("functionType", 0) == 0) R.string.function_name_enhance
                    else R.string.function_name_colour
                }
            }
        getString(functionTextRes)
    }

    // True when the shown function text is not the one used for functionType 0
    val isOtherFunction: Boolean by lazy { functionText != getString(R.string.function_name_enhance) }

    /**
     * Inflates without a parent and looks up each required view in turn. id always holds the view
     * being looked up, so the exception names the first missing one: if fadeImage is absent, the
     * message carries the resource name of R.id.fadeImage. The root is cast to ConstraintLayout,
     * so a layout with another root type throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val editor = inflater.inflate(R.layout.fragment_editor, null, false)
        var id = R.id.loadingLayout
        val loadingLayout = editor.findViewById<LinearLayout>(id)
        if (loadingLayout != null) {
            id = R.id.rightImage
            val rightImage = editor.findViewById<ImageView>(id)
            if (rightImage != null) {
                id = R.id.ivLeft
                val imageCompareView = editor.findViewById<ImageCompareView>(id)
                if (imageCompareView != null) {
                    id = R.id.resultLayout
                    val resultLayout = editor.findViewById<FrameLayout>(id)
                    if (resultLayout != null) {
                        id = R.id.fadeImage
                        val autoFixView = editor.findViewById<AutoFixImageView>(id)
                        if (autoFixView != null) {
                            id = R.id.lottieView
                            val lottieView = editor.findViewById<LottieAnimationView>(id)
                            if (lottieView != null) {
                                id = R.id.progressBar
                                val progressBar = editor.findViewById<ProgressBar>(id)
                                if (progressBar != null) {
                                    id = R.id.bottomBar
                                    val bottomBarView = editor.findViewById<View>(id)
                                    if (bottomBarView != null) {
                                        val includeBottomBarBinding =
                                            IncludeBottomBarBinding.bind(
                                                bottomBarView
                                            )
                                        id = R.id.titleText
                                        val titleText = editor.findViewById<TextView>(id)
                                        if (titleText != null) {
                                            val root = editor as ConstraintLayout
                                            viewBinding = EditorBinding(root, loadingLayout, rightImage, imageCompareView, resultLayout, autoFixView, lottieView, progressBar, includeBottomBarBinding, titleText)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val name = editor.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    /**
     * Ends a running fade and the wait animation so neither keeps updating views after they are
     * torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fadeAnimator?.let {
            if (it.isRunning) {
                it.end()
                fadeAnimator = null
            }
        }
        stopProgress()
        viewModel.resultLiveData.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps the Lottie loading animation from running
        // while the fragment is not in the foreground.
        viewBinding.lottieView.pauseAnimation()
        requireContext().unregisterReceiver(networkReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Each delivered connectivity change reaches ConnectivityReceiver while the fragment is
        // resumed.
        requireContext().registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        viewBinding.lottieView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Each
        // result goes through LiveDataForwarder with tag 0 to ProcessResultHandler.
        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            LiveDataForwarder(0, ProcessResultHandler(this@EditorFragment))
        )
    }

    /**
     * The animation part runs only when Lottie is not already playing, so a repeated call does not
     * stack a second wait animator. The report and the enhancement request still happen on every
     * call.
     */
    fun startProgress() {
        if (!viewBinding.lottieView.isAnimating) {
            viewBinding.loadingLayout.visibility = View.VISIBLE
            viewBinding.lottieView.playAnimation()
            viewBinding.progressBar.setProgress(50)
            // With a progress maximum of 100 this animates 0 to 90 over 8 seconds, slowing near
            // the end. Each value goes to ProgressUpdateListener.
            val animator = ValueAnimator.ofInt(0, (viewBinding.progressBar.max * 0.9).toInt())
            animator.duration = 8000
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(ProgressUpdateListener(this@EditorFragment))
            animator.start()
            waitAnimator = animator
        }
        val params: Map<String, String> =
            mapOf(
                Pair("event", "fun_" + resultId + "_req")
            )
        ReportManager.report(
            "request",
            params
        )
        val editMode = sharedModel.editMode.value
        // No request is made when there is no edit mode, because the enhancement type comes from
        // it.
        if (editMode != null) { viewModel.enhanceImage(requireContext(), leftUri, editMode.enhanceType)
        }
    }

    /**
     * true fades rightBitmap in over the compare view; false hides it again.
     */
    fun showResultImage(result: Boolean) {
        // No result yet (a failed request, or mode 2 before or without its right picture): nothing
        // to show.
        if (isBusy || !this::rightBitmap.isInitialized) {
            return
        }
        if (result) {
            viewBinding.resultLayout.visibility = View.VISIBLE
            viewBinding.fadeImage.setImageBitmap(rightBitmap)
            // Alpha runs from 0 to 1 over 300 ms, so the result appears gradually on top of the
            // comparison.
            val animator = ObjectAnimator.ofFloat(viewBinding.fadeImage, "alpha", 0f, 1f)
            animator.setDuration(300)
            animator.start()
            fadeAnimator = animator
        } else {
            fadeAnimator?.let {
                if (it.isRunning) {
                    it.end()
                    fadeAnimator = null
                }
            }
            // INVISIBLE keeps the overlay's place in the layout. Resetting alpha to 0 lets the
            // next fade start from fully transparent.
            viewBinding.resultLayout.visibility = View.INVISIBLE
            viewBinding.fadeImage.setAlpha(0f)
        }
    }

    /**
     * Hides the loader, cancels Lottie and ends a running wait animator. end() jumps the animator
     * to its final value, so the listener sees the 90 % value once more.
     */
    fun stopProgress() {
        viewBinding.loadingLayout.visibility = View.GONE
        viewBinding.lottieView.cancelAnimation()
        waitAnimator?.let {
            if (it.isRunning) {
                it.end()
                waitAnimator = null
            }
        }
    }

    @SuppressLint(
        "ClickableViewAccessibility"
    )
    /**
     * Wires every listener and starts loading once the activity exists, after onCreateView has set
     * viewBinding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.bottomBar.backButton.setOnClickListener(ViewClickDispatcher(this@EditorFragment, 1))
        val saveButton = viewBinding.bottomBar.rightBtn
        // The save button starts disabled, so nothing can be saved before a result exists.
        saveButton.isEnabled = false
        saveButton.setImageResource(R.drawable.save_button)
        saveButton.setOnClickListener(ClickDispatcher(0, this@EditorFragment, saveButton))
        val activity: ComponentActivity = requireActivity()
        val owner = viewLifecycleOwner
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back presses go
        // to handleBack instead of popping directly.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handleBack()
            }
        }.let { activity.onBackPressedDispatcher.addCallback(owner, it) }
        if (sharedModel.editMode.value != null) { viewBinding.bottomBar.titleView.setText(functionText)
        }
        if (mode == 2) {
            isBusy = false
            // When the left file exists, both pictures load, and the hint animation runs once the
            // right one has arrived.
            if (leftUri.fileExist()) {
                loadBitmap(requireContext(), leftUri) { leftBitmap = it
                    viewBinding.imageCompareView.setLeftBitmap(leftBitmap)
                }
                loadBitmap(requireContext(), rightUri) { rightBitmap = it
                    viewBinding.imageCompareView.setRightBitmap(rightBitmap)
                    viewBinding.imageCompareView.playHintAnimation()
                }
            } else {
                // When the left file is missing, the right picture fills the left slot.
                // rightBitmap then stays unset, so showResultImage returns early.
                val context = requireContext()
                val request = Glide.with(context).asBitmap()
                val builder = request.load(rightUri)
                val target = ImageLoadCallback { leftBitmap = it
                    viewBinding.imageCompareView.setLeftBitmap(leftBitmap)
                }
                builder.into(
                    target
                )
            }
            // No request runs in mode 2, so the loader is hidden at once.
            viewBinding.loadingLayout.visibility = View.GONE
        } else {
            val context = requireContext()
            val request = Glide.with(context).asBitmap()
            val builder = request.load(leftUri)
            val target = ImageLoadCallback { leftBitmap = it
                viewBinding.imageCompareView.setLeftBitmap(leftBitmap)
            }
            builder.into(
                target
            )
            // Requests enhancement of leftUri right after its load is queued. Glide loads
            // asynchronously, so the request does not wait for the left bitmap.
            startProgress()
        }
        // Reports the tap in mode 1 only. It then shows the result, which does nothing while
        // isBusy is set.
        viewBinding.imageCompareView.setImageClickListener {
            if (mode == 1) {
                val params = mapOf(
                    Pair("c_pic", ("fun_" + resultId))
                )
                ReportManager.report(
                    "fun_page",
                    params
                )
            }
            showResultImage(true)
        }
        viewBinding.resultLayout.setOnClickListener(ButtonClickListener(1, this@EditorFragment))
        viewBinding.fadeImage.setOnTouchListener(TouchDispatcher(0, this@EditorFragment))
        viewBinding.imageCompareView.setOnSlideTouchListener(
            object : ImageCompareView.OnSlideTouchListener {
                // Only slides in mode 1 are reported, under the same "fun_page" event as taps and
                // saves.
                override fun onSlideStart() {
                    if (mode == 1) {
                        val params = mapOf(
                            Pair("c_slide", ("fun_" + resultId))
                        )
                        ReportManager.report(
                            "fun_page",
                            params
                        )
                    }
                }
            }
        )
    }

    /**
     * While the save button is not clickable, as after SaveConfirmCallback starts a save, back is
     * ignored. Otherwise the first back hides a visible result overlay and only the next one
     * leaves the screen.
     */
    fun handleBack() {
        val saveButton = viewBinding.bottomBar.rightBtn
        if (!saveButton.isClickable()) { return
        }
        val resultLayout = viewBinding.resultLayout
        if (resultLayout.visibility == View.VISIBLE) { viewBinding.resultLayout.visibility = View.INVISIBLE
        } else { findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * The guard stops a second dialog from stacking on a resumed one, as when several
         * connectivity broadcasts arrive in a row. The dialog goes into childFragmentManager with
         * the tag "confirm", and RetryDialogListener handles its buttons.
         */
        internal fun showRetryDialog(fragment: EditorFragment) {
            val current = fragment.dialog
            if (current != null && current.isResumed && fragment.dialogState == 1) {
                return
            }
            fragment.dialogState = 1
            val confirmDialog = ConfirmDialog()
            val code = if (NetworkUtil.isConnected()) 1 else 0
            // The network state selects the texts: 0 (no network) uses one set of strings and 1
            // (the service failed) uses another.
            if (code != 0) {
                if (code == 1) {
                    confirmDialog.title = fragment.resources.getString(R.string.editor_fail_title)
                    confirmDialog.confirmText = fragment.resources.getString(R.string.editor_fail_retry)
                    confirmDialog.cancelText = fragment.resources.getString(R.string.editor_fail_cancel)
                }
            } else {
                confirmDialog.title = fragment.resources.getString(R.string.editor_no_net_title)
                confirmDialog.confirmText = fragment.resources.getString(R.string.editor_no_net_retry)
                confirmDialog.cancelText = fragment.resources.getString(R.string.editor_no_net_cancel)
            }
            confirmDialog.iconRes = R.drawable.icon_image_processing
            confirmDialog.listener = RetryDialogListener(confirmDialog, fragment)
            fragment.dialog = confirmDialog
            confirmDialog.show(fragment.childFragmentManager, "confirm")
        }
    }

    /**
     * Acts only when the network is down and mode is 1; broadcasts that report a restored
     * connection are ignored.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val fragment = this@EditorFragment
            if (!NetworkUtil.isConnected()) {
                if (fragment.mode == 1) { showRetryDialog(fragment)
                }
            }
        }
    }

    /**
     * Receives the answer of the save confirmation; a false answer leaves everything unchanged.
     */
    class SaveConfirmCallback(
        private val view: ImageView,
        private val fragment: EditorFragment
    ) : Function1<Boolean, Unit> {
        override fun invoke(confirmed: Boolean) {
            if (!confirmed) {
                return
            } else {
                // Making the button unclickable both blocks a second save and makes handleBack
                // ignore back presses until a failure frees it.
                view.setClickable(false)
                if (fragment.mode == 1) {
                    val params = mapOf(
                        Pair("c_save", ("fun_" + fragment.resultId))
                    )
                    ReportManager.report(
                        "fun_page",
                        params
                    )
                }
                val lifecycleScope = fragment.lifecycleScope
                val saver = BitmapSaver(fragment, view)
                // A save that fails (no media store row, no stream) shows pic_save_fail and frees
                // the button again.
                val onFail = CoroutineExceptionHandler { _, _ ->
                    lifecycleScope.launch {
                        Toast.makeText(fragment.requireContext(), R.string.pic_save_fail, Toast.LENGTH_SHORT).show()
                        view.isClickable = true
                    }
                }
                // The save runs on the IO dispatcher. The failure handler launches again on
                // lifecycleScope, whose default dispatcher is the main thread, because the Toast
                // and the button change must not run on an IO thread.
                lifecycleScope.launch(Dispatchers.IO + onFail) { saver.save() }
            }
        }
    }
}
