/*
 * Routes a view click to one of three handlers by type. Type 0 plays a zoom animation on the home
 * screen followed by a navigation action, type 1 starts enhancement on the test screen, and any
 * other type handles a toolbar back tap.
 */
package app.anim

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.NavigateAction
import com.elrelin.photo.enhanceimage.page.fragment.TestFragment
import com.elrelin.photo.enhanceimage.push.AIToolBar
import app.report.ReportManager
import privacy.dialog.ToastHelper

/**
 * type picks the branch, and target must be the matching class for it, or the cast throws.
 */
class ScreenClickDispatcher(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.playZoomAnimation(v, NavigateAction(fragment))
                ReportManager.report("home_page", mapOf("event" to "c_usage"))
            }
            1 -> {
                // 请求进行中时只提示，否则用压缩后的图片发起处理
                val fragment = target as TestFragment
                val binding = fragment.mViewBinding
                // The progress bar's visibility is the only in-flight marker; it is made visible
                // just before the request starts.
                if (binding.progressBar.visibility == View.VISIBLE) {
                    ToastHelper.showToast(ToastHelper.app, Toast.LENGTH_SHORT, "正在请求")
                    return
                }
                // If there is no compressed file, the click does nothing.
                fragment.compressedFile?.let { file ->
                    val uri = Uri.fromFile(file)
                    // Without an edit mode, enhancement type 1 is used.
                    val editMode = fragment.mMainActivityViewModel.editMode.value?.enhanceType ?: 1
                    binding.progressBar.visibility = View.VISIBLE
                    fragment.editViewModel.enhanceImage(fragment.requireContext(), uri, editMode)
                }
            }
            else -> {
                // 没有设置回调时直接关闭所在的 Activity
                val toolBar = target as AIToolBar
                // When backClickListener is set, it runs and the activity is left open.
                toolBar.backClickListener?.invoke(v) ?: (toolBar.context as? Activity)?.finish()
            }
        }
    }
}
