/*
 * A banner view that inflates its layout, finds an indicator group and a pager, and registers a
 * page listener on the pager. A self-reposting runnable moves the pager forward one page at a
 * time. The runnable shares currentPosition, autoPlay and playInterval with the setters, and reads
 * the adapter field, which must hold a non-empty adapter before the runnable does anything. The
 * nested adapter turns each item into an image view through a factory, wrapping positions onto the
 * item list with modulo.
 */
package com.global.pay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.i_2;
import androidx.viewpager.widget.ViewPager;

import adapter.BasePagerAdapter;

import banner.BannerImageFactory;

import checks.NullChecks;

import com.global.pay.common.R;

import java.util.ArrayList;
import java.util.List;

import pager.BannerPageListener;

import views.ViewLookup;


/**
 * 支持自动轮播的 Banner 控件，支持绑定任意数据。
 */
public final class BannerView extends ConstraintLayout {
    /**
     * The auto-scroller casts its d to the pager, and setIndicatorViewHeight casts its c to the
     * indicator group.
     */
    public final i_2 binding;
    public BannerPagerAdapter<?, ?> adapter;
    public View placeholderView;
    public boolean autoPlay;
    /**
     * Delay in milliseconds between automatic page advances, read again on every cycle.
     */
    public int playInterval = 3000;
    /**
     * Starts at -1 so that the first advance gives 0; it is only ever increased, and the pager
     * index is taken modulo the item count.
     */
    public int currentPosition;
    public boolean started;

    public final Runnable autoScroller;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkParameterNotNull(context, "context");
        autoPlay = true;
        currentPosition = -1;
        LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this);
        View view = this;
        int i = R.id.indicator_group;
        // If either lookup finds nothing, control falls through to the throw below, where i still
        // holds the id that failed.
        View child = ViewLookup.findChildView(view, i);
        if (child != null) {
            LinearLayout linearLayout = (LinearLayout)child;
            view = this;
            i = R.id.view_pager;
            child = ViewLookup.findChildView(view, i);
            if (child != null) {
                ViewPager viewPager = (ViewPager)child;
                this.binding = new i_2(this, linearLayout, viewPager, 1);
                BannerPageListener onPageChangeListener = new BannerPageListener(this);
                // The pager's listener list may not exist yet, so it is created before the page
                // listener is appended to it.
                if (viewPager.mOnPageChangeListeners == null) {
                    viewPager.mOnPageChangeListeners = new ArrayList();
                }
                viewPager.mOnPageChangeListeners.add(onPageChangeListener);
                // Each run returns without reposting when there is no adapter, no items, or
                // autoPlay is off, and nothing here posts it again after that.
                this.autoScroller = new Runnable() {
                    @Override
                    public void run() {
                        int count = adapter != null ? adapter.getCount() : 0;
                        if (count == 0) {
                            return;
                        }
                        if (!getAutoPlay()) {
                            return;
                        }
                        currentPosition++;
                        i_2 viewBinding = binding;
                        if (viewBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        BannerPagerAdapter<?, ?> current = adapter;
                        NullChecks.checkNotNull(current);
                        ((ViewPager)viewBinding . d).setCurrentItem(currentPosition % current.getCount());
                        // Reposting itself keeps the cycle going, and a new playInterval takes
                        // effect from the next delay.
                        postDelayed(this, getPlayInterval());
                    }
                };
                // Returning here skips the missing-view exception for a fully found layout.
                return;
            }
        }
        String missingId = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final boolean getAutoPlay() {
        return autoPlay;
    }

    public final int getPlayInterval() {
        return playInterval;
    }

    public final void setAutoPlay(boolean value) {
        autoPlay = value;
    }

    /**
     * heightPx is in pixels; if the group has no layout params yet, the call changes nothing.
     */
    public final void setIndicatorViewHeight(int heightPx) {
        i_2 viewBinding = binding;
        if (viewBinding == null) {
            NullChecks.throwUninitializedProperty("binding");
            throw null;
        }
        LinearLayout linearLayout = (LinearLayout)viewBinding . c;
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = heightPx;
            // The params are changed in place, so the indicator is laid out again to show it.
            linearLayout.requestLayout();
        }

    }

    public final void setPlayInterval(int value) {
        playInterval = value;
    }

    /**
     * 自定义如何显示数据的接口。
     */
    public interface ViewFactory<DisplayView extends View, Data> {
        ImageView createView(Object item);
    }

    public static final class BannerPagerAdapter<DisplayView extends View, Data> extends BasePagerAdapter {
        public final ViewFactory<DisplayView, Data> factory;
        public final List<Data> items;

        public BannerPagerAdapter(BannerImageFactory factory, ArrayList items) {
            // The cast happens on assignment, so a factory that does not implement ViewFactory
            // throws ClassCastException here.
            this.factory = (ViewFactory)factory;
            // The list reference is stored as given, so later changes to it change getCount and
            // the pages built.
            this.items = items;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            NullChecks.checkParameterNotNull(container, "container");
            NullChecks.checkParameterNotNull(object, "object");
            // The page is the view instantiateItem added, so it leaves the container here.
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            NullChecks.checkParameterNotNull(container, "container");
            List<Data> items = this.items;
            // Position is wrapped onto the list; an empty list makes the modulo throw
            // ArithmeticException.
            Data item = items.get(position % items.size());
            ImageView displayView = factory.createView(item);
            // The -1 values are MATCH_PARENT, so each page fills the container in both directions.
            container.addView(displayView, -1, -1);
            return displayView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            NullChecks.checkParameterNotNull(view, "view");
            NullChecks.checkParameterNotNull(object, "object");
            // instantiateItem returns the page view itself as the key, so a view belongs to a key
            // only when the two are equal.
            return NullChecks.areEqual(view, object);
        }
    }
}
