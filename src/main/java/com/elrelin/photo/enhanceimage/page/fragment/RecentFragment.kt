/*
 * Shows the editing history in a three-column grid backed by HistoryViewModel. onCreateView
 * inflates the binding. onActivityCreated then fetches the view model, sets up the bottom bar,
 * click handlers and back handling, and attaches a HistoryAdapter with spacing. It observes
 * selecting, historyLiveData and hasSelection before calling loadHistory. The lateinit fields are
 * only set once both callbacks have run, so helpers such as setLoading must not be called earlier.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.anim.LiveDataObserver
import app.anim.RecentBackCallback
import app.anim.RecentEmptyInflateListener
import app.anim.RecentResetLambda
import app.anim.RecentSelectionCallbacks
import app.anim.RecentSelectionToggle
import app.anim.RecentSpanLookup
import app.anim.ResultObserver
import app.base.BaseFragment
import app.ui.click.AboutClickListener
import app.ui.click.ButtonClickListener
import app.ui.click.NavClickListener
import com.elrelin.photo.enhanceimage.R
import databinding.RecentBinding
import app.gallery.HistoryViewModel
import app.gallery.EditSessionViewModel
import app.history.HistoryAdapter

class RecentFragment : BaseFragment(R.layout.recent) {

    internal lateinit var mAdapter: HistoryAdapter

    /**
     * Resolved lazily, so getViewModel runs on the first read of this property rather than when
     * the fragment is constructed.
     */
    internal val activityViewModel: EditSessionViewModel by lazy {
        getViewModel(EditSessionViewModel::class.java)
    }

    internal lateinit var mViewModel: HistoryViewModel

    internal lateinit var mViewBinding: RecentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = RecentBinding.inflate(inflater)
        return mViewBinding.root
    }

    internal fun setLoading(isLoading: Boolean) {
        // Writes to selecting, the same LiveData observed in onActivityCreated, so the toggle
        // observer reacts to this value; mViewModel must already be assigned or the lateinit
        // access throws.
        mViewModel.selecting.value = isLoading
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel = getViewModel(HistoryViewModel::class.java)
        mViewBinding.bottomBar.titleView.setText(R.string.history)

        mViewBinding.bottomBar.rightBtn.apply {
            setImageResource(R.drawable.main_edtior_top_about)
            // The button gets an icon and a click listener but starts hidden, so the listener can
            // only fire once something makes the button visible.
            visibility = View.GONE
            setOnClickListener(AboutClickListener(2, this@RecentFragment))
        }
        // Runs when the empty-state stub is inflated, not at this point.
        mViewBinding.stubEmpty.setOnInflateListener(RecentEmptyInflateListener(this))
        mViewBinding.bottomBar.backButton.setOnClickListener(NavClickListener(4, this))
        mViewBinding.ivAdd.setOnClickListener(ButtonClickListener(4, this))

        mAdapter = HistoryAdapter().apply {
            listener = RecentSelectionCallbacks(this@RecentFragment)
            this.onAddClick = RecentResetLambda(this@RecentFragment)
        }

        mViewBinding.rvRecent.apply {
            // The grid has 3 columns, and RecentSpanLookup decides how many of them each item
            // spans.
            layoutManager =
                GridLayoutManager(requireContext(), 3).apply {
                    spanSizeLookup = RecentSpanLookup(this@RecentFragment)
                }
            // 1dp converted to pixels
            val space = (Resources.getSystem().displayMetrics.density * 1.0f + 0.5f).toInt()
            addItemDecoration(HistoryAdapter.SpacingDecoration(space))
            adapter = mAdapter
        }

        mViewModel.selecting.observe(viewLifecycleOwner, LiveDataObserver(0, RecentSelectionToggle(this)))
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, RecentBackCallback(this))
        mViewModel.historyLiveData.observe(viewLifecycleOwner, ResultObserver(0, this))
        mViewModel.hasSelection.observe(viewLifecycleOwner, LiveDataObserver(2, this))

        // The load starts only after the observers are attached, and its results arrive through
        // historyLiveData.
        mViewModel.loadHistory()
    }

}
