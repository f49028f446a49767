/*
 * Carries out the delete confirmation for the recent-history list by removing each checked entry
 * from the database, from media storage and from the adapter.
 */
package app.anim

import android.content.Intent
import android.net.Uri
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.bean.EditHistory
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import app.ui.click.ConfirmDialog
import org.litepal.LitePal

/**
 * RecentFragment 删除确认弹窗回调
 * 确认时删除选中的历史记录及其图片、更新列表、退出选择模式并关闭弹窗；取消时仅关闭弹窗
 */
class DeleteCheckedCallback(private val fragment: RecentFragment, private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        val adapter = fragment.mAdapter
        // filter builds a separate list, so removing from adapter.items inside the loop does not
        // disturb the iteration. The index is looked up again for each item because earlier
        // removals shift positions.
        adapter.items.filter { it.checked }.forEach { item ->
            val index = adapter.items.indexOf(item)
            LitePal.delete(EditHistory::class.java, item.id)
            val context = App.application
            val uri = Uri.parse(item.processedUri)
            // A failed media delete is only logged, so the database row and the list entry are
            // still removed.
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adapter.items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        // When no entries are left, the adapter's add callback runs, if one is set.
        if (adapter.items.size <= 0) {
            adapter.onAddClick?.invoke()
        }
        App.application.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE))
        fragment.setLoading(false)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
