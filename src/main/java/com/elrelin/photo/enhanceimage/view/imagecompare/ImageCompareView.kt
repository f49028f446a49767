/*
 * Shows two stacked images under a slider. The left image is drawn whole, and the right one is
 * wrapped in a ClipDrawable whose level onProgressChanged sets from the slider progress, revealing
 * it from the right edge. The constructor inflates the layout, reads styled attributes and passes
 * most of them to the SeekBar, which calls back through OnSlideChangeListener. The widths used for
 * that mapping are captured in measureSlideRange after layout, so progress reported before that
 * runnable runs sees zero widths. A touch-down on the thumb stops the parent from intercepting and
 * is reported to an optional OnSlideTouchListener.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.anim.ProgressAnimationListener
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.R

/**
 * 图像对比滑块View
 */
class ImageCompareView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), SeekBar.OnSlideChangeListener {
    private lateinit var leftImage: AutoFixImageView
    private lateinit var rightImage: AutoFixImageView
    private var clipDrawable: ClipDrawable? = null
    private lateinit var leftTipsView: TextView
    private lateinit var seekbar: SeekBar
    /**
     * Filled by measureSlideRange from rightImage.width, not from the slider's thumb. It is the
     * span over which onProgressChanged moves the clip level.
     */
    private var thumbWidth = 0
    private var seekbarWidth = 0
    private var slideTouchListener: OnSlideTouchListener? = null

    private var leftImageId = -1
    private var thumbResId = R.drawable.icon_seekbar_thumb_normal
    private var thumbPressedResId = R.drawable.icon_seekbar_thumb_pressed
    private var thumbTipsResId = R.drawable.icon_thumb_tips
    private var lineWidth = 2
    private var lineColor = Color.BLACK
    private var dotColor = Color.BLACK
    private var dotWidth = 5
    private var tipsColor = Color.BLACK
    private var tipsSize = 20
    private var leftTips = "处理前"
    private var rightTips = "处理后"
    private var thumbTipsTop = 3
    private var thumbBottom = 0
    private var showDot = false
    private var showTips = false
    private var autoFix = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_compare, this, true)

        leftImage = findViewById(R.id.img_left)
        rightImage = findViewById(R.id.img_right)
        leftTipsView = findViewById(R.id.tv_left_tips)
        seekbar = findViewById(R.id.seekbar)
        // Progress runs from 0 to 10000, the same range as a ClipDrawable level and as the values
        // in playHintAnimation.
        seekbar.setMaxProgress(10000)
        seekbar.setProgress(0)
        seekbar.setOnSlideChangeListener(this)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ImageCompareView)

        // A value of -1 means the attribute is absent, and setImageResources then skips that side.
        // Only the left id is kept in a field.
        leftImageId = typedArray.getResourceId(3, -1)
        val rightImageId = typedArray.getResourceId(4, -1)
        setImageResources(leftImageId, rightImageId)

        thumbResId = typedArray.getResourceId(11, thumbResId)
        thumbPressedResId = typedArray.getResourceId(13, thumbPressedResId)
        lineColor = typedArray.getColor(6, lineColor)
        lineWidth = typedArray.getDimensionPixelSize(7, lineWidth)
        dotWidth = typedArray.getDimensionPixelSize(2, dotWidth)
        dotColor = typedArray.getColor(1, dotColor)
        thumbTipsResId = typedArray.getResourceId(14, thumbTipsResId)
        tipsColor = typedArray.getColor(15, tipsColor)
        tipsSize = typedArray.getDimensionPixelSize(16, tipsSize)
        leftTips = typedArray.getString(5) ?: leftTips
        rightTips = typedArray.getString(8) ?: rightTips
        thumbTipsTop = typedArray.getDimensionPixelSize(17, thumbTipsTop)
        thumbBottom = typedArray.getDimensionPixelSize(12, thumbBottom)
        showDot = typedArray.getBoolean(9, showDot)
        showTips = typedArray.getBoolean(10, showTips)
        autoFix = typedArray.getBoolean(0, autoFix)

        leftImage.autoFix = autoFix
        rightImage.autoFix = autoFix
        seekbar.setThumb(thumbResId)
        seekbar.setThumbTips(thumbTipsResId)
        seekbar.setThumbPressed(thumbPressedResId)
        seekbar.setLineColor(lineColor)
        seekbar.setLineWidthPx(lineWidth)
        seekbar.setDotColor(dotColor)
        seekbar.setDotWidth(dotWidth)
        seekbar.setTips(rightTips)
        seekbar.setTipsColor(tipsColor)
        seekbar.setTipsSize(tipsSize)
        seekbar.setThumbTipsTop(thumbTipsTop)
        seekbar.setThumbBottom(thumbBottom)
        seekbar.setShowTips(showTips)
        seekbar.setShowDot(showDot)
        // Styles the left label to match the slider's own tips settings. With showTips false, the
        // label keeps its layout defaults.
        if (showTips) {
            leftTipsView.setTextColor(tipsColor)
            leftTipsView.setBackgroundResource(R.drawable.icon_thumb_tips)
            leftTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsSize.toFloat())
            leftTipsView.text = leftTips
            // Reassigning layoutParams makes the label lay out again with its top offset of
            // thumbTipsTop.
            val lp = leftTipsView.layoutParams as LayoutParams
            lp.setMargins(0, thumbTipsTop, 0, 0)
            leftTipsView.layoutParams = lp
        }

        typedArray.recycle()
    }

    /**
     * 设置展示的图片
     * @param leftResId 左边的图片
     * @param rightResId 右边的图片，按滑块位置裁剪显示
     */
    fun setImageResources(leftResId: Int, rightResId: Int) {
        // Glide loads the left resource asynchronously. The right resource is fetched directly
        // with ResourcesCompat and wrapped in a ClipDrawable.
        if (-1 != leftResId) {
            Glide.with(this@ImageCompareView).load(leftResId).into(leftImage)
        }

        if (-1 != rightResId) {
            seekbar.setVisibility(VISIBLE)
            // Slider widths are known only after layout, so measureSlideRange is posted. A new
            // ClipDrawable starts at level 0, which draws nothing until a progress change sets its
            // level.
            this.post { measureSlideRange() }
            val bitmap = ResourcesCompat.getDrawable(resources, rightResId, null)

            clipDrawable = ClipDrawable(bitmap, Gravity.END, ClipDrawable.HORIZONTAL);
            rightImage.setImageDrawable(clipDrawable)
        }
    }

    fun setLeftBitmap(bitmap: Bitmap) {
        Glide.with(this@ImageCompareView).load(bitmap)
                .dontTransform()
                .into(leftImage)
        requestLayout()
    }

    fun setRightBitmap(bitmap: Bitmap) {
        // Replaces clipDrawable, so later onProgressChanged calls clip the new bitmap. The
        // previous level is not carried over.
        clipDrawable = ClipDrawable(BitmapDrawable(resources, bitmap), Gravity.END, ClipDrawable.HORIZONTAL)
        rightImage.setImageDrawable(clipDrawable)
        seekbar.setVisibility(VISIBLE)
        requestLayout()
        // Posting defers the runnable until after this call's layout, on the UI thread.
        this.post { measureSlideRange() }
    }

    /**
     * After layout: the slider's width and the right image's width, which onProgressChanged maps
     * the thumb position onto.
     */
    private fun measureSlideRange() {
        seekbarWidth = seekbar.width
        thumbWidth = rightImage.width
    }

    /**
     * Throws if the left image holds no drawable, or holds one that is not a BitmapDrawable.
     */
    fun getLeftBitmap(): Bitmap {
        val bitmapDrawable = leftImage.drawable as BitmapDrawable
        return bitmapDrawable.bitmap
    }

    override fun onSlideStart() {

    }

    override fun onSlideEnd() {

    }

    override fun onProgressChanged(progress: Int) {
        // Example: seekbarWidth 1000 and thumbWidth 600 give center 500 and expectLeft 200.
        // Progress 350 yields level 10000 − 150/600 × 10000 = 7500. Progress of 800 or more gives
        // level 0, which hides the right image. Progress of 200 or less gives level 10000, which
        // shows it whole.
        val center = seekbarWidth / 2
        val expectLeft = center - thumbWidth / 2

        // With no right image set, there is nothing to clip and the progress is ignored.
        val drawable = clipDrawable ?: return

        if (progress >= center + thumbWidth / 2) {
            drawable.level = 0
        } else if (progress > expectLeft) {
            drawable.level = (10000 - (progress - expectLeft) * 1f / thumbWidth * 10000).toInt()
        } else {
            drawable.level = 10000
        }
    }

    /**
     * 左右滑动的提示动画
     */
    fun playHintAnimation() {
        // The animator sweeps from 10000 down to 0 and back up to 5000 in 1500 ms, within the
        // slider's range. Each update goes to ProgressAnimationListener.
        val va = ValueAnimator.ofInt(10000, 0, 5000)
        val listener = ProgressAnimationListener(1, this)
        va.addUpdateListener(listener)
        va.duration = 1500
        va.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //点击在滑动块上时禁止父容器拦截
                if (seekbar.isThumbHit(ev)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    slideTouchListener?.onSlideStart()
                }
            }
        }
        // Returning super's result means this view never claims the gesture itself. It only keeps
        // the parent from taking a drag that began on the thumb.
        return super.onInterceptTouchEvent(ev)
    }

    fun setImageClickListener(listener: () -> Unit) {
        seekbar.setImageClickListener(listener)
    }

    fun setOnSlideTouchListener(listener: OnSlideTouchListener) {
        slideTouchListener = listener
    }

    /**
     * Takes a value on the slider's 0 to 10000 scale.
     */
    fun setProgress(progress: Int) {
        seekbar.setProgress(progress)
    }

    companion object {
        val zero = 0
    }

    interface OnSlideTouchListener {
        fun onSlideStart()
    }
}
