/*
 * Builds a horizontal row of dot views once, at construction, sized and spaced from XML attributes
 * or the defaults, and selects the first dot. setSelectIndicator moves the highlight afterwards;
 * the highlight shows only if the dot background drawable reacts to the selected state.
 */
package com.elrelin.photo.enhanceimage.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.elrelin.photo.enhanceimage.R

class CircleIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var dotSpacing = 5
    private var dotCount = 2
    private var dotResId = R.drawable.indicator_bg
    private var dotWidth = 10
    private var dotHeight = 2

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView)
            dotCount = typedArray.getInt(1, dotCount)
            dotSpacing = typedArray.getDimensionPixelSize(3, dotSpacing)
            dotWidth = typedArray.getDimensionPixelSize(4, dotWidth)
            dotHeight = typedArray.getDimensionPixelSize(2, dotHeight)
            dotResId = typedArray.getResourceId(0, dotResId)
            typedArray.recycle()
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Only dots after the first get a left margin. With three dots of width 10 and spacing 5,
        // the row spans 10 + 15 + 15 = 40 px.
        for (i in 0 until dotCount) {
            val spacing = if (i == 0) 0 else dotSpacing
            val dotView = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(dotWidth, dotHeight).apply {
                    leftMargin = spacing
                }
                setBackgroundResource(dotResId)
            }
            addView(dotView)
        }
        setSelectIndicator(0)
    }

    /**
     * Marks only the child at selectIndex as selected and clears every other dot. An index outside
     * 0 until childCount leaves all dots unselected.
     */
    fun setSelectIndicator(selectIndex: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = (i == selectIndex)
        }
    }
}
