/*
 * Shows the loaded images in a three-column grid with per-album filtering. onCreateView builds an
 * AlbumBinding from the inflated layout. onActivityCreated wires the adapter, layout manager,
 * click and inflate listeners, obtains the AlbumViewModel and observes its image and album
 * LiveData for the view's lifetime. onResume then starts ImageListLoader on the IO dispatcher,
 * relying on viewModel having been set earlier in onActivityCreated. The companion helpers push
 * filtered or full image lists into the adapter, holding the fragment's own monitor while they
 * read the view model's lists.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrelin.photo.enhanceimage.R
import databinding.IncludeBottomBarBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.AlbumEmptyStateLambda
import app.anim.AlbumFragmentListener
import app.anim.AlbumImageSelectListener
import app.anim.AlbumInflateListener
import app.anim.AlbumListUpdateLambda
import app.anim.AlbumSpanListener
import app.anim.GridSpacingDecoration
import app.anim.LiveDataObserver
import app.anim.ObserverAdapter
import app.base.BaseFragment
import app.databinding.AlbumBinding
import app.gallery.AlbumViewModel
import app.gallery.ImageListLoader
import app.imagepicker.Album
import app.imagepicker.ImageItem
import app.imagepicker.ImagePickerAdapter
import app.ui.click.ClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumFragment : BaseFragment(R.layout.album) {
    lateinit var viewBinding: AlbumBinding
    lateinit var viewModel: AlbumViewModel
    var pendingReload: Boolean = false
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    val adapter = ImagePickerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.album, null, false)

        val emptyStub = rootView.findViewById<ViewStub>(R.id.empty_stub)
        if (emptyStub != null) {
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                val titleBarView = rootView.findViewById<View>(R.id.title_bar)
                if (titleBarView != null) {
                    val bindTitleBar = IncludeBottomBarBinding.bind(titleBarView)

                    viewBinding = AlbumBinding(
                        rootView as ConstraintLayout,
                        emptyStub,
                        recyclerView,
                        bindTitleBar
                    )
                    return viewBinding.root
                }
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.getResources().getResourceName(R.id.title_bar))
                )
            }
            throw NullPointerException(
                "Missing required view with ID: "
                    .plus(rootView.getResources().getResourceName(R.id.recycler_view))
            )
        }
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.getResources().getResourceName(R.id.empty_stub))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the RecyclerView unregister from it, so the adapter kept by
        // this fragment no longer refers to the destroyed view tree.
        viewBinding.recyclerView.setAdapter(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the list; viewModelScope
        // cancels the load when the view model is cleared, and the IO dispatcher keeps it off the
        // main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ImageListLoader(viewModel).load()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.titleBar.backButton.setOnClickListener(ClickDispatcher(1, this@AlbumFragment))
        viewBinding.titleBar.titleView.setText(this@AlbumFragment.getString(R.string.album_title))
        adapter.listener = AlbumImageSelectListener(this@AlbumFragment)

        val layoutManager = GridLayoutManager(requireActivity(), 3)

        // The lookup decides, per position, how many of the three spans an item covers.
        layoutManager.setSpanSizeLookup(AlbumSpanListener(this@AlbumFragment))
        viewBinding.recyclerView.addItemDecoration(GridSpacingDecoration())
        viewBinding.recyclerView.setLayoutManager(layoutManager)
        viewBinding.recyclerView.setAdapter(adapter)

        val albumFragmentListener = AlbumFragmentListener(this@AlbumFragment)
        adapter.albumClickListener = albumFragmentListener

        // Set before the stub can first become visible, because showing a ViewStub inflates it
        // once and fires this callback then.
        viewBinding.emptyStub.setOnInflateListener(AlbumInflateListener(this@AlbumFragment))
        viewModel = getViewModel(AlbumViewModel::class.java)

        // Observing with the view's lifecycle owner drops both observers when the view is
        // destroyed, so they never touch a stale viewBinding.
        viewModel.imageListLiveData.observe(getViewLifecycleOwner(), LiveDataObserver(0, AlbumEmptyStateLambda(this@AlbumFragment)))
        viewModel.albumListLiveData.observe(getViewLifecycleOwner(), ObserverAdapter(0, AlbumListUpdateLambda(this@AlbumFragment) as (Any?) -> Any?))
    }

    companion object {
        // Shows only the images that belong to the given album.
        @JvmStatic
        fun submitImagesForAlbum(
            fragment: AlbumFragment,
            album: Album,
            currentAlbums: ArrayList<*>
        ) {
            // Example: with type 2 and three albums, only images whose type is 2 are kept.
            // With type 3, or with no albums, the result is empty and the grid is cleared.
            val columnIndex = album.type
            val filteredImages = ArrayList<ImageItem>()

            // album.type serves both as the index checked against the album count and as the value
            // an image's type must equal.
            if (columnIndex < currentAlbums.size) {
                // Locks the same monitor as refreshAllImages, so reading the image list does not
                // interleave with a full refresh on another thread; the adapter update happens
                // after the lock is released.
                synchronized(fragment) {
                    // The !! throws NullPointerException if the image list has never been set.
                    val currentImages = fragment.viewModel.imageListLiveData.value!!
                    for (image in currentImages) {
                        if (image.type == columnIndex) {
                            filteredImages.add(image)
                        }
                    }
                }
            }

            fragment.adapter.setImages(filteredImages)
        }

        // Shows all images; the empty view replaces the list when there are neither images nor albums.
        @JvmStatic
        fun refreshAllImages(fragment: AlbumFragment) {
            synchronized(fragment) {
                // Passes the LiveData's current value as is, which is null before any load.
                fragment.adapter.setImages(fragment.viewModel.imageListLiveData.value)
                val images = fragment.viewModel.imageListLiveData.value
                var isEmpty = false
                // The empty view needs both lists non-null and empty; 0 images with 2 albums, or a
                // null album list, keeps the grid visible.
                if (images != null && images.size == 0) {
                    val albums = fragment.viewModel.albumListLiveData.value
                    isEmpty = albums != null && albums.size == 0
                }
                if (isEmpty) {
                    fragment.viewBinding.recyclerView.visibility = View.GONE
                    // Making a ViewStub visible inflates its layout on first use; later visibility
                    // calls on the stub are applied to the inflated view.
                    fragment.viewBinding.emptyStub.visibility = View.VISIBLE
                } else {
                    fragment.viewBinding.recyclerView.visibility = View.VISIBLE
                    fragment.viewBinding.emptyStub.visibility = View.GONE
                }
            }
        }
    }
}
