/*
 * Binds Album entries to item_album cards, each showing a cover with rounded corners loaded
 * through Glide, the album name with its count, and a selected or normal background and text
 * colour. albumList is filled and refreshed from outside the adapter. Tapping a card marks only
 * that album as selected and passes its position and album to listener. Card widths are fixed once
 * per view holder from the screen width. Before Android 10 covers load from imgPath, and from
 * Android 10 on they load from a media URI built from coverMediaId.
 */
package app.imagepicker

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import app.nav.NavigationHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created empty and never reassigned, so callers change its contents in place and then notify
     * the adapter.
     */
    val albumList: ArrayList<Album>? = ArrayList<Album>()
    var listener: OnAlbumClickListener? = null

    override fun getItemCount(): Int {
        return albumList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)
        return AlbumItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlbumItemViewHolder
        val album: Album = albumList!![position]
        // onClick reads the position back from this tag, so it must be set again on every bind
        // because holders are recycled across positions.
        holder.itemView.tag = position
        // The selected flag picks both the background drawable and the text colour, so both must
        // be set in each branch to undo what a recycled holder showed before.
        if (album.selected) {
            holder.chooseView.setImageResource(R.drawable.album_item_select_bg)
            holder.descView.setTextColor(
                App.application.applicationContext.getResources()
                    .getColor(R.color.album_text_selected)
            )
        } else {
            holder.chooseView.setImageResource(R.drawable.album_item_normal_bg)
            holder.descView.setTextColor(
                App.application.applicationContext.getResources()
                    .getColor(R.color.album_text_normal)
            )
        }
        val count: Int = album.count
        // For example, an album named Camera with count 12 is shown as Camera(12).
        holder.descView.setText(album.name + "(" + count + ")")
        // Covers are centre-cropped and then rounded with a 4dp radius, converted to pixels and
        // rounded by adding 0.5 before truncation; at density 2.625, 10.5 px becomes 11 px.
        val requestOptions = RequestOptions().transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners((TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
            )
            ))

        val context = App.application.applicationContext
        val glide: RequestManager = Glide.with(context)
        // Typed Any? so that it can also hold whatever getMediaUri returns in place of the String
        // path.
        var path: Any? = album.imgPath
        // from Android 10 on the cover is loaded by its media id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = NavigationHelper.getMediaUri(album.coverMediaId)
        }
        glide.load(path).apply(requestOptions).into(holder.photoView)
    }

    inner class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val photoView: ImageView
        val chooseView: ImageView
        val descView: TextView
        /**
         * Clears the selected flag on every album and sets it on the tapped one, so at most one
         * album stays selected. The adapter is not notified here, so the new highlight appears
         * only after the list is rebound.
         */
        override fun onClick(v: View) {
            val position = v.tag as Int
            // A negative tagged position is ignored and no listener call is made.
            if (position < 0) {
                return
            }
            val albums = albumList
            if (albums != null) {
                val size: Int = albums.size
                for (i in 0 until size) {
                    albums[i].selected = false
                }
                albums[position].selected = true
            }
            // The listener is called after the flags are updated, so the album it receives already
            // has selected set.
            listener?.onAlbumSelected(
                position,
                albumList!![position]
            )
        }

        /**
         * Runs once per holder. It measures the default display and sizes the two background
         * layers, the selection overlay and the cover from the same base width.
         */
        init {
            val viewBg1 = itemView.findViewById<ImageView>(R.id.iv_bg_first)
            val viewBg2 = itemView.findViewById<ImageView>(R.id.iv_bg_second)
            photoView = itemView.findViewById(R.id.iv_photo)
            chooseView = itemView.findViewById(R.id.iv_choose_album)
            descView = itemView.findViewById(R.id.tv_desc)
            itemView.setOnClickListener(this)
            val context = App.application
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // two sevenths of the screen width after 28dp of margins
            val width = ((dm.widthPixels - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()) / 7 * 2)
            // With a 1080 px screen at density 3, 28dp is 84 px, so width = (996 / 7) * 2 = 142 *
            // 2 = 284 using integer division. The first background is then 60 px narrower (224)
            // and the second 30 px narrower (254).
            var layoutParams = viewBg1.getLayoutParams()
            layoutParams.width = width - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
            viewBg1.setLayoutParams(layoutParams)
            layoutParams = viewBg2.getLayoutParams()
            layoutParams.width = width - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
            viewBg2.setLayoutParams(layoutParams)
            // The selection overlay and the cover both take the full computed width.
            layoutParams = chooseView.getLayoutParams()
            layoutParams.width = width
            chooseView.setLayoutParams(layoutParams)
            layoutParams = photoView.getLayoutParams()
            layoutParams.width = width
            photoView.setLayoutParams(layoutParams)
        }
    }

    /**
     * A fun interface, so a lambda can be assigned to listener.
     */
    fun interface OnAlbumClickListener {
        fun onAlbumSelected(position: Int, album: Album?)
    }
}
