/*
 * Applies entering or leaving selection mode to the recent screen's bottom bar, adapter and view
 * model.
 */
package app.anim

import android.view.View
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

/**
 * RecentFragment 选择模式切换回调
 * 显示或隐藏标题栏右侧的删除按钮；退出选择模式时清除所有选中项并重置选中状态
 */
class RecentSelectionToggle(private val fragment: RecentFragment) : ((Boolean) -> Unit) {
    override fun invoke(selecting: Boolean) {
        val binding = fragment.mViewBinding
        binding.bottomBar.rightBtn.visibility = if (selecting) View.VISIBLE else View.GONE

        val adapter = fragment.mAdapter
        // The adapter flag is set before the redraw so that each row is bound in the new mode.
        adapter.selectionMode = selecting
        if (!selecting) {
            // Checks are cleared before notifyDataSetChanged so that the redraw shows none left
            // over.
            adapter.items.filter { it.checked }.forEach { it.checked = false }
        }
        adapter.notifyDataSetChanged()

        // hasSelection is reset only on exit. Entering selection mode leaves it unchanged.
        if (!selecting) {
            fragment.mViewModel.hasSelection.value = false
        }
    }
}
