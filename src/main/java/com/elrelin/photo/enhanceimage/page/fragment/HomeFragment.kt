/*
 * Drives the home screen: onActivityCreated binds the view, attaches listeners to the buttons and
 * the back key, and either plays a 500 ms fade-in of logo and slogan or sets views straight to
 * their end state, as the companion flag shouldPlayIntro decides. Pay status comes from
 * MainViewModel, observed from onCreate and refreshed on EventBus message events while registered
 * (onViewCreated to onDestroy). One zoom ValueAnimator is shared by playZoomAnimation,
 * isAnimationRunning and onDestroyView, so only one zoom runs at a time. onPause restores buttons
 * and needs mViewBinding, which is set in onActivityCreated.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import app.base.BaseFragment
import app.anim.CheckedChangeDispatcher
import app.anim.ClickAnimUpdateListener
import app.ui.click.FragmentClickDispatcher
import app.anim.ScreenClickDispatcher
import app.anim.HomeAnimationLambda
import app.anim.HomeVisibilityLambda
import app.anim.ObserverAdapter
import app.anim.ViewClickDispatcher
import app.gallery.EditSessionViewModel
import app.history.ClickDispatcher as HistoryClickDispatcher
import app.imaging.AnimationEndListener
import app.imaging.fadeIn
import app.report.ReportManager
import app.ui.click.ButtonClickListener
import app.ui.click.ClickDispatcher
import app.ui.click.NavClickListener
import vip.MessageReadEvent
import app.push.MessageChangedEvent
import databinding.HomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref

class HomeFragment : BaseFragment(R.layout.home) {
    /**
     * Set by playZoomAnimation; it is nulled in onDestroyView only if still running, so a finished
     * animator can stay referenced here.
     */
    private var zoomAnimator: ValueAnimator? = null
    lateinit var mViewBinding: HomeBinding
    /**
     * Nullable copy of the binding, cleared in onDestroyView, while mViewBinding keeps the last
     * binding after the view is gone.
     */
    var cachedBinding: HomeBinding? = null
    private val viewModel: MainViewModel by viewModels()
    lateinit var mMainActivityViewModel: EditSessionViewModel
    /**
     * Computed once on first use from the fragment's resources, so the fragment must be attached
     * by then; 1080x1920 gives exactly 16/9 and is not short, while 1080x1800 gives about 1.67 and
     * is.
     */
    private val isShortScreen by lazy {
        val displayMetrics = resources.displayMetrics
        val screenRatio = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat()
        screenRatio < 16f / 9f
    }

    /**
     * Runs on the main thread. After a message read, the status is refreshed only once the unread
     * count (lastStatus) is down to zero or less.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageRead(event: MessageReadEvent) {
        if (event.isSuccess && MainViewModel.lastStatus <= 0) {
            viewModel.refreshStatus()
        }
    }

    /**
     * Unlike onMessageRead, any change event refreshes without a condition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageChanged(event: MessageChangedEvent) {
        viewModel.refreshStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment, not the view, as lifecycle owner, so this one observer lasts
        // across view re-creations; HomeVisibilityLambda receives this fragment.
        viewModel.payStatus.observe(
            this,
            ObserverAdapter(
                1,
                HomeVisibilityLambda(this)
            )
        )
        // Asks for a fresh status right after the observer is attached.
        viewModel.refreshStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs for each new view but onDestroy only once, and EventBus throws on
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy();
        // onMessageRead touches only the view model, so events may still arrive while no view
        // exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() jumps to the final value, so the update listener sees the last frame before the
        // animator is dropped.
        if (isAnimationRunning()) {
            zoomAnimator!!.end()
            zoomAnimator = null
        }
        cachedBinding = null
    }

    fun playZoomAnimation(targetView: View, onEnd: () -> Unit) {
        // A tap during a running zoom is ignored rather than restarting it.
        if (isAnimationRunning()) {
            return
        }
        // Shared flag updated by the update listener while the animation runs
        val isShowingText = Ref.BooleanRef()
        // Animates a factor from 1 to 4 over 300 ms; the update listener gets the view, this
        // fragment and onEnd.
        zoomAnimator = ValueAnimator.ofFloat(1f, 4f).apply {
            addUpdateListener(
                ClickAnimUpdateListener(
                    isShowingText,
                    targetView,
                    this@HomeFragment,
                    onEnd
                )
            )
            duration = 300
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        val improveButton = mViewBinding.btnImageImprove
        // Repeating the shift is harmless because shiftUpMargin starts from the margin saved in
        // the tag.
        if (checkShortScreen()) {
            shiftUpMargin(improveButton)
        }
        resetViewState(improveButton)
        resetViewState(mViewBinding.btnImageColoring)
        resetViewState(mViewBinding.btnImageComingSoon)
        resetViewState(mViewBinding.btnInstructions)
        // The zoom faded these with the buttons: Home comes back whole.
        listOf(mViewBinding.backgroundView, mViewBinding.headerView, mViewBinding.contentView, mViewBinding.footerView).forEach { it.alpha = 1f }
    }

    /**
     * False both when no animator exists and when the last one has finished.
     */
    fun isAnimationRunning() = zoomAnimator?.isRunning == true
    fun checkShortScreen(): Boolean {
        return isShortScreen
    }

    /**
     * Undoes the scale and alpha a zoom leaves on a button.
     */
    fun resetViewState(view: FrameLayout) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
    }

    /**
     * Each animator runs from 0 to 1 and has no duration of its own; the caller sets timing and
     * plays them.
     */
    fun createFadeInAnimators(view: FrameLayout): List<Animator> {
        return listOf(
            ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        )
    }

    // Moves the view up by 50dp
    fun shiftUpMargin(view: View) {
        val parentParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Rounded half up in pixels: at density 3, 3 * 50 + 0.5 = 150.5 truncates to 150.
        val offset = (Resources.getSystem().displayMetrics.density * 50f + 0.5f).toInt()
        // Subtracted from the layout's margin, kept in the tag at the first call, so a view shifted
        // again (onPause) stays 50dp up.
        val layoutMargin = view.tag as? Int ?: parentParams.topMargin.also { view.tag = it }
        // With a layout margin of 400 px at density 3, the margin becomes 250 px however often
        // this runs.
        parentParams.topMargin = layoutMargin - offset
        view.layoutParams = parentParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds to the view already inflated from R.layout.home instead of inflating a new one.
        val binding = HomeBinding.bind(requireView())
        cachedBinding = binding
        mViewBinding = binding
        val viewModelStoreOwner = requireActivity()
        // Activity-scoped, so this instance is shared with anything else that uses the same
        // activity as owner.
        mMainActivityViewModel = ViewModelProvider(viewModelStoreOwner).get(EditSessionViewModel::class.java)
        mViewBinding.btnPrimaryIcon.setOnClickListener(ViewClickDispatcher(this, 2))
        mViewBinding.btnSecondaryIcon.setOnClickListener(FragmentClickDispatcher(this, 2))
        mViewBinding.btnImageImprove.setOnClickListener(ButtonClickListener(2, this))
        mViewBinding.btnImageColoring.setOnClickListener(NavClickListener(2, this))
        mViewBinding.btnImageComingSoon.setOnClickListener(ClickDispatcher(2, this))
        mViewBinding.btnInstructions.setOnClickListener(ScreenClickDispatcher(0, this))
        // Tied to viewLifecycleOwner so the callback is removed with the view; back closes the
        // activity instead of popping a back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
        // Margins are shifted before the fade so the views appear at their final place.
        if (shouldPlayIntro) {
            if (isShortScreen) {
                shiftUpMargin(mViewBinding.imgLogo)
                shiftUpMargin(mViewBinding.imgSolgan)
                shiftUpMargin(mViewBinding.sloganAnim)
                shiftUpMargin(mViewBinding.btnImageImprove)
            }
            // The 500 ms duration applies to every child. HomeAnimationLambda runs when the set ends.
            val showOnceAnimator = AnimatorSet().setDuration(500L)
            showOnceAnimator.addListener(AnimationEndListener(HomeAnimationLambda(this)))

            showOnceAnimator.playTogether(mViewBinding.imgLogo.fadeIn(), mViewBinding.imgSolgan.fadeIn())
            showOnceAnimator.start()
            // Cleared once started, so later views of this or any other instance take the else
            // branch.
            shouldPlayIntro = false
        } else {
            // Puts the views in the state the intro would have left them in.
            mViewBinding.imgDecor.visibility = View.VISIBLE
            mViewBinding.btnPrimaryIcon.alpha = 1f
            mViewBinding.btnSecondaryIcon.alpha = 1f
            mViewBinding.imgSolgan.alpha = 1f
            // Each term is rounded to pixels separately: at density 3, 338 - 767 = -429 px, or
            // -429 - 150 = -579 px on a short screen.
            mViewBinding.imgSolgan.translationY = (112.5f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                .toFloat() - (255.5f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                .toFloat() - (if (isShortScreen) (50f * Resources.getSystem().displayMetrics.density + 0.5f).toInt() else 0)
                .toFloat()
            mViewBinding.imgSolgan.setImageResource(R.drawable.image_logo)
            mViewBinding.sloganAnim.visibility = View.GONE
            val improveButton = mViewBinding.btnImageImprove
            if (isShortScreen) {
                shiftUpMargin(improveButton)
            }
            resetViewState(improveButton)
            resetViewState(mViewBinding.btnImageColoring)
            resetViewState(mViewBinding.btnImageComingSoon)
            resetViewState(mViewBinding.btnInstructions)
        }

        // Hidden, yet its listener is still attached.
        mViewBinding.switchMode.visibility = View.GONE
        mViewBinding.switchMode.setOnCheckedChangeListener(CheckedChangeDispatcher(0, this))
        mViewBinding.imgEntrance.setOnClickListener(HistoryClickDispatcher(2, this))
        // Reported each time the view is set up, not only on the first show.
        ReportManager.report("home_page", mapOf("event" to "show"))
    }
    /**
     * The flag is a static field, shared by every instance of the fragment.
     */
    companion object {
        // Plays the intro animation the next time the view is set up
        @JvmField
        var shouldPlayIntro = false
    }
}
