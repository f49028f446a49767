/*
 * Connects the history adapter's selection events to the recent fragment: a selection change
 * updates hasSelection, a long click turns on loading, and a plain click opens the editor for that
 * entry.
 */
package app.anim

import android.net.Uri
import android.os.Bundle
import app.history.HistoryAdapter
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class RecentSelectionCallbacks(private val child: RecentFragment) : HistoryAdapter.SelectionListener {
    override fun onSelectionChanged() {
        // Checked items are recounted over the whole list on each change, so hasSelection becomes
        // false as soon as the last item is unchecked.
        val checkedItems = child.mAdapter.items.filter { it.checked }
        child.mViewModel.hasSelection.value = checkedItems.isNotEmpty()
    }

    override fun onItemLongClick() {
        child.setLoading(true)
    }

    override fun onItemClick(position: Int) {
        val history = child.mAdapter.items[position]
        val controller = NavigationHelper.navController(child)
        controller.navigate(R.id.editorFragment, Bundle().apply {
            // Mode 2 opens the editor with this item's origin and processed images.
            putInt("mode", 2)
            putParcelable("left_uri", Uri.parse(history.originUri))
            putParcelable("right_uri", Uri.parse(history.processedUri))
            putInt("functionType", history.functionType)
        })
    }
}
