/*
 * On a long press outside selection mode, it tells the listener. It returns true in every case, so
 * the press is always consumed.
 */
package app.history

import android.view.View

class ItemLongClickListener(val adapter: HistoryAdapter) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (!adapter.selectionMode) {
            adapter.listener?.onItemLongClick()
        }
        return true
    }
}
