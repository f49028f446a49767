/*
 * Reacts to an image-processing result pair. A first value of 0 together with a non-null bitmap
 * counts as success.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import app.report.ReportManager
import app.imaging.AnimationEndListener
import app.imaging.NetworkUtil

/**
 * EditorFragment 处理结果回调
 * 成功时把进度条补满后展示结果图，失败时停止进度并交给 showRetryDialog；两种情况都上报事件
 */
class ProcessResultHandler(private val fragment: EditorFragment) : ((Pair<Int, Bitmap?>) -> Unit) {
    override fun invoke(result: Pair<Int, Bitmap?>) {
        // Both branches assign these vals, so a single report call can follow.
        val reportArgs: Pair<String, String>
        val reportEvent: String
        // Success needs both status 0 and a bitmap; status 0 without a bitmap takes the failure
        // branch.
        if (result.first == 0 && result.second != null) {
            val progress = fragment.viewBinding.progressBar.progress
            val max = fragment.viewBinding.progressBar.max
            // The bar animates from its current value to its max over 300 ms, for example 40 to
            // 100. The result bitmap is shown only when that animation ends.
            ValueAnimator.ofInt(progress, max).apply {
                duration = 300L
                addListener(AnimationEndListener(ShowRightBitmapAction(fragment, result.second!!)))
                addUpdateListener(ProgressAnimationListener(0, fragment))
            }.start()
            reportEvent = "request_success"
            reportArgs = "event" to "fun_${fragment.resultId}_req_succ"
        } else {
            fragment.isBusy = false
            fragment.stopProgress()
            EditorFragment.showRetryDialog(fragment)
            reportEvent = "request_failed"
            // On failure, the report key names the function, and the value is service or no_net
            // depending on whether the network was reachable.
            reportArgs = "fun_${fragment.resultId}" to if (NetworkUtil.isAvailable()) "service" else "no_net"
        }
        ReportManager.report(reportEvent, mapOf(reportArgs))
    }
}
