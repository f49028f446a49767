/*
 * Runs one purchase of a SKU. The suspending invoke shows a loading indicator, posts a pay request
 * for the SKU and waits until OrderCallback resumes it with an order or null. It then hands the
 * order to OrderService.pay with sku.payType. A missing order or a nonzero result ends in
 * GlobalContext.onPayResult with a message and code. A zero result marks the cached user as paid,
 * hides loading, refreshes the user in the background and then calls onSuccess or shows a success
 * toast.
 */
package app.pay

import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.order.OrderCallback
import app.report.ConfigLoader
import app.report.EventRecorder
import app.report.ReportManager
import app.runner.TaskRunnable
import app.message.VipInfo
import app.subscription.OrderResult
import com.elrelin.photo.enhanceimage.R
import com.tools.pay.entity.Sku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import privacy.dialog.ToastHelper

/**
 * On each failure path, callback gets the SKU, the result code and the message. When onSuccess is
 * given, it is called instead of showing the success toast.
 */
internal class PaymentJob(
    private val activity: FragmentActivity,
    private val sku: Sku,
    private val callback: (Sku, Int, String) -> Unit,
    private val onSuccess: ((Sku) -> Unit)?
) {
    suspend operator fun invoke() {
        GlobalContext.showLoading(activity)
        // The coroutine stays suspended until OrderCallback resumes the continuation. The request
        // body always sends payType 1, while the later pay step uses sku.payType.
        val order = suspendCancellableCoroutine<OrderResult?> { continuation ->
            val request = Request.Builder()
                    .url(ApiConfig.baseUrl() + "/api/v1/sku/payment/pay")
                    .post(JsonBodyBuilder.build(mapOf("skuId" to sku.skuId, "payType" to 1)))
                    .build()
            ApiConfig.client().newCall(request).enqueue(OrderCallback(continuation))
        }
        if (order == null) {
            val msg = activity.getString(R.string.pay_sdk_failed_to_pay_no_order)
            // Code -3 marks the missing-order case and is kept apart from the codes that
            // OrderService.pay returns.
            GlobalContext.onPayResult(activity, sku, msg, -3, callback)
            return
        }
        val r = OrderService.pay(activity, order, sku.payType)
        if (r != 0) {
            // Code -10 means the app for this pay type is not installed, and its name is filled
            // into the message. Code -2 means the user cancelled, and any other nonzero code gets
            // the generic text. In every case the raw code r is still passed on.
            val msg = when (r) {
                -10 -> GlobalContext.appContext().getString(
                        R.string.pay_sdk_failed_not_install,
                        GlobalContext.payTypeName(sku.payType)
                )
                -2 -> GlobalContext.appContext().getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                else -> GlobalContext.appContext().getString(R.string.pay_sdk_failed_to_pay)
            }
            GlobalContext.onPayResult(activity, sku, msg, r, callback)
        } else {
            val config = ReportManager.config
            // Payment events are recorded only when reporting is enabled for this app key and
            // channel. The reported amount is always the constant CUR.
            if (ConfigLoader.isEnabled(config.appKey, config.channel)) {
                val params = HashMap<String, Any>()
                params["paymentAmount"] = CUR
                params["paymentCurrency"] = "CNY"
                EventRecorder.record("pay_suc", System.currentTimeMillis(), params)
                ReportManager.track("xh_paid", null)
            }
            val userState = OrderService.userState
            // The cached state is updated at once, so observers see the paid status before the
            // server refresh finishes. A null value stays null.
            userState.value = userState.value?.let { VipInfo.markPaid(it) }
            GlobalContext.hideLoading(activity)
            // This runs in a new scope that is not tied to the caller, so the refresh outlives
            // cancellation of invoke and its result is not awaited.
            CoroutineScope(Dispatchers.IO).launch {
                OrderService.refreshUser()
            }
            if (onSuccess != null) {
                onSuccess.invoke(sku)
            } else {
                val text = GlobalContext.appContext().getString(R.string.pay_sdk_pay_success)
                // The coroutine's dispatcher decides which thread reaches this line, so the thread
                // is compared with the main looper's thread.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    ToastHelper.showToast(ToastHelper.app, Toast.LENGTH_SHORT, text)
                } else {
                    // show the toast on the main thread
                    MainHandler.handler.post(TaskRunnable(4, text))
                }
            }
        }
    }

    companion object {
        private const val CUR = 0.0
    }
}
