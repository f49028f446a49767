package app.pay

import androidx.fragment.app.FragmentActivity
import app.message.VipInfo
import app.subscription.OrderResult
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/** The user's VIP state and the payment of an order. */
object OrderService {
    /** The user's VIP record as last fetched (or marked paid), null before the first fetch. */
    val userState = MutableStateFlow<VipInfo?>(null)

    /** The WeChat handle the WeChat entry activities read their intents with. */
    val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(GlobalContext.appContext(), null) }

    /** GET /api/v1/user/info; null when the request fails. */
    suspend fun queryVipInfo(): VipInfo? = suspendCancellableCoroutine { cont ->
        val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/user/info").get().build()
        ApiConfig.client().newCall(request).enqueue(ApiCallback(cont, 2))
    }

    /** Fetches the VIP record again; a failed fetch keeps the last one. */
    suspend fun refreshUser() {
        queryVipInfo()?.let { userState.value = it }
    }

    /**
     * Pays [order] through the channel [payType] (1 Alipay, 2 WeChat Pay): 0 paid, -2 cancelled by
     * the user, -10 payment app not installed, other values failed.
     */
    suspend fun pay(activity: FragmentActivity, order: OrderResult, payType: Int): Int =
        PayChannel.pay(activity, order, payType)
}
