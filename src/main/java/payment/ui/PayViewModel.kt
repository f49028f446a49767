package payment.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.VipInfo
import app.pay.GlobalContext
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.tools.pay.entity.Sku
import kotlinx.coroutines.launch
import subscription.SubscriptionDetail

class PayViewModel : ViewModel() {

    /** VIP record and subscription detail, from loadSubscriptionInfo. */
    val resultLiveData = MutableLiveData<ResultState<Pair<VipInfo, SubscriptionDetail?>>>()
    val stateLiveData = MutableLiveData<Any?>()
    val subLiveData = MutableLiveData<SubscriptionDetail?>()
    /** The server's default for the auto-renewal check, from loadRenewalDefault. */
    val renewalDefaultLiveData = MutableLiveData<ResultState<*>>()
    /** The skus on sale, from loadSkuList. */
    val skuListLiveData = MutableLiveData<ResultState<List<Sku>>>()
    /** true while the sku list loads. */
    val skuLoadingLiveData = MutableLiveData<Boolean>()

    fun loadSubscriptionInfo() {
        viewModelScope.launch {
            try {
                // Missing VIP info posts a failure with failCode -1 and skips the price fetch.
                val vipInfo = VipManager.fetchVipInfo()
                    ?: return@launch resultLiveData.postValue(ResultState(state = -1, failCode = -1))

                val subscriptionDetail = GlobalContext.fetchSubscriptionDetail()
                subLiveData.postValue(subscriptionDetail)
                // On success the body pairs the VIP info with the price list.
                resultLiveData.postValue(ResultState(Pair(vipInfo, subscriptionDetail)))
            } catch (e: Exception) {
                // Any exception is posted as state -1 carrying the exception.
                resultLiveData.postValue(ResultState(state = -1, exception = e))
            }
        }
    }

    /** Loads the skus on sale (status 1); a failed request posts state -1. */
    fun loadSkuList() {
        viewModelScope.launch {
            skuLoadingLiveData.value = true
            val skuList = VipManager.getSellableSkuList()
            skuListLiveData.value = if (skuList != null) ResultState(skuList) else ResultState(state = -1)
            skuLoadingLiveData.value = false
        }
    }

    /** Loads the sku config's auto-renewal default; a failed request posts state -1. */
    fun loadRenewalDefault() {
        viewModelScope.launch {
            val config = VipManager.sellableSkuConfig()
            renewalDefaultLiveData.value = if (config != null) ResultState(config) else ResultState<Any>(state = -1)
        }
    }

    suspend fun refreshVipStatus() {
        VipManager.fetchVipInfo()
    }

    /** Opens the VIP page with [source] as its source. */
    fun launchVipPage(activity: Activity, source: String, flags: Int) {
        AliPayActivity.Launcher.start(activity, source, null)
    }
}
