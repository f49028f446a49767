package payment.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity

/**
 * Same as ProtocolLinkSpan, but uses the dialog's context for the agreement link inside PayDialog.
 */
class DialogProtocolSpan(private val dialog: PayDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        val title = dialog.context.getString(2131755056)
        val url = "http://www.vendor.example/protocol/subscription.html"
        WebViewActivity.Launcher.start(dialog.context, title, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = dialog.context.resources.getColor(2131034217)
        ds.clearShadowLayer()
    }
}
