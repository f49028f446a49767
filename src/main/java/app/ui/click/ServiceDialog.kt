/*
 * Builds the customer-service dialog's content when it is attached to a window. It checks that
 * four child views exist, binds three of them and adds the root to the base dialog's container.
 * Only the alipay entry gets a listener, ClickDispatcher action 0.
 */
package app.ui.click

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout
import databinding.ServiceDialogBinding

class ServiceDialog(context: ContextWrapper) :
    BaseDialog(context) {
    /**
     * Assigned only once all four required views are found; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding :ServiceDialogBinding
    val hostContext: Context = context
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rootView: View = layoutInflater.inflate(R.layout.service_dialog, null, false)
        // Id of the first required view that is missing, for the error message
        var missingId = R.id.alipay
        val textView = rootView.findViewById<TextView>(R.id.alipay)
        if (textView != null) {
            missingId = R.id.cancel
            // The cancel view is only checked for presence and is not kept in the binding.
            if (rootView.findViewById<ShadowLayout>(R.id.cancel) != null) {
                missingId = R.id.vip_service
                val vipService = rootView.findViewById<TextView>(R.id.vip_service)
                if (vipService != null) {
                    missingId = R.id.invoice
                    val invoice = rootView.findViewById<TextView>(R.id.invoice)
                    if (invoice != null) {
                        // Throws ClassCastException if the layout's root is not a LinearLayout.
                        val rootLayout = rootView as LinearLayout
                        binding = ServiceDialogBinding(rootLayout, textView, vipService, invoice)
                        container!!.addView(rootLayout)
                        binding.alipay.setOnClickListener(ClickDispatcher(0, this))
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
