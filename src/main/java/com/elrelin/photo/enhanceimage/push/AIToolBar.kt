/*
 * A card-style toolbar whose layout holds a status-bar spacer, a back button, a title and a right
 * button. The layout is inflated into the card itself on first use of the binding, which happens
 * during construction. Each setter forwards to one view of the binding. The card background comes
 * from the styled attributes, with white as the fallback, and no elevation is applied.
 */
package com.elrelin.photo.enhanceimage.push

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.elrelin.photo.enhanceimage.R
import databinding.AiToolBarBinding
import app.vip.StatusBarUtils
import app.anim.ScreenClickDispatcher

class AIToolBar(context: Context, attrs: AttributeSet) : CardView(context, attrs, 0) {

    private val context: Context
    internal var backClickListener: ((View) -> Unit)? = null

    /**
     * Filled once in init from the first attribute of the AIToolBar styleable, then applied as the
     * card background; later changes to this field are not shown on screen.
     */
    private var backgroundColor: Int = DEFAULT_BACKGROUND

    /**
     * Inflating with this card as parent attaches the toolbar views directly under it, so the card
     * is their container.
     */
    private val binding by lazy {
        AiToolBarBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * Changes the height on the spacer's existing layout params. Both activities call it in
     * onCreate, before the first layout pass, so the new height takes effect when the views are
     * first laid out.
     */
    fun adjustStatusBarHeight() {
        binding.statusBar.layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
    }

    fun setBackBtnImage(@DrawableRes iconRes: Int) {
        binding.backButton.setImageResource(iconRes)
    }

    fun setBackBtnVisible(visible: Boolean) {
        binding.backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackListener(listener: ((View) -> Unit)?) {
        backClickListener = listener
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        binding.rightButton.isEnabled = enabled
    }

    fun setRightButtonImage(@DrawableRes iconRes: Int) {
        binding.rightButton.setImageResource(iconRes)
    }

    /**
     * The same listener goes on both the button and its surrounding layout, so a tap on either
     * area triggers it; null clears both.
     */
    fun setRightButtonListener(listener: View.OnClickListener?) {
        binding.rightButton.setOnClickListener(listener)
        binding.rightLayout.setOnClickListener(listener)
    }

    fun setRightButtonVisible(visible: Boolean) {
        binding.rightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        binding.statusBar.setBackgroundColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        binding.titleText.setText(resId)
    }

    fun setTitle(title: String?) {
        // A null title is shown as an empty text.
        binding.titleText.text = title ?: ""
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
    }

    fun setTitleTypeFace(typeface: Typeface) {
        binding.titleText.typeface = typeface
    }

    init {
        this.context = context
        // Zero elevation means the card draws no shadow under the toolbar.
        cardElevation = 0f
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.AIToolBar, 0, 0).apply {
                // Index 0 is the first attribute declared in the AIToolBar styleable; if it is
                // missing, white is used. The typed array is recycled right after reading.
                backgroundColor = getColor(0, DEFAULT_BACKGROUND)
                recycle()
            }
        }
        setCardBackgroundColor(backgroundColor)
        // The dispatcher reads backClickListener when tapped, so setBackListener works after
        // construction, and null finishes the activity.
        binding.backButton.setOnClickListener(ScreenClickDispatcher(2, this))
    }

    companion object {
        private const val DEFAULT_BACKGROUND = Color.WHITE
    }
}
