/*
 * A text view that, at construction, replaces its typeface with Typeface.DEFAULT. It keeps the
 * style (bold, italic) that any typeface set from XML attributes already had.
 */
package com.elrelin.photo.enhanceimage.push

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elrelin.photo.enhanceimage.R

class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val useTypeface: Typeface
        get() {
            // Always the platform default typeface, whatever the attributes hold.
            return Typeface.DEFAULT
        }

    override fun setTypeface(type: Typeface?, style: Int) {
        super.setTypeface(type, style)
    }

    init {
        val fontName = arrayOf(
            "rubik_medium",
            "rubik_regular"
        )

        context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            .apply {
                fontName[getInt(0, 0)]
            }.recycle()
        // Before any typeface is set, typeface can be null; in that case the NORMAL style is used.
        super.setTypeface(useTypeface, typeface?.style ?: Typeface.NORMAL)
    }
}
