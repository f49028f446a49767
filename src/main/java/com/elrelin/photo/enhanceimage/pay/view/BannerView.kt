/*
 * Shows a looping image banner in a ViewPager, with a row of indicator views under it. setData
 * builds one indicator per item, installs a new adapter and, when autoPlay is on, posts
 * autoPlayRunnable, which moves one page forward and posts itself again every playInterval
 * milliseconds. currentPosition is shared state. The runnable increments it, and
 * PageChangeListener overwrites it with the page actually selected. Autoplay therefore resumes
 * from wherever a swipe left off, and the selected indicator follows the page.
 */
package com.elrelin.photo.enhanceimage.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.vip.DensityUtil
import bindings.BannerBinding
import com.elrelin.photo.enhanceimage.R

/**
 * 轮播广告条
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null) : ConstraintLayout(context, attrs) {
    
    private var initialized = false
    
    // 当前页位置
    private var currentPosition = -1
    
    /**
     * Each run moves one page forward. From -1 the first run goes to page 0. With 3 items at
     * position 2, it becomes 3, and 3 % 3 selects page 0, which onPageSelected then stores back as
     * 0. The loop stops without posting again once autoPlay is false or there is nothing to show.
     */
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            // adapter is null until setData runs, which counts as empty here.
            if ((adapter?.count ?: 0) == 0) {
                return
            }
            // 已被停止下次自动轮播
            if (!autoPlay) {
                return
            }
            currentPosition++
            binding.pager.setCurrentItem(currentPosition % adapter!!.count)
            postDelayed(this, playInterval.toLong())
        }
    }
    
    private lateinit var binding: BannerBinding
    
    /**
     * Inflating into this makes the layout children of the banner, so bind(this) can find the
     * pager and indicator. The page listener is added once and stays across adapter changes.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_default_banner_layout, this)
        binding = BannerBinding.bind(this)
        binding.pager.addOnPageChangeListener(PageChangeListener(this))
    }
    
    private var adapter: BannerPagerAdapter<*, *>? = null
    private var placeholderView: View? = null

    // 当前选中的指示器
    var selectedIndicator: View? = null

    /**
     * 设置轮播数据：每页一个指示器（10×2dp，左右 5dp），选中第一页，开启自动轮播时开始轮播。
     */
    fun <DisplayView : View, Data : Any> setData(loader: BannerImageLoader<DisplayView, Data>, dataList: List<Data>) {
        val indicatorContainer = binding.indicator as ViewGroup
        // Old indicators are cleared first so that repeated setData calls do not pile them up.
        indicatorContainer.removeAllViews()
        // The top and bottom margins come from the banner's own layout params, or 0.
        val bannerMargins = layoutParams as? MarginLayoutParams
        for (i in dataList.indices) {
            val indicator = ImageView(context)
            indicator.id = i
            // The indicator is 10×2 dp, converted to pixels for the current screen density.
            val params = LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 10f), DensityUtil.dpToPx(context, 2f))
            params.setMargins(
                DensityUtil.dpToPx(context, 5f),
                bannerMargins?.topMargin ?: 0,
                DensityUtil.dpToPx(context, 5f),
                bannerMargins?.bottomMargin ?: 0
            )
            indicator.layoutParams = params
            indicator.setImageResource(R.drawable.indicator_bg)
            indicator.scaleType = ImageView.ScaleType.FIT_CENTER
            indicator.adjustViewBounds = true
            indicatorContainer.addView(indicator)
        }
        // With an empty list there is no child 0, so no indicator ends up selected.
        selectIndicator(0)
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        val newAdapter = BannerPagerAdapter(loader, ArrayList(dataList))
        adapter = newAdapter
        binding.pager.adapter = newAdapter
        // Reset to -1 so that the first autoplay run lands on page 0.
        currentPosition = -1
        // autoPlay is checked only here and in each run, so turning it on later does not start a
        // loop until the next setData.
        if (autoPlay) {
            post(autoPlayRunnable)
        }
    }

    // An index with no indicator leaves none selected.
    private fun selectIndicator(position: Int) {
        // The previous indicator is cleared first, which keeps at most one indicator selected.
        selectedIndicator?.isSelected = false
        selectedIndicator = (binding.indicator as ViewGroup).getChildAt(position)
        selectedIndicator?.isSelected = true
    }
    
    fun setIndicatorViewHeight(height: Int) {
        val layoutParams = binding.indicator.layoutParams
        // When the indicator has no layout params yet, the height is left unchanged. The params
        // are changed in place, so the indicator is laid out again to show it.
        layoutParams?.height = height
        binding.indicator.requestLayout()
    }
    
    /**
     * autoPlay is read on every run, so setting it to false stops the loop after the current wait.
     * playInterval is also read on every run, so a change applies from the next post.
     */
    var autoPlay = true
    var playInterval = 3000
    
    private class PageChangeListener(private val view: BannerView): ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            view.currentPosition = position
            view.selectIndicator(position)
        }
    
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // ignore
        }
    
        override fun onPageScrollStateChanged(state: Int) {
            // ignore
        }
    }
    
    /**
     * 负责转换展示图片的代理
     */
    fun interface BannerImageLoader<DisplayView : View, Data : Any> {
        /**
         * 转换图片
         */
        fun loadImage(data: Data): ImageView
    }
    
    /**
     * 展示图片的代理
     */
    class BannerPagerAdapter<DisplayView : View, Data : Any>(
        proxy: BannerImageLoader<DisplayView, Data>,
        dataList: ArrayList<Data>
    ) : PagerAdapter() {
        private val proxy: BannerImageLoader<DisplayView, Data>
        private val dataList: List<Data>
        
        override fun getCount(): Int {
            return dataList.size
        }
        
        /**
         * The modulo maps the position onto the list, which is the identity while count equals the
         * list size. The view is added with -1, -1, which is MATCH_PARENT for both width and
         * height.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val data = dataList[position % dataList.size]
            val returnValue = proxy.loadImage(data)
            // 把视图添加到容器
            container.addView(returnValue, -1, -1)
            return returnValue
        }
        
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // 把视图从容器移除
            container.removeView(`object` as View)
        }
        
        /**
         * instantiateItem returns the page view itself as the key, so an identity check is enough
         * here and destroyItem can cast the key back to a View.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // 校验
            return view == `object`
        }
        
        init {
            this.proxy = proxy
            this.dataList = dataList
        }
    }
}
