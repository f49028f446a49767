package app.pay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import com.tools.pay.entity.Sku
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import subscription.SubscriptionDetail
import java.util.WeakHashMap

/** The pay module's context: its config, the loading dialog, pay results and channel names. */
object GlobalContext {
    private val config = PayConfig()
    private val loadingDialogs = WeakHashMap<FragmentActivity, Dialog>()

    @JvmStatic
    fun config(): PayConfig = config

    @JvmStatic
    fun appContext(): Context = App.application

    /** A modal progress dialog over [activity] until [hideLoading]. */
    fun showLoading(activity: FragmentActivity) {
        if (activity.isFinishing || loadingDialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity).apply {
            setCancelable(false)
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        loadingDialogs[activity] = dialog
        dialog.show()
    }

    fun hideLoading(activity: FragmentActivity) {
        loadingDialogs.remove(activity)?.dismiss()
    }

    /** A failed payment: hides the loading dialog and tells [callback] the code and message. */
    fun onPayResult(
        activity: FragmentActivity,
        sku: Sku,
        msg: String,
        code: Int,
        callback: (Sku, Int, String) -> Unit
    ) {
        hideLoading(activity)
        callback(sku, code, msg)
    }

    /** The name of payment channel [payType]: 2 WeChat Pay, otherwise Alipay. */
    fun payTypeName(payType: Int): String =
        appContext().getString(if (payType == 2) R.string.pay_type_wechat else R.string.pay_type_alipay)

    /** GET /api/v1/sku/subscription; null when the request fails or there is none. */
    suspend fun fetchSubscriptionDetail(): SubscriptionDetail? = suspendCancellableCoroutine { cont ->
        val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/sku/subscription").get().build()
        ApiConfig.client().newCall(request).enqueue(ApiCallback(cont, 3))
    }

    /** POST /api/v1/sku/subscription/cancel: ends the auto-renewal; true when the backend did. */
    suspend fun cancelSubscription(): Boolean = suspendCancellableCoroutine<Boolean?> { cont ->
        val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/sku/subscription/cancel")
            .post(JsonBodyBuilder.build(emptyMap())).build()
        ApiConfig.client().newCall(request).enqueue(ApiCallback(cont, 4))
    } == true
}
