package payment.ui

import androidx.lifecycle.i0_2
import app.pay.GlobalContext
import app.vip.VipManager
import coroutine.CoroutineHelper

class PayViewModel : i0_2() {

    /**
     * Each holder is created on first access, one instance per view model.
     */
    val resultLiveData = lazy(ResultLiveDataFactory())
    val stateLiveData = lazy(PriceLiveDataFactory())
    val subLiveData = lazy(SubInfoLiveDataFactory())
    val priceLiveData = lazy(PayStateLiveDataFactory())

    fun loadSubscriptionInfo() {
        CoroutineHelper.launch(CoroutineHelper.scopeOf(this)) {
            try {
                // Missing VIP info posts a failure with failCode -1 and skips the price fetch.
                val vipFlow = VipManager.refreshVipInfo()
                    ?: return@launch resultLiveData.value.k(ResultState(state = -1, failCode = -1))

                val priceList = GlobalContext.fetchSubscriptionDetail()
                // On success the body pairs the VIP info with the price list.
                resultLiveData.value.k(ResultState(Pair(vipFlow, priceList)))
            } catch (e: Exception) {
                // Any exception is posted as state -1 carrying the exception.
                resultLiveData.value.k(ResultState(state = -1, exception = e))
            }
        }
    }
}
