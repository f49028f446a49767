/*
 * Finishes a successful edit by stopping progress, showing the result bitmap, animating the
 * compare view and enabling the right button.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import image.compare.CompareAnimatorListener

/**
 * 进度条补满动画结束后：停止进度、设置处理结果图、播放对比滑块动画并启用标题栏右侧按钮
 */
class ShowRightBitmapAction(private val fragment: EditorFragment, private val bitmap: Bitmap) : (() -> Unit) {
    override fun invoke() {
        fragment.stopProgress()
        // isBusy is cleared here rather than when the result arrives, so the editor stays busy
        // until the bar has filled.
        fragment.isBusy = false
        fragment.rightBitmap = bitmap
        val imageCompare = fragment.viewBinding.imageCompareView
        imageCompare.setRightBitmap(fragment.rightBitmap)
        // Values fall from 10000 to 5000 over 750 ms, each handed to CompareAnimatorListener for
        // the compare view.
        val anim = ValueAnimator.ofInt(10000, 5000).apply {
            addUpdateListener(CompareAnimatorListener(imageCompare))
            duration = 750L
        }
        anim.start()
        fragment.viewBinding.bottomBar.rightBtn.isEnabled = true
    }
}
