/*
 * Central VIP helper. isVip reads cached user info from the lazily resolved store, and falls back
 * first to OrderService state and then to PushSettings.vipFlag. fetchVipInfo refreshes that cache
 * from the server. reportEntryFast and pay route non-members into the purchase flow. The
 * formatting functions turn SKU prices in hundredths and period codes into display strings, and
 * the two suspend fetchers wrap OkHttp calls for SKU data.
 */
package app.vip

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.SkuConfigCallback
import app.hilt.EntryPointResolver
import app.message.VipInfo
import app.pay.ApiCallback
import app.pay.ApiConfig
import app.pay.OrderService
import app.pay.PaymentJob
import app.pay.PushSettings
import app.permission.NotificationPermissionChecker
import app.user.UserInfoStore
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity
import com.google.gson.Gson
import com.tools.pay.entity.Sku
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Lazy
import okhttp3.Request

/**
 * VIP 工具：会员态查询、SKU 拉取、价格与有效期文案格式化，以及会员权益入口检查。
 */
object VipManager {

    // 通过入口点拿到本地用户信息存储
    @JvmField
    val storeLazy: Lazy<UserInfoStore> = lazy {
        // Resolution happens on the first read of storeLazy.value, not when VipManager is loaded.
        EntryPointResolver.resolveEntryPoint(
            App.application,
            UserInfoStore.Provider::class.java
        ).store
    }

    /** 当前用户是否处于有效会员态 */
    @JvmStatic
    fun isVip(): Boolean {
        val cached = storeLazy.value.getUserInfo()
        return if (cached != null) {
            // 已开通且未过期
            cached.isActive && cached.expireMillis - System.currentTimeMillis() > 0
        } else {
            // 本地无缓存时先看订单服务里的会员信息，再退回到保存的会员标记
            val lastVipState = OrderService.userState.value
            // PushSettings.vipFlag is used when userState holds null.
            lastVipState?.isActive ?: PushSettings.vipFlag
        }
    }

    /**
     * 已是会员时直接回调 true；否则拉起支付页，支付页结束后回调最新的会员态。
     */
    @JvmStatic
    fun reportEntryFast(
        context: Context,
        source: String,
        callback: ((Boolean) -> Unit)?
    ) {
        if (isVip()) {
            callback?.invoke(true)
            return
        }
        // The lambda runs whatever the payment outcome and re-reads isVip instead of trusting
        // paid, so the caller gets the state as stored at that moment. The permission prompt
        // matches NotificationPermissionCallback.
        AliPayActivity.Launcher.start(context, source, { paid, _ ->
            callback?.invoke(isVip())
            // The page reports (paid, renewalAccepted); ask for notification permission after a
            // paid purchase.
            if (paid) {
                // 开通成功后，如未开启通知权限则引导开启
                if (!NotificationPermissionChecker(context).isGranted) {
                    context.startActivity(
                        Intent(context, NotificationPermissionActivity::class.java)
                    )
                }
            }
        })
    }

    /**
     * 购买 [sku]：在页面的 lifecycleScope 里下单并支付；成功回调 [onSuccess]，失败回调 [onFail]
     * (sku, code, message)。
     */
    @JvmStatic
    fun pay(
        activity: FragmentActivity,
        sku: Sku,
        onSuccess: (Sku) -> Unit,
        onFail: (Sku, Int, String) -> Unit
    ) {
        // The job runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before payment finishes.
        activity.lifecycleScope.launch { PaymentJob(activity, sku, onFail, onSuccess)() }
    }

    /** 拉取会员信息：成功则写入本地缓存，失败则回退到本地缓存 */
    suspend fun fetchVipInfo(): VipInfo? {
        // On success the info is saved as Gson JSON under store.userInfoKey in store.prefs. On a
        // null result the cached user info, which may itself be null, is returned instead.
        var info = OrderService.queryVipInfo()
        if (info != null) {
            val store = storeLazy.value
            val json = Gson().toJson(info)
            store.prefs.edit().putString(store.userInfoKey, json)?.apply()
        } else {
            if (storeLazy.value.getUserInfo() != null) {
                info = storeLazy.value.getUserInfo()
            }
        }
        return info
    }

    @JvmStatic
    fun truncateCode(info: VipInfo): String =
        if (info.userId.length > 6) info.userId.substring(0, 6) else info.userId

    /** VIP 有效期文本：永久、到期时间或未开通 */
    @JvmStatic
    fun getVipStatusText(info: VipInfo, context: Context, showEnd: Boolean): String {
        return if (info.isActive) {
            // A true showEnd selects the forever text even for a membership with an end date.
            // expireTime is shown only when both flags are false.
            if (info.isLifetime || showEnd) {
                context.getString(R.string.vip_forever_vip)
            } else {
                context.getString(R.string.vip_finish_time, info.expireTime)
            }
        } else {
            context.getString(R.string.vip_not_vip)
        }
    }

    @JvmStatic
    fun formatPrice(s: Sku): String {
        // The price is divided by 100 and trailing zero decimals are dropped: 1200 gives ￥12, 1250
        // gives ￥12.5 and 1299 gives ￥12.99.
        val expectedPrice = if (s.price % 100 == 0L) {
            "￥" + s.price / 100
        } else {
            if (s.price % 10 == 0L)
                String.format("￥%.1f", s.price / 100f)
            else
                String.format("￥%.2f", s.price / 100f)
        }
        return expectedPrice
    }

    @JvmStatic
    fun getPeriodUnit(s: Sku, context: Context): String =
        when (s.periodType) {
            0 -> context.getString(R.string.vip_sub_unit_year)
            // Period type 1 is rendered as a three-month unit by passing "3" into the months
            // string.
            1 -> context.getString(R.string.vip_sub_unit_months, "3")
            2 -> context.getString(R.string.vip_sub_unit_month)
            3 -> context.getString(R.string.vip_sub_unit_day)
            4 -> context.getString(R.string.vip_sub_unit_forever)
            5 -> context.getString(R.string.vip_sub_unit_week)
            else -> ""
        }

    /**
     * 组合「￥3/月」「￥12/年」这类展示文本；仅订阅（subscriptionType 为 2）的 SKU 才有。
     */
    @JvmStatic
    fun formatPriceAndPeriod(s: Sku, context: Context): String {
        // Any other subscriptionType gives an empty string, even when periodPrice is set.
        return if (s.subscriptionType == 2) {
            // Uses the same trimming rules as formatPrice, applied to periodPrice. For example,
            // 300 with period type 2 gives ￥3, a slash, then the month unit.
            val expectedPrice = if (s.periodPrice % 100 == 0L) {
                "￥" + s.periodPrice / 100
            } else {
                if (s.periodPrice % 10 == 0L)
                    String.format("￥%.1f", s.periodPrice / 100f)
                else
                    String.format("￥%.2f", s.periodPrice / 100f)
            }
            "$expectedPrice/${getPeriodUnit(s, context)}"
        } else ""
    }

    /** 拉取远端 SKU 配置 */
    @JvmStatic
    suspend fun sellableSkuConfig(): Any? = suspendCancellableCoroutine<Any?> { cont ->
        val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/sku/config").get().build()
        // The call is enqueued on OkHttp's dispatcher, and the coroutine stays suspended until
        // SkuConfigCallback resumes cont.
        ApiConfig.client().newCall(request).enqueue(SkuConfigCallback(cont))
    }

    /** 拉取全部 SKU，只保留 status 为 1 的项；请求失败时返回 null */
    suspend fun getSellableSkuList(): List<Sku>? {
        val skuList = suspendCancellableCoroutine<List<Sku>?> { cont ->
            val request = Request.Builder().url(ApiConfig.baseUrl() + "/api/v1/sku/skuAll").get().build()
            ApiConfig.client().newCall(request).enqueue(ApiCallback(cont, 1))
        }
        // A null list stays null. Otherwise only entries with status 1 are kept, so a list with no
        // such entries becomes empty.
        return skuList?.filter { it.status == 1 }
    }
}
