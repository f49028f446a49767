/*
 * Clickable span for the agreement link in PayDialog's message, using the dialog's context for
 * strings, colour and launching.
 */
package payment.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity

class DialogProtocolSpan(private val dialog: PayDialog) : ClickableSpan() {

    /**
     * A click opens the web view page, titled with the auto-renewal agreement string.
     */
    override fun onClick(widget: View) {
        val title = dialog.context.getString(R.string.auto_renewal_agreement)
        val url = "http://www.vendor.example/protocol/subscription.html"
        WebViewActivity.Launcher.start(dialog.context, title, url)
    }

    /**
     * This does not call super, so the span sets only the link colour and no default underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = dialog.context.resources.getColor(R.color.protocol_link)
        ds.clearShadowLayer()
    }
}
