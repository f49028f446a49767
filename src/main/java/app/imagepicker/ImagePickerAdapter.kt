/*
 * Backs a list whose position 0 (view type 0) holds a nested horizontal album strip and whose
 * other positions (type 1) are image cells. images and albums are filled from outside. setImages
 * replaces the images and redraws the whole list, while albums is copied into the shared
 * albumAdapter each time the album row is bound. Creating the album row also creates a horizontal
 * LinearLayoutManager, which the row's holder gives to its nested RecyclerView together with the
 * album click listener and a spacing decoration. Image cells load through Glide and report taps
 * through listener.
 */
package app.imagepicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import java.io.File
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import app.nav.NavigationHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImagePickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every position except 0 uses this type; position 0 returns 0 for the album row.
     */
    val imageViewType: Int = 1

    var listener: OnImageClickListener? = null
    var layoutManager: LinearLayoutManager? = null
    var albumClickListener: AlbumAdapter.OnAlbumClickListener? = null
    /**
     * Adapter position p shows images[p - 1] because of the album row at position 0.
     */
    val images = ArrayList<ImageItem>()
    val albums = ArrayList<Album>()
    val albumAdapter = AlbumAdapter()
    /**
     * Zero means not yet measured; it is set on the first image bind and kept afterwards.
     */
    var itemWidth = 0

    fun setImages(images: List<ImageItem>?) {
        // The old items are cleared before the null check on the argument, so a null list throws
        // after the clear and no notify happens.
        this.images.clear()
        this.images.addAll(images!!)
        notifyDataSetChanged()
    }

    interface OnImageClickListener {
        fun onImageClick(item: ImageItem)
    }

    override fun getItemCount(): Int {
        // One extra row for the album strip, so an empty image list still gives an item count of
        // 1.
        return images.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            imageViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album_list, parent, false)
            // AlbumListViewHolder reads layoutManager in its init, so this assignment must come
            // before that holder is constructed.
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            AlbumListViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image, parent, false)
            ImageViewHolder(
                view
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumListViewHolder) {
            // The album list is cleared and refilled from albums on every bind of the album row,
            // so later changes to albums appear only after position 0 is rebound.
            val oldAlbums = albumAdapter.albumList
            oldAlbums?.clear()
            oldAlbums?.addAll(albums)
            albumAdapter.notifyDataSetChanged()
        } else if (holder is ImageViewHolder) {
            // position 0 is the album row
            val itemPosition = position - 1
            if (itemWidth == 0) {
                val windowManager =
                    App.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                // For example, a 1080 px wide screen gives (1080 - 30) / 3 = 350 px.
                itemWidth = (dm.widthPixels - 30) / 3
            }
            // Out-of-range positions, and empty paths before Android 10, leave the cell as it was.
            if (itemPosition < 0 || itemPosition >= images.size) {
                return
            }
            val imageItem = images[itemPosition]
            if (TextUtils.isEmpty(imageItem.path) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return
            }
            // ImageViewHolder.onClick reads the item back from this tag to report the tap.
            holder.itemView.tag = imageItem
            var path = Uri.fromFile(File(imageItem.path)).toString()
            path = Uri.decode(path)
            // Clears the drawable a recycled cell still shows, so the old photo does not stay
            // visible while Glide loads the new one.
            holder.imageView.setImageDrawable(null)
            val requestOptions = RequestOptions().transform(
                MultiTransformation(
                    CenterCrop()
                )
            )
            val application = App.application
            val glide: RequestManager = Glide.with(application)
            var model: Any? = path
            // from Android 10 on the image is loaded by its media id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                model = NavigationHelper.getMediaUri(imageItem.mediaId)
            }
            glide.load(model).apply(requestOptions).into(holder.imageView)
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val imageView: ImageView = view.findViewById(R.id.iv_photo)
        override fun onClick(v: View) {
            val item = v.tag as ImageItem
            listener?.onImageClick(item)
        }

        init {
            // The default background shows behind the image until Glide fills the view.
            imageView.setBackgroundResource(R.drawable.image_item_default_bg)
            view.setOnClickListener(this)
        }
    }

    inner class AlbumListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val recycle = view.findViewById<RecyclerView>(R.id.rl_album_item)
            // The listener is read once here; setting albumClickListener after this holder exists does
            // not reach albumAdapter.
            val albumClickListener = albumClickListener
            if (albumClickListener != null) {
                albumAdapter.listener = albumClickListener
            }
            // This is the layout manager created in onCreateViewHolder just before this holder.
            recycle.layoutManager = layoutManager
            // Each new album row holder adds its own decoration to the nested RecyclerView it
            // inflated.
            recycle.addItemDecoration(AlbumSpacingDecoration(this@ImagePickerAdapter))
            recycle.adapter = albumAdapter
        }

        inner class AlbumSpacingDecoration(private val adapter: ImagePickerAdapter) :
            RecyclerView.ItemDecoration() {
            /**
             * The first item gets 10dp on the left and 6dp on the right, the last gets 10dp on the
             * right, and the rest get 6dp on the right only. With three albums the left/right
             * offsets are 10/6, 0/6 and 0/10 dp. With a single album, position 0 takes the first
             * branch, so it gets 6dp on the right. The last position is taken from adapter.albums,
             * which matches the album list once the row has been bound.
             */
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                val rightDp: Float
                if (itemPosition == 0) {
                    outRect.left = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ) + 0.5f).toInt()
                    rightDp = 6f
                } else {
                    val lastPosition = adapter.albums.size - 1
                    outRect.left = 0
                    rightDp = if (itemPosition == lastPosition) {
                        10f
                    } else {
                        6f
                    }
                }
                outRect.right = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rightDp, Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
            }

        }
    }
}
