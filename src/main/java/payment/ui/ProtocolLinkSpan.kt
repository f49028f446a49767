/*
 * Clickable span for the agreement link on the pay screen. It does the same work as
 * DialogProtocolSpan, but it gets its strings and colour from the activity and launches from
 * there.
 */
package payment.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity

class ProtocolLinkSpan(private val activity: AliPayActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val title = activity.getString(R.string.auto_renewal_agreement)
        val url = "http://www.vendor.example/protocol/subscription.html"
        WebViewActivity.Launcher.start(activity, title, url)
    }

    /**
     * This skips super, so only the link colour applies; there is no default underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.protocol_link)
        ds.clearShadowLayer()
    }
}
