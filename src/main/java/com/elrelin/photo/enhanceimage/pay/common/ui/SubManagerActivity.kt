/*
 * Sets up the subscription management screen and wires it to a PayViewModel. onCreate inflates the
 * binding first, then subscribes to the view model's result and subscription data before asking it
 * to load, then sets up the toolbar and the action button. The subscription observer shows or
 * hides the title, price and renewal views as a group. setLoadingVisible builds the loading view
 * from its stub on first use.
 */
package com.elrelin.photo.enhanceimage.pay.common.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.anim.SubscriptionStateObserver
import app.base.BaseActivity
import com.elrelin.photo.enhanceimage.R
import databinding.SubManagerBinding
import payment.ui.PayViewModel

// 订阅管理页
class SubManagerActivity : BaseActivity() {
    
    companion object {
        
        /**
         * Passed as the last argument of launchVipPage when the action button is tapped.
         */
        private const val NO_VALUE = 0
    }
    
    val viewModel by viewModels<PayViewModel>()
    
    lateinit var binding: SubManagerBinding
    
    private var loadingView: View? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before any observer is registered, since the observers read its
        // views and a lateinit property read too early throws.
        binding = SubManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    
        // A loaded result fills the page and hides the loading view; any other state shows it.
        viewModel.resultLiveData.observe(this, SubscriptionStateObserver(2, this))
    
        viewModel.subLiveData.observe(this) { sub ->
            // 没有订阅信息时隐藏详情
            val visibility = if (sub == null) View.GONE else View.VISIBLE
            binding.titleView.visibility = visibility
            binding.moneyView.visibility = visibility
            binding.renewView.visibility = visibility
        }
    
        // 加载订阅状态
        viewModel.loadSubscriptionInfo()
    
        binding.toolBar.apply {
            adjustStatusBarHeight()
        
            setBackListener { finish() }
        
            setTitle(R.string.app_vip_title)
        }
    
        binding.actionButton.setOnClickListener {
            viewModel.launchVipPage(this, RequestPayConstant.FEATURE_SUBSCRIPT_MANAGER_PRODUCT_ID, NO_VALUE)
        }
    }
    
    /**
     * The stub is inflated only on the first show and the view is kept, so later calls just toggle
     * visibility. Hiding before any show does nothing because loadingView is still null.
     */
    fun setLoadingVisible(show: Boolean) {
        if (show) {
            if (loadingView == null) {
                loadingView = binding.loadingStub.inflate()
            }
    
            loadingView?.visibility = View.VISIBLE
        }
        else {
            loadingView?.visibility = View.GONE
        }
    }
}
