/*
 * Runs a purchase page: a banner, sku items placed into containers, agreement text with tappable
 * links, and a pay button that hands the selected sku to VipManager.pay. Launcher.start stores a
 * static result callback and opens the page, and finish reports paid and renewalAccepted back
 * through that callback. onCreate binds views, registers view-model observers built with this
 * activity, and starts the loads. The internal members addSkuItem, selectSku, pay, selectedSku and
 * loadingAnimator are reachable from those observer and listener objects. selectedSku is the
 * shared state: selectSku writes it, addSkuItem sets it when nothing is chosen yet, and pay
 * refuses to run while it is null.
 */
package com.elrelin.photo.enhanceimage.pay.common.ui

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.AboutActivity
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity
import com.elrelin.photo.enhanceimage.pay.view.BannerView
import com.tools.pay.entity.Sku

import app.databinding.AliPayBinding
import app.di.RenewalFlags
import app.anim.ResultObserver
import app.anim.SubscriptionStateObserver
import app.base.BaseActivity
import app.report.ReportData
import app.report.ReportManager
import app.report.report
import app.subitem.ItemSubViewBinding
import app.vip.StatusBarUtils
import app.vip.VipManager

import kotlinx.coroutines.launch

import payment.ui.BannerImageConverter
import payment.ui.PayButtonClickListener
import payment.ui.PayStateObserver
import payment.ui.PayViewModel
import payment.ui.ProtocolLinkSpan
import payment.ui.SubItemClickListener

class AliPayActivity : BaseActivity() {

    lateinit var binding: AliPayBinding
    private val viewModel: PayViewModel by viewModels()
    
    /**
     * Replaced in onCreate by the "extra_source" extra, or "unknown" when the extra is absent, and
     * then used in every report key on this page.
     */
    private var source: String = ""
    /**
     * Stays null until addSkuItem or a click selects a sku; pay shows a toast and returns while it
     * is null.
     */
    internal var selectedSku: Sku? = null
    private var selectedItemView: ViewGroup? = null
    /**
     * Set to true only in the success callback of VipManager.pay, and passed as the first argument
     * of onFinishCallback.
     */
    private var paid = false
    
    internal var loadingAnimator: AnimatorSet? = null
    /**
     * Passed as the second argument of onFinishCallback when the page finishes.
     */
    var renewalAccepted = false
    var isSubscribed = false
    companion object {
        /**
         * Kept in the companion because an Intent extra cannot carry a lambda; each Launcher.start
         * overwrites it, so only the most recent caller is notified.
         */
        private var onFinishCallback: ((isPurchased: Boolean, userAcceptedRenewal: Boolean) -> Unit)? = null
    }

    object Launcher {
        fun start(
            context: Context,
            source: String,
            callback: ((isPurchased: Boolean, userAcceptedRenewal: Boolean) -> Unit)? = null
        ) {
            // 保存回调到companion object的变量中
            AliPayActivity.onFinishCallback = callback
            
            val intent = Intent(context, AliPayActivity::class.java).apply {
                putExtra("extra_source", source)
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AliPayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取来源参数
        source = intent.getStringExtra("extra_source") ?: "unknown"
        
        // 设置返回按钮点击事件
        binding.backButton.setOnClickListener {
            finish()
        }
        
        // 动态设置状态栏空白view高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // The spacer's height is set from the measured status bar height so the content starts
        // below the status bar.
        binding.statusBarSpace.layoutParams.height = statusBarHeight


        binding.banner.apply {
            autoPlay = true
            // Each drawable is wrapped in its own ImageView, so the banner receives two views and
            // plays through them automatically.
            setData(
                BannerImageConverter(),
                listOf(

                    R.drawable.pay_top_images_style1,
                    R.drawable.pay_top_images_style2


                ).map {
                    ImageView(context).apply {
                        setImageResource(it)

                    }
                }
            )
        }

    // Builds the non-subscription agreement wording until a sku is selected and selectSku rebuilds
    // it.
    updateAgreementText(null)

        binding.payButton.setOnClickListener(PayButtonClickListener(this, 0))
        // Starts disabled so pay cannot be reached before any sku has been loaded.
        binding.payButton.isEnabled = false

        binding.aboutButton.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        binding.renewalCheckBox.setOnClickListener {
            // The checkbox state is held in isActivated and flipped by hand on each click, not by
            // a checked state.
            it.isActivated = !it.isActivated
        }
        
        // 设置自动续费checkbox的初始选中状态
        binding.renewalCheckBox.isActivated = RenewalFlags.AUTO_RENEWAL_CHECK

        // Only the first two skus are shown. Each emission rebuilds the containers and enables the
        // pay button.
        viewModel.skuListLiveData.observe(this, ResultObserver(1, this))
        viewModel.resultLiveData.observe(this, SubscriptionStateObserver(1, this))
        viewModel.loadSubscriptionInfo()
        viewModel.skuLoadingLiveData.observe(this) { loading ->
            binding.loadingGroup.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.loadSkuList()

        // 只有在开关打开时才加载自动续费的默认勾选
        if (RenewalFlags.AUTO_RENEWAL_CHECK_XH_ENABLE){
            // The renewal default is observed and loaded only while this flag is on.
            viewModel.renewalDefaultLiveData.observe(this, PayStateObserver(this@AliPayActivity))
            viewModel.loadRenewalDefault()
        }


    }

    override fun onStart() {
        super.onStart()
        // Sent from onStart, so a page show is reported each time the page comes back to the
        // foreground, not only once.
        ReportData("source", source).report("vip_page_show", ReportManager.ReportType.ALL)
    }

    override fun finish() {
        super.finish()
        // Runs on every finish path (back button, success close button), so the caller gets paid =
        // false unless a payment succeeded first.
        onFinishCallback?.invoke(paid, renewalAccepted)
        // The pay button's pulse repeats forever, so it is stopped with the page.
        loadingAnimator?.cancel()
    }

    internal fun pay() {
        // With no sku selected, the click is still reported, with "unknown" as its value.
        if (selectedSku == null) {
            Toast.makeText(this, R.string.pay_select_sku, Toast.LENGTH_SHORT).show()
            ReportData("from_$source", "unknown").report("pay_btn_click", ReportManager.ReportType.ALL)
            return
        }
        // 商品还未加载成功，重新加载
        if (TextUtils.equals("def", selectedSku!!.skuId)) {
            // A sku whose id is "def" cannot be bought, so both the subscription info and the sku
            // list are requested again and the click ends here.
            Toast.makeText(this, R.string.pay_sku_loading, Toast.LENGTH_SHORT).show()
            ReportData("from_$source", "def_product").report("pay_btn_click", ReportManager.ReportType.ALL)
            viewModel.loadSubscriptionInfo()
            viewModel.loadSkuList()
            return
        }
        ReportData("from_$source", "p_${selectedSku!!.skuId}").report("pay_btn_click", ReportManager.ReportType.ALL)
        // 防止重复点击
        binding.payButton.apply {
            // Re-enabled after 2000 ms whatever the payment outcome, so a second tap within that
            // window is ignored.
            isEnabled = false
            postDelayed({ isEnabled = true }, 2000L)
        }
        // On success the page refreshes subscription info and VIP status, marks paid, and shows
        // the success overlay, whose close button then finishes the page with paid = true.
        VipManager.pay(this, selectedSku!!, { _ ->
            viewModel.loadSubscriptionInfo()
            paid = true
            findViewById<Group>(R.id.pay_success_group)?.visibility = View.VISIBLE
            // Clears any click handler on the overlay background, so a tap on it does not trigger
            // an action.
            findViewById<View>(R.id.pay_success_bg)?.setOnClickListener(null)
            findViewById<View>(R.id.pay_success_close)?.setOnClickListener {
                finish()
            }
            findViewById<LottieAnimationView>(R.id.pay_success_lottie)?.playAnimation()
            lifecycleScope.launch {
                viewModel.refreshVipStatus()
            }
            ReportData("from_$source", "p_${selectedSku!!.skuId}").report("pay_success", ReportManager.ReportType.UM)
        }, { _, code, message ->
            Toast.makeText(this, getString(R.string.pay_failed) + "-" + message, Toast.LENGTH_SHORT).show()
            // The failure code from the callback goes into the reported value, while the message
            // goes only into the toast.
            ReportData("pay_fail", "pay_fail_$code").report("fail", ReportManager.ReportType.ALL)
        })
    }

    /**
     * The previous item stays selected only when the same sku is chosen again. For example, moving
     * from A to B clears A's view, and B's view always ends selected because sku equals
     * selectedSku after the assignment.
     */
    internal fun selectSku(itemView: ViewGroup?, sku: Sku?) {
        // 取消之前选中的项
        selectedItemView?.isSelected = sku == selectedSku
        
        // 设置新的选中项
        selectedSku = sku
        selectedItemView = itemView
        
        // 更新新选中项的状态
        itemView?.isSelected = (sku == selectedSku)
        //更新协议信息
        updateAgreementText(sku)
        // type 为 2 表示订阅商品
        if (sku != null && sku.subscriptionType == 2) {
            val protocolLink = getString(R.string.sub_auto_renewal_protocol)
            // The protocol link text is formatted into the sentence, and the link span covers its
            // first occurrence in the result.
            val text = getString(R.string.protocol_text, protocolLink)

            val spannableString = SpannableString(text)
            val linkStart = text.indexOf(protocolLink)
            val linkEnd = linkStart + protocolLink.length
            spannableString.setSpan(
                ProtocolLinkSpan(this@AliPayActivity),
                linkStart,
                linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.autoRenewalText.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setText(spannableString)
            }
        } else {
            // 非订阅商品，显示普通文案
            binding.autoRenewalText.text = getString(R.string.protocol_link_content)
        }
    }

    /**
     * For a subscription sku (subscriptionType 2), the agreement sentence is embedded in the
     * subscription settings text together with the formatted price and period; otherwise it is the
     * agreement sentence alone.
     */
    private fun updateAgreementText(sku: Sku?) {
        val userAgreement = getString(R.string.vip_user_agreement)
        val privacyPolicy = getString(R.string.vip_privacy_policy)
        val text = if (sku != null && sku.subscriptionType == 2) {
            // 订阅商品
            getString(R.string.subscription_settings, VipManager.formatPriceAndPeriod(sku,this), getString(R.string.agreement_text, userAgreement, privacyPolicy))
        } else {
            // 非订阅商品
            getString(R.string.agreement_text, userAgreement, privacyPolicy)
        }

        val spannableString = SpannableString(text)

        // Spans are placed on the first occurrence of each link label in the final text.
        val userAgreementStart = text.indexOf(userAgreement)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.Launcher.startUserAgreement(this@AliPayActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Both links are drawn in the pay button's gradient end color, underlined and
                    // without shadow.
                    ds.color = resources.getColor(R.color.pay_btn_gradient_end)
                    ds.clearShadowLayer()
                    ds.isUnderlineText = true
                }
            },
            userAgreementStart,
            userAgreementStart + userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicyStart = text.indexOf(privacyPolicy)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.Launcher.startPrivacyAgreement(this@AliPayActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.pay_btn_gradient_end)
                    ds.clearShadowLayer()
                    ds.isUnderlineText = true
                }
            },
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
            // Posted so that it runs after layout, when width is known. The text is measured at
            // the width minus padding with an unspecified height, and the layout params are then
            // set to the measured size plus padding. For example, width 400 with 16 padding per
            // side measures at 368 and sets the width back to 400.
            post {
                measure(
                    View.MeasureSpec.makeMeasureSpec(width - paddingStart - paddingEnd, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED
                )
                layout(
                    left + paddingStart,
                    top + paddingTop,
                    right - paddingEnd,
                    bottom - paddingBottom
                )
                layoutParams = layoutParams.apply {
                    width = measuredWidth + paddingStart + paddingEnd
                    height = measuredHeight + paddingTop + paddingBottom
                }
            }
        }
    }

    internal fun addSkuItem(container: FrameLayout, sku: Sku) {

        // Clears the container first, so a repeated sku emission replaces the item instead of
        // stacking another view.
        container.removeAllViews()
        // Inflated with attachToParent true, so the item view is added to the container directly.
        val itemBinding = ItemSubViewBinding.inflate(layoutInflater, container, true)

        // 设置product details
        itemBinding.priceTv.text = VipManager.formatPrice(sku)

        // 根据产品类型设置不同的文本
        val productTypeText = if (sku.subscriptionType == 2 && sku.trialType == 1) {
            // 获取试用期文本
            val periodText = if (sku.trialSeconds > 0) {
                // 将秒数转换为更友好的单位（天、小时、分钟）
                val totalSeconds = sku.trialSeconds
                // The trial is split into whole days, hours and minutes, and leftover seconds are
                // dropped. For example, 90061 s gives 1 day, 1 hour and 1 minute; a trial under 60
                // s yields an empty period.
                val days = totalSeconds / (24 * 60 * 60)
                val remainingSeconds = totalSeconds % (24 * 60 * 60)
                val hours = remainingSeconds / (60 * 60)
                val minutes = (remainingSeconds % (60 * 60)) / 60

                // 构建人性化的时间描述
                buildString {
                    if (days > 0) append("$days${getString(R.string.vip_sub_unit_day)}")
                    if (hours > 0) append("$hours${getString(R.string.pay_hour)}")
                    if (minutes > 0) append("$minutes${getString(R.string.pay_minute)}")
                }.trim()
            } else if (sku.trialDays > 1) {
                "${sku.trialDays}${getString(R.string.vip_sub_unit_day)}"
            } else {
                // Reached when trialSeconds is 0 or less and trialDays is 0 or 1, so only the day
                // unit is shown.
                getString(R.string.vip_sub_unit_day)
            }
            getString(R.string.vip_sub_free, periodText)
        } else {
            // 按商品周期显示
            when (sku.periodType) {
                // Each periodType maps to a fixed title string, with type 1 filled with a literal
                // "3"; any other value leaves the title empty.
                0 -> getString(R.string.vip_sub_unit_year_one)
                1 -> getString(R.string.vip_sub_unit_months, "3")
                2 -> getString(R.string.vip_sub_unit_month_one)
                3 -> getString(R.string.vip_sub_unit_day_one)
                4 -> getString(R.string.vip_sub_unit_forever_person)
                5 -> getString(R.string.vip_sub_unit_week_one)
                else -> ""
            }
        }
        
        itemBinding.titleText.text = productTypeText

        // 显示或隐藏原价，只有当文本不为空时才显示
        val originalPriceUSD = VipManager.formatPriceAndPeriod(sku,this@AliPayActivity)
        // The extra price line is shown only when VipManager.formatPriceAndPeriod returns
        // non-empty text, and is hidden otherwise.
        if (originalPriceUSD.isNotEmpty()) {
            itemBinding.originalPriceValue.text = getString(R.string.format_price_and_period, originalPriceUSD)
            itemBinding.originalPriceValue.visibility = View.VISIBLE
        } else {
            itemBinding.originalPriceValue.visibility = View.GONE
        }

        // tehuiGroup is visible only for skus flagged isSpecialOffer.
        itemBinding.tehuiGroup.visibility = if (sku.isSpecialOffer) {
            View.VISIBLE
        } else {
            View.GONE
        }

        container.setOnClickListener(SubItemClickListener(this@AliPayActivity, container, sku))
        // 初始选中
        if (selectedSku == null) {
            selectSku(container, sku)
        }
        
        // 显示商品项
        container.visibility = View.VISIBLE
    }

}
