package com.elrelin.photo.enhanceimage.view.shadowlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame around a card-like control. */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
