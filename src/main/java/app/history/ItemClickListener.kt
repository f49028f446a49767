/*
 * Handles a thumbnail tap. In selection mode it toggles the row's checked flag and check mark and
 * notifies the listener. Otherwise it reports the row's absolute adapter position as an item
 * click.
 */
package app.history

import android.view.View

class ItemClickListener(val adapter: HistoryAdapter, val holder: HistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.selectionMode) {
            holder.mItem.checked = !holder.mItem.checked
            holder.checkBox.isSelected = holder.mItem.checked
            adapter.listener?.onSelectionChanged()
        } else {
            adapter.listener?.onItemClick(holder.absoluteAdapterPosition)
        }
    }
}
