package app.ui.click

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * A dialog at the bottom of the screen, full width, whose content goes into container (a subclass
 * adds its views there).
 */
open class BaseDialog(context: Context) : Dialog(context) {
    var container: ViewGroup? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val frame = FrameLayout(context)
        container = frame
        setContentView(frame)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
