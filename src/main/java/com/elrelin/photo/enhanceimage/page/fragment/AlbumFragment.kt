package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.m0_2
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
import app.coroutine.CoroutineHelper
import app.databinding.AlbumBinding
import app.gallery.AlbumViewModel
import app.gallery.ImageListLoader
import app.imagepicker.Album
import app.imagepicker.ImageItem
import app.imagepicker.ImagePickerAdapter
import app.ui.click.ClickDispatcher
import app.util.DispatcherHolder
import app.view.ViewFinder

class AlbumFragment : BaseFragment(2131427396) {
    lateinit var viewBinding: AlbumBinding
    lateinit var viewModel: AlbumViewModel
    var pendingReload: Boolean = false
    val adapter = ImagePickerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, like the other fragments; the framework attaches the returned
        // root.
        val rootView: View = inflater.inflate(2131427396, null, false)

        // The first required view that is missing throws NullPointerException naming its resource.
        val find = ViewFinder.find(rootView, 2131230824) as ViewStub?
        if (find != null) {
            val findViewById2 = ViewFinder.find(rootView, 2131231039) as RecyclerView?
            if (findViewById2 != null) {
                val findViewById3 = ViewFinder.find(rootView, 2131231376) as View?
                if (findViewById3 != null) {
                    val bindTitleBar = m0_2.b(findViewById3)

                    viewBinding = AlbumBinding(
                        rootView as ConstraintLayout,
                        find,
                        findViewById2,
                        bindTitleBar
                    )
                    return viewBinding.root
                }
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.getResources().getResourceName(2131231376))
                )
            }
            throw NullPointerException(
                "Missing required view with ID: "
                    .plus(rootView.getResources().getResourceName(2131231039))
            )
        }
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.getResources().getResourceName(2131230824))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view. Detaching it lets the destroyed
        // RecyclerView be released.
        viewBinding.recyclerView.setAdapter(null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the image list off the main thread on every resume. viewModel is already set,
        // because onActivityCreated runs before onResume.
        CoroutineHelper.launch(
            CoroutineHelper.scope(viewModel),
            DispatcherHolder.io,
            INITIAL_VALUE,
            ImageListLoader(viewModel, null),
            2
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewBinding.titleBar.b as ImageView).setOnClickListener(ClickDispatcher(1, this@AlbumFragment))
        (viewBinding.titleBar.d as TextView).setText(this@AlbumFragment.getString(2131755109))
        adapter.onImageClickListener = AlbumImageSelectListener(this@AlbumFragment)

        requireActivity()
        val layoutManager = GridLayoutManager()

        layoutManager.setSpanSizeLookup(AlbumSpanListener(this@AlbumFragment))
        viewBinding.recyclerView.addItemDecoration(GridSpacingDecoration())
        viewBinding.recyclerView.setLayoutManager(layoutManager)
        viewBinding.recyclerView.setAdapter(adapter)

        val albumFragmentListener = AlbumFragmentListener(this@AlbumFragment)
        adapter.setOnAlbumClickListener(albumFragmentListener)

        // Must be set before the observers below can fire. Making the stub VISIBLE inflates it,
        // and the listener runs only on that first inflation.
        viewBinding.emptyStub.setOnInflateListener(AlbumInflateListener(this@AlbumFragment))
        // Must be assigned before observing here and before onResume launches the loader.
        viewModel = getViewModel(AlbumViewModel::class.java)

        // Observing with the view lifecycle owner stops callbacks after onDestroyView, so they
        // never touch a released binding.
        viewModel.images.observe(getViewLifecycleOwner(), LiveDataObserver(INITIAL_VALUE, AlbumEmptyStateLambda(this@AlbumFragment)))
        viewModel.albums.observe(getViewLifecycleOwner(), ObserverAdapter(INITIAL_VALUE, AlbumListUpdateLambda(this@AlbumFragment)))
    }

    companion object {
        const val INITIAL_VALUE = 0

        // Shows only the images that belong to the given album.
        @JvmStatic
        fun submitImagesForAlbum(
            fragment: AlbumFragment,
            album: Album,
            currentAlbums: ArrayList<*>
        ) {
            // Example: with index 2 and three albums, only images whose albumIndex is 2 are kept.
            // With index 3, or with no albums, the result is empty and the grid is cleared.
            val columnIndex = album.index
            val filteredImages = ArrayList<ImageItem>()

            if (columnIndex < currentAlbums.size) {
                // Shares the fragment lock with refreshAllImages, so filtering and full refreshes
                // do not interleave.
                synchronized(fragment) {
                    // Throws NullPointerException if images has no value yet.
                    val currentImages = fragment.viewModel.images.value!!
                    for (image in currentImages) {
                        if (image.albumIndex == columnIndex) {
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
                fragment.adapter.setImages(fragment.viewModel.images.value)
                val images = fragment.viewModel.images.value
                var isEmpty = false
                // The empty view shows only when both lists are loaded and empty. A null list,
                // meaning not yet loaded, keeps the grid visible.
                if (images != null && images.size == 0) {
                    val albums = fragment.viewModel.albums.value
                    isEmpty = albums != null && albums.size == 0
                }
                if (isEmpty) {
                    fragment.viewBinding.recyclerView.visibility = View.GONE
                    // After the first inflation, visibility set on the stub is forwarded to the
                    // inflated view.
                    fragment.viewBinding.emptyStub.visibility = View.VISIBLE
                } else {
                    fragment.viewBinding.recyclerView.visibility = View.VISIBLE
                    fragment.viewBinding.emptyStub.visibility = View.GONE
                }
            }
        }
    }
}
