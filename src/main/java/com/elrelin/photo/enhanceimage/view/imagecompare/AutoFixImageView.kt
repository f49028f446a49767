/*
 * Measures an ImageView to its drawable's intrinsic size, shrinking both sides by one shared
 * factor when either side exceeds maxWidth or maxHeight. In that case the parent's measure specs
 * are ignored. Default measuring runs only when autoFix is off or no drawable is set.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.max

/**
 * 按drawable尺寸测量，超出最大宽高时等比缩小，类似fitCenter
 * 实现原理为重写onMeasure方法
 */
class AutoFixImageView(context: Context, attributeSet: AttributeSet) : ImageView(context, attributeSet) {

    /**
     * 是否按drawable尺寸自动测量
     */
    var autoFix = true
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (autoFix) {
            val drawable = drawable
            val maxWidth = maxWidth
            val maxHeight = maxHeight

            if (drawable != null) {
                var originWidth = drawable.intrinsicWidth
                var originHeight = drawable.intrinsicHeight

                if (originWidth > maxWidth || originHeight > maxHeight) {
                    // The larger ratio decides, which keeps the aspect ratio: a 2000x1000 drawable
                    // against a 1000x1000 limit gives scale 2, so it measures 1000x500.
                    val scale = max(originWidth * 1f / maxWidth, originHeight * 1f / maxHeight)
                    originHeight = (originHeight / scale).toInt()
                    originWidth = (originWidth / scale).toInt()
                }
                setMeasuredDimension(originWidth, originHeight)
                return
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
