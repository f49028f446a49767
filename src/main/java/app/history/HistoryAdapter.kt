/*
 * Shows EditHistory thumbnails in a RecyclerView, followed by a footer row, and supports a
 * selection mode that shows a check mark on each row. The adapter holds items, selectionMode and
 * listener. The row click listeners read these at click time, so a change to selectionMode affects
 * the next click, but check-mark visibility changes only when rows are rebound. SpacingDecoration
 * sets gaps by position on a repeating cycle of seven.
 */
package app.history

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.bean.EditHistory

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * The checked flag on each EditHistory holds the selection, so it survives when rows are
     * recycled.
     */
    var items = ArrayList<EditHistory>()
    /**
     * Changing this does not notify the adapter itself. The caller must rebind the rows so the
     * check marks show or hide.
     */
    var selectionMode = false
    var listener: SelectionListener? = null
    var onAddClick: (() -> Unit)? = null

    interface SelectionListener {
        fun onSelectionChanged()
        fun onItemClick(position: Int)
        fun onItemLongClick()
    }

    // View type 0 is the footer shown after the last item
    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 are rows and position 3 is the footer.
        return if (position == items.size) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recent_footer, parent, false)
            FooterViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recent, parent, false)
            HistoryViewHolder(layout)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position equals items.size and has no item, so binding stops here.
        if (position >= items.size) return
        
        val item = items[position]
        
        if (holder is HistoryViewHolder) {
            holder.mItem = item
            
            // into replaces any earlier load on the same ImageView, which matters when a recycled
            // row gets a new item.
            Glide.with(holder.thumbnail)
                .asDrawable()
                .load(item.processedUri)
                .into(holder.thumbnail)
                
            // INVISIBLE rather than GONE keeps the check mark's space, so thumbnails don't shift
            // when selection mode toggles. A rebound row shows its item's checked flag.
            holder.checkBox.isSelected = item.checked
            holder.checkBox.visibility = if (selectionMode) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        val size = items.size
        // For example, 5 items give 6 positions, while 0 items give 0, so an empty list shows no
        // footer either.
        return if (size > 0) size + 1 else size
    }

    /** Shows list in place of the current items. */
    fun setList(list: ArrayList<EditHistory>) {
        // The caller's list is stored as is, not copied. Later edits by the caller show up only
        // after another notify.
        items = list
        notifyDataSetChanged()
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val checkBox: ImageView = itemView.findViewById(R.id.iv_check)
        /**
         * Set in onBindViewHolder. The click listeners read it, so it must be bound before the row
         * is tapped.
         */
        lateinit var mItem: EditHistory
        
        init {
            // Type 0 toggles mItem.checked and tells the selection listener, as a thumbnail tap does.
            checkBox.setOnClickListener(ClickDispatcher(0, this))
            // Thumbnail taps go through ItemClickListener, which chooses between toggling and
            // opening based on selectionMode.
            thumbnail.setOnClickListener(ItemClickListener(this@HistoryAdapter, this))
            thumbnail.setOnLongClickListener(ItemLongClickListener(this@HistoryAdapter))
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            
            val position = parent.getChildAdapterPosition(view)

            // Every child, the footer included, gets spacing above it.
            outRect.top = spacing

            // With spacing 20, positions 0, 3 and 5 get left 20 and right 10, positions 2, 4 and 6
            // get left 10 and right 20, and position 1 gets 10 on each side. A view with no
            // adapter position gives -1, and -1 % 7 is -1 in Kotlin, so it falls to the else
            // branch.
            when (position % 7) {
                0, 3, 5 -> {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                2, 4, 6 -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }
}
