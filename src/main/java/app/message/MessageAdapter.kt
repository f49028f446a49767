/*
 * Backs the message list RecyclerView. Row 0 is a fixed top image whose click runs toLink, and
 * each later row shows one PushMessage from an internal list, offset by one. Rows are filled
 * through addAll, which either replaces the list or appends a page. A row click passes its
 * position and message to toDetail.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.push.PushMessage
import com.elrelin.photo.enhanceimage.R

class MessageAdapter(val toLink: () -> Unit, val toDetail: (Int, PushMessage) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getMessages exposes this same mutable list, so outside changes need a matching notify call
     * or the shown rows go stale.
     */
    private val messageList by lazy { mutableListOf<PushMessage>() }

    class MessageViewHolder(item: View) : RecyclerView.ViewHolder(item)

    class TopViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TOP -> TopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_top, parent, false))
            else -> MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_tx, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the top type. For example, with 3 messages getItemCount is 4, and
        // positions 1 to 3 are content rows.
        return if (position == 0) VIEW_TYPE_TOP else VIEW_TYPE_CONTENT
    }

    override fun getItemCount(): Int {
        return getMessages().size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopViewHolder) {
            (holder.itemView as AppCompatImageView).setOnClickListener { toLink() }
        } else {
            val itemView = holder.itemView
            // Each required child is looked up again on every bind; a missing one throws with the
            // resource name of its id.
            val contentView = itemView.findViewById<TextView>(R.id.content)
                ?: throw missingView(itemView, R.id.content)
            val headerView = itemView.findViewById<TextView>(R.id.header)
                ?: throw missingView(itemView, R.id.header)
            val reddotView = itemView.findViewById<ImageView>(R.id.reddot)
                ?: throw missingView(itemView, R.id.reddot)
            val dateView = itemView.findViewById<TextView>(R.id.date)
                ?: throw missingView(itemView, R.id.date)
            with(itemView as ConstraintLayout) {
                // position 0 is the top item, so messages start at position 1
                val message = getMessages()[position - 1]
                dateView.text = message.time
                reddotView.visibility = if (message.isRead) View.GONE else View.VISIBLE
                headerView.text = message.title
                contentView.text = message.content
                // The listener captures the adapter position at bind time, which counts the top
                // row, so toDetail gets position 1 for the first message.
                setOnClickListener(ItemClickListener(this@MessageAdapter, position, message))
            }
        }
    }

    private fun missingView(root: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    fun addAll(data: List<PushMessage>, clear: Boolean) {
        if (clear) {
            getMessages().clear()
            getMessages().addAll(data)
            // Replacing the whole list redraws every row, including the top item.
            notifyDataSetChanged()
        } else {
            // Taken before appending. For example, 10 existing messages and a page of 5 insert
            // rows 11 to 15.
            val size = getMessages().size
            getMessages().addAll(data)
            // Row 0 is the top item, so the new messages start at row size + 1.
            notifyItemRangeInserted(size + 1, data.size)
        }
    }

    fun getMessages(): MutableList<PushMessage> {
        return messageList
    }

    companion object {
        const val VIEW_TYPE_TOP = 0
        const val VIEW_TYPE_CONTENT = 1
    }
}
