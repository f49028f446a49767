/*
 * Stand-in for the "social core" SDK (WeChat sign-in and WeChat Pay helper) that the WeChat entry
 * activities report to: no registry serves it, and sign-in and billing are not rebuilt here, so
 * nobody gets signed in and no order gets paid; results only go to the log.
 */
package sdk.social.core.wechat.callback

import android.util.Log
import app.pay.OrderService
import com.tencent.mm.opensdk.openapi.IWXAPI
import sdk.social.core.pay.PayResult

class PaySuccessEvent

/** Receives the WeChat results; the stand-in has no pending sign-in or order, so it logs them. */
object WxResultHandler {
    /** The app's WeChat handle. */
    @JvmField
    val api: IWXAPI = OrderService.wxApi

    /** The WeChat Pay order the SDK started (none, here). */
    @JvmField
    var payResult: PayResult? = null

    fun onPaySuccess(event: PaySuccessEvent) {
        Log.d("WxResultHandler", "WeChat Pay success for no pending order: ignored")
    }

    fun onPayFailure(errCode: Int, payInfo: String?) {
        Log.d("WxResultHandler", "WeChat Pay failed: $errCode")
    }

    fun onAuthFailure(errCode: Int) {
        Log.d("WxResultHandler", "WeChat sign-in failed: $errCode")
    }
}

/** The outcome of a WeChat sign-in. */
class AuthCallback {
    fun onSuccess(result: Any) {
        Log.d("AuthCallback", "signed in: $result")
    }

    fun onFailure(e: Throwable) {
        Log.d("AuthCallback", "not signed in: $e")
    }
}
