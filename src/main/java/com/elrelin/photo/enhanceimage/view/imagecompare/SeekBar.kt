package com.elrelin.photo.enhanceimage.view.imagecompare

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.elrelin.photo.enhanceimage.R

/**
 * A vertical divider line with a draggable thumb. Progress from 0 to maxProgress maps to the
 * line's x position across the view.
 */
class SeekBar  
@JvmOverloads constructor(cxt: Context, attrs: AttributeSet?) : 
                    View(cxt, attrs, 0) {

    companion object {
        private const val DEFAULT_IMAGE_TIP_PADDING_TOP = 12.5f
        private const val DEFAULT_IMAGE_TIP_TEXT_SIZE = 20
        private const val DEFAULT_VIEW_TITLE_COLOR = Color.BLACK
        private const val DEFAULT_IMAGE_CLICK_DELAY = 100L

        /**
         * maximum progress, default is 10000 equals 100%
         */
        private const val DEFAULT_MAX_PROGRESS: Int = 10000

        /**
         * default progress  5000 equals 50%
         */
        private const val DEFAULT_PROGRESS = 5000

        /** default line color  */
        private const val DEFAULT_LINE_COLOR = 0xAA0980ED.toInt()

        /** default line height  */
        private const val DEFAULT_LINE_WIDTH_PX = 4
    }
    /** dot diameter in pixels  */
    private var dotWidth = DEFAULT_LINE_WIDTH_PX
    private var dotPaint: Paint = Paint()

    /** is thumb been touched now  */
    private var thumbTouched = false
    private var pressed = false
    private var pressTime: Long = 0
    private var tipsPaint: Paint = Paint()
    private var showTips = false
    private var thumbWidth = 0

    /** thumb bitmap  */
    private lateinit var thumbBitmap: Bitmap
    private var thumbHeight = 0
    private lateinit var thumbPressedBitmap: Bitmap
    private lateinit var thumbTipsBitmap: Bitmap

    /** current progress   */
    private var progress: Int = DEFAULT_PROGRESS

    /** max progress     */
    private var maxProgress: Int = DEFAULT_MAX_PROGRESS
    private lateinit var destRect: RectF

    /** line color int value  */
    private var lineColor = DEFAULT_LINE_COLOR
    private var lineWidthPx: Int = DEFAULT_LINE_WIDTH_PX
    private var linePaint: Paint = Paint()
    private var viewWidth = 0
    private var thumbX: Int = 0
    private var lineRect: Rect = Rect()

    /** should the thumb move across the whole view width, default is true  */
    private var fullRange: Boolean = true

    /** tips text  */
    private var tips: String = ""

    /** text color  */
    private var tipsColor: Int = DEFAULT_VIEW_TITLE_COLOR

    /** text size in pix  */
    private var tipsSize = DEFAULT_IMAGE_TIP_TEXT_SIZE

    /** thumb distance to the view bottom  */
    private var thumbBottom = 0

    private var viewHeight = 0
    private var imageClickListener: (() -> Unit)? = null
    private var slideListener: OnSlideChangeListener? = null

    /** tips bitmap size  */
    private var tipsHeight = 0
    private var tipsWidth = 0
    private lateinit var tipsRect: RectF
    // 12.5 dp converted to pixels and rounded, e.g. density 2 gives 25.
    private var tipsTop = (DEFAULT_IMAGE_TIP_PADDING_TOP * Resources.getSystem().displayMetrics.density + 0.5F).toInt()
    private var tipsBounds: Rect = Rect()
    private var bitmapPaint: Paint = Paint()

    /** is showing dots in pairs here  */
    private var showDot = false

    init {
        dotPaint.isAntiAlias = true
        linePaint.isAntiAlias = true
        bitmapPaint.isAntiAlias = true
        tipsPaint.isAntiAlias = true
        thumbBitmap = BitmapFactory.decodeResource(resources, R.drawable.background_button_next)
        thumbHeight = thumbBitmap.height
        thumbWidth = thumbBitmap.width

        // The thumb is drawn at its bitmap's own size. tipsRect stays empty until setThumbTips
        // supplies a bitmap.
        destRect = RectF(0F, 0F, thumbWidth.toFloat(), thumbHeight.toFloat())
        tipsRect = RectF(0F, 0F, tipsWidth.toFloat(), tipsHeight.toFloat())
        tipsPaint.color = tipsColor
        tipsPaint.textSize = tipsSize.toFloat()
    }

    // Only a touch that starts on the thumb drags it. A touch elsewhere just records its start
    // time so that ACTION_UP can tell a quick tap.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Read before ACTION_DOWN sets it, so a repeated DOWN or the UP can see the earlier state.
        val wasPressed = pressed
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                thumbTouched = isThumbHit(event)
                // Only the thumb is drawn pressed; a touch elsewhere leaves it as it is.
                pressed = thumbTouched
                if (!thumbTouched) {
                    pressTime = System.currentTimeMillis()
                    return true
                }
                slideListener?.onSlideStart()
                if (wasPressed) {
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!thumbTouched) {
                    return true
                }
                thumbX = event.x.toInt()
                val xLeft: Int
                val xRight: Int

                if (fullRange) {
                    xLeft = 0
                    xRight = viewWidth
                } else {
                    xLeft = thumbWidth / 2
                    xRight = viewWidth - thumbWidth / 2
                }

                if (thumbX <= xLeft) {
                    thumbX = xLeft
                } else if (thumbX >= xRight) {
                    thumbX = xRight
                }
                // Progress comes from the clamped x. With fullRange, viewWidth 1000 and
                // maxProgress 10000, thumbX 250 gives 2500. Without it, and with thumbWidth 100,
                // thumbX 500 gives (500 - 50) / 900 * 10000 = 5000.
                progress = if (fullRange) {
                    (thumbX.toFloat() * 1.0f / viewWidth * maxProgress).toInt()
                } else {
                    ((thumbX - thumbWidth * 0.5) / (viewWidth - thumbWidth) * maxProgress).toInt()
                }
                // Listeners get the thumb's x in pixels, not the progress value.
                slideListener?.onProgressChanged(thumbX)
            }
            MotionEvent.ACTION_UP -> {
                if (thumbTouched) {
                    if (wasPressed) {
                        invalidate()
                    }
                    pressed = false
                    slideListener?.onSlideEnd()
                } else if (System.currentTimeMillis() - pressTime <= DEFAULT_IMAGE_CLICK_DELAY) {
                    imageClickListener?.invoke()
                }
                return true
            }
            else -> return true
        }
        invalidate()
        return true
    }

    /**
     * is the x, y touch event been caught by the thumb bitmap
     * @param ev
     */
    fun isThumbHit(ev: MotionEvent): Boolean {
        // Horizontally the hit area is the thumb's width around thumbX. Vertically it runs from
        // the thumb's top edge down to the view's bottom, so the thumbBottom gap counts as a hit.
        return ev.x >= thumbX - thumbWidth / 2 && ev.x <= thumbX + thumbWidth / 2
                && ev.y >= viewHeight - thumbBottom - thumbHeight && ev.y <= viewHeight
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // thumbX is worked out again from progress on every draw, so progress is what decides where
    // the thumb is drawn.
    override fun onDraw(canvas: Canvas) {
        /**
         * calculate thumb center X position
         */
        thumbX = if (fullRange) {
            (progress * 1.0f * viewWidth / maxProgress).toInt()
        } else {
            (thumbWidth * 0.5f + progress * (viewWidth - thumbWidth) / maxProgress).toInt()
        }

        /**
         * draw the full length line
         */
        linePaint.color = lineColor
        // The line is one view tall and centred on thumbX. lineWidthPx / 2 is integer division, so
        // an odd width such as 5 is drawn 4 px wide.
        lineRect.set(
                thumbX - lineWidthPx / 2,
                0,
                thumbX + lineWidthPx / 2,
                viewHeight)
        canvas.drawRect(lineRect, linePaint)

        /**
         * draw top and bottom dots
         */
        if (showDot) {
            canvas.drawCircle(thumbX.toFloat(), dotWidth / 2f, dotWidth / 2f, dotPaint)
            canvas.drawCircle(thumbX.toFloat(), viewHeight - dotWidth / 2f, dotWidth / 2f, dotPaint)
        }
        if (showTips) {
            // The tips bitmap sits just right of the line, tipsTop pixels from the top.
            tipsRect.set(
                    thumbX + lineWidthPx / 2f,
                    tipsTop.toFloat(),
                    thumbX + lineWidthPx / 2f + tipsWidth,
                    tipsTop + tipsHeight.toFloat()
            )
            canvas.drawBitmap(thumbTipsBitmap, null, tipsRect, bitmapPaint)
            // Centres the text in the tips bitmap. The baseline is placed (tipsHeight - text
            // height) / 2 above the bitmap's bottom edge.
            canvas.drawText(
                    tips,
                    thumbX + lineWidthPx / 2f + (tipsWidth - tipsBounds.width()) / 2f,
                    tipsTop.toFloat() + tipsHeight - (tipsHeight - tipsBounds.height()) / 2,
                    tipsPaint)
        }

        /**
         * draw the thumb bitmap (pressed or normal)
         * need a canvas translate first
         */
        canvas.save()
        // The thumb is centred on thumbX, with its bottom thumbBottom pixels above the view's
        // bottom.
        canvas.translate(
                thumbX - destRect.width() / 2,
                viewHeight - thumbBottom.toFloat() - destRect.height())
        // Without a pressed bitmap the thumb keeps its normal one.
        val thumb = if (pressed && this::thumbPressedBitmap.isInitialized) thumbPressedBitmap else thumbBitmap
        canvas.drawBitmap(thumb, null, destRect, bitmapPaint)
        canvas.restore()
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        viewHeight = measuredHeight
        viewWidth = measuredWidth

        // update thumb X position
        if (thumbX == -1) {
            thumbX = viewWidth / 2
            val thumbY = viewHeight / 2
        }
    }

    /**
     * if there is a need to change dot's color
     * @param color
     */
    fun setDotColor(@ColorInt color: Int) {
        dotPaint.color = color
        invalidate()
    }

    /**
     * change the dot length to be a different value
     * @param width
     */
    fun setDotWidth(width: Int) {
        dotWidth = width
        invalidate()
    }

    /**
     * set a listener for quick taps outside the thumb
     * @param imageClickListener: handler for when the view is clicked
     */
    fun setImageClickListener(imageClickListener: () -> Unit) {
        this.imageClickListener = imageClickListener
    }

    /**
     * change the line color
     * @param color
     */
    fun setLineColor(@ColorInt color: Int) {
        lineColor = color
        linePaint.color = lineColor
        invalidate()
    }

    /**
     * change the line width
     * @param width
     */
    fun setLineWidthPx(width: Int) {
        lineWidthPx = width
        invalidate()
    }

    /**
     * changed the maximum progress length of this seekbar
     * @param maxProgress
     */
    fun setMaxProgress(maxProgress: Int) {
        // Not redrawn here. The new maximum is used at the next draw, touch or setProgress.
        this.maxProgress = maxProgress
    }


    fun setOnSlideChangeListener(slideListener: OnSlideChangeListener?) {
        this.slideListener = slideListener
    }

    fun setProgress(progress: Int) {
        // Before the view is sized, viewWidth is 0, so the thumbX worked out here is 0 until the
        // next draw works it out again.
        if (viewHeight == 0) {
            viewHeight = measuredHeight
        }
        this.progress = progress

        /**
         * calculate SeekBar thumb X position
         */
        thumbX = if (fullRange) {
            (progress * 1.0f * viewWidth / maxProgress).toInt()
        } else {
            (thumbWidth * 0.5f + progress * (viewWidth - thumbWidth) / maxProgress).toInt()
        }
        slideListener?.onProgressChanged(thumbX)
        invalidate()
    }

    /**
     * set is showing dots or not
     * @param showDot
     */
    fun setShowDot(showDot: Boolean) {
        this.showDot = showDot
        invalidate()
    }

    /**
     * set is showing tips of text or image resource
     */
    fun setShowTips(showTips: Boolean) {
        this.showTips = showTips
        invalidate()
    }

    /**
     * set thumb bitmap
     * @param thumb
     */
    fun setThumb(@DrawableRes thumb: Int) {
        thumbBitmap = BitmapFactory.decodeResource(resources, thumb)
        thumbHeight = thumbBitmap.height
        thumbWidth = thumbBitmap.width
        // Keeps the drawn thumb and its hit area matched to the new bitmap's size.
        destRect.set(0F, 0F, thumbWidth.toFloat(), thumbHeight.toFloat())
        invalidate()
    }

    fun setThumbBottom(thumbBottom: Int) {
        this.thumbBottom = thumbBottom
        invalidate()
    }

    /**
     * set thumb when press bitmap
     * @param thumb
     */
    fun setThumbPressed(@DrawableRes thumb: Int) {
        thumbPressedBitmap = BitmapFactory.decodeResource(resources, thumb)
        invalidate()
    }

    /**
     * set thumb tips bitmap resource
     * @param thumb
     */
    fun setThumbTips(@DrawableRes thumb: Int) {
        thumbTipsBitmap = BitmapFactory.decodeResource(resources, thumb)
        tipsHeight = thumbTipsBitmap.height
        tipsWidth = thumbTipsBitmap.width
        tipsRect.set(0F, 0F, tipsWidth.toFloat(), tipsHeight.toFloat())
        invalidate()
    }

    /** set tips bitmap distance to top  */
    fun setThumbTipsTop(thumbTipsTop: Int) {
        tipsTop = thumbTipsTop
        invalidate()
    }

    fun setTips(tips: String) {
        this.tips = tips
        // Text bounds are measured once here, with the current text size, and are used to centre
        // the text at draw time.
        tipsPaint.getTextBounds(tips, 0, tips.length, tipsBounds)
        invalidate()
    }

    /** set thumb tips text color  */
    fun setTipsColor(tipsColor: Int) {
        this.tipsColor = tipsColor
        tipsPaint.color = this.tipsColor
        invalidate()
    }

    /** set thumb tips text size in px  */
    fun setTipsSize(tipsSize: Int) {
        this.tipsSize = tipsSize
        tipsPaint.textSize = this.tipsSize.toFloat()
        // The size change alters the text bounds, so they are measured again.
        tipsPaint.getTextBounds(tips, 0, tips.length, tipsBounds)
        invalidate()
    }

    interface OnSlideChangeListener {
        /**
         * call when slide action starts
         */
        fun onSlideStart()

        /**
         * call when the thumb position changes
         * @param progress thumb X position in pixels
         */
        fun onProgressChanged(progress: Int)

        /**
         * call when slide action ends
         */
        fun onSlideEnd()
    }
}
