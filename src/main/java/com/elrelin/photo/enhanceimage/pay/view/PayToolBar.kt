/*
 * Provides the top bar used on the payment pages, a CardView with no elevation that holds a
 * status-bar spacer, a title, a back button and a right button. The layout is inflated through a
 * lazy binding, which init reads at once, so every setter works on views that already exist. A
 * back click is forwarded to a stored listener, and the right-button listener is set directly on
 * the views.
 */
package com.elrelin.photo.enhanceimage.pay.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.elrelin.photo.enhanceimage.R
import databinding.ToolBarBinding
import app.vip.StatusBarUtils

/**
 * 支付页面顶部工具栏
 */
class PayToolBar(
    private val context: Context,
    attrs: AttributeSet
) : CardView(context, attrs, NO_FLAGS) {
    
    companion object {
        
        private const val NO_FLAGS = 0
    }
    
    /**
     * The inflate result is discarded. bind(this) then finds the inflated views among this card's
     * children.
     */
    private val viewBinding by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.activity_payment_tool_bar, this)
        
        ToolBarBinding.bind(this)
    }
    
    init {
        cardElevation = 0f
        // backClickListener is read at click time, so it can be set after construction. When it is
        // null, a click does nothing.
        viewBinding.backButton.setOnClickListener { backClickListener?.invoke(it) }
    }
    
    fun adjustStatusBarHeight() {
        // The existing params are changed in place, so the new height shows only when the view is
        // next laid out.
        viewBinding.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
    }
    
    // 设置一个 statusbar 背景色
    fun setStatusBarColor(@ColorInt color: Int) {
        viewBinding.statusBarView.setBackgroundColor(color)
    }
    
    fun setTitle(@StringRes titleRes: Int) {
        viewBinding.titleView.setText(titleRes)
    }
    
    fun setTitle(title: String?) {
        // A null title clears the text instead of showing "null".
        viewBinding.titleView.text = title ?: ""
    }
    
    fun setTitleColor(color: Int) {
        viewBinding.titleView.setTextColor(color)
    }
    
    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.titleView.typeface = typeface
    }
    
    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    fun setBackBtnImage(@DrawableRes res: Int) {
        viewBinding.backButton.setImageResource(res)
    }
    
    private var backClickListener: ((View) -> Unit)? = null
    
    fun setBackListener(backClickListener: ((View) -> Unit)?) {
        this.backClickListener = backClickListener
    }
    
    fun setRightButtonVisible(visible: Boolean) {
        viewBinding.rightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    fun setRightButtonImage(@DrawableRes res: Int) {
        viewBinding.rightButton.setImageResource(res)
    }
    
    fun setRightButtonEnabled(enabled: Boolean) {
        viewBinding.rightButton.isEnabled = enabled
    }
    
    fun setRightButtonListener(clickListener: View.OnClickListener?) {
        // The same listener goes on the button and its container, so a tap on either triggers it.
        // Passing null clears both.
        viewBinding.rightButton.setOnClickListener(clickListener)
        viewBinding.rightButtonContainer.setOnClickListener(clickListener)
    }
}
