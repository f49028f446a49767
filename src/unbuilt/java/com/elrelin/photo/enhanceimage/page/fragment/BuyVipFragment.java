/*
 * Runs the VIP purchase screen. The E override fetches a BuyVipViewModel, fills an intro
 * ViewPager2 with two feature items and keeps a CircleIndicatorView in step with it. It also wires
 * six click handlers and two LiveData observers, and writes month and year prices into the buttons
 * from a SkuConfig parsed out of ConfigSource. viewModel and adapter are fields set in E; the
 * later reads of them, including access$getViewModel$p, throw if they are still null. P undoes the
 * page listener and the buy animation that E starts, and a0 re-reads the premium flag into
 * hasPurchase.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrelin.photo.enhanceimage.base.BaseFragment;
import com.elrelin.photo.enhanceimage.databinding.BuyVipBinding;
import com.elrelin.photo.enhanceimage.databinding.UserInfoBinding;
import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.elrelin.photo.enhanceimage.page.listener.BackPressedCallback;
import com.elrelin.photo.enhanceimage.page.listener.HolderLoadCallback;
import com.elrelin.photo.enhanceimage.page.listener.ThumbnailLoadCallback;
import com.elrelin.photo.enhanceimage.pay.PayDataSource;
import com.elrelin.photo.enhanceimage.util.ImageTarget;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.elrelin.photo.enhanceimage.viewmodel.BuyVipViewModel;
import com.payment.core.AppGlobals;
import com.payment.core.AppInfo;
import com.payment.core.config.ConfigSource;
import com.payment.core.sku.SkuConfig;
import com.payment.core.sku.SkuItem;

import e0.p.c.h;
import e0.p.c.l;
import e0.p.c.q;
import e0.r.e;

import i.d.a.g;
import i.f.b.i_2;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.ClickListener;
import unnamed.LiveDataObserver;

import z.b.a.k;
import z.n.a0_2;
import z.n.t;
import z.n.z_2;

public final class BuyVipFragment extends BaseFragment {
   /**
    * Assigned only in E. Every read checks for null and throws, so nothing may use it before E has
    * run.
    */
   public BuyVipViewModel viewModel;
   public boolean hasShown;
   /**
    * Created in E and given the two intro items there; the pager is handed this same instance.
    */
   public BuyVipFragment.IntroAdapter adapter;
   public PayDataSource payDataSource;
   /**
    * Moves the indicator's selected dot to whichever pager page becomes current; for example,
    * reaching page 1 selects indicator 1. It is kept in a final field so that P can remove the
    * very object E added.
    */
   public final ViewPager2.e pageChangeListener;
   public final FragmentViewBindingProperty viewBinding;
   public final e0.b fromSource$delegate;

   public BuyVipFragment() {
      super(2131427383);
      // Reads the "from" argument, falling back to "from" when it is absent.
      final class FromArgument extends e0.p.c.i_2 implements e0.p.b.a<String> {
         @Override
         public String invoke() {
            Bundle arguments = BuyVipFragment.this.e_3;
            String from = "from";
            if (arguments != null) {
               String value = arguments.getString("from");
               if (value != null) {
                  from = value;
               }
            }
            return from;
         }

         public FromArgument() {
            super(0);
         }
      }
      this.fromSource$delegate = i.g.a.g.q.N0(new FromArgument());
      this.viewBinding = k.i_2.D1(this, BuyVipBindingFactory.INSTANCE);
      this.pageChangeListener = new ViewPager2.e() {
         @Override
         public void c(int position) {
            BuyVipFragment.this.getViewBinding().indicatorView.setSelectIndicator(position);
         }
      };
   }

   @Override
   public void E(Bundle savedInstanceState) {
      super.E(savedInstanceState);
      h.e(BuyVipViewModel.class, "modelClass");
      // Must be assigned first: every later step in E that touches viewModel throws if it is still
      // null.
      z_2 model = ((a0_2) fragmentViewModelProvider.getValue()).a(BuyVipViewModel.class);
      h.d(model, "mFragmentViewModelProvider.get(modelClass)");
      this.viewModel = (BuyVipViewModel) model;
      ComponentActivity activity = this.j0();
      h.d(activity, "requireActivity()");
      activity.f.a(this.z(), new BackPressedCallback(this, true));
      this.adapter = new BuyVipFragment.IntroAdapter();
      ViewPager2 pager = this.getViewBinding().vpFunction;
      h.d(pager, "mViewBinding.vpFunction");
      BuyVipFragment.IntroAdapter introAdapter = this.adapter;
      if (introAdapter == null) {
         h.l("mAdapter");
         throw null;
      }
      pager.setAdapter(introAdapter);
      // Registers the page change callback on the pager's callback list
      ViewPager2 callbackPager = this.getViewBinding().vpFunction;
      ViewPager2.e listener = this.pageChangeListener;
      // The listener goes straight into the pager's c.a list. P removes this same object from the
      // same list, so the two calls stay paired.
      callbackPager.c.a.add(listener);
      BuyVipFragment.IntroAdapter itemsAdapter = this.adapter;
      if (itemsAdapter == null) {
         h.l("mAdapter");
         throw null;
      }

      // There are exactly two intro pages, enhance first and colour second. Each has a name, a
      // description, and a left and right image resource that the adapter's d loads.
      BuyVipFragment.IntroItem[] items = new BuyVipFragment.IntroItem[2];
      String enhanceName = this.y(2131689546);
      h.d(enhanceName, "getString(R.string.function_name_enhance)");
      String enhanceDescription = this.y(2131689528);
      h.d(enhanceDescription, "getString(R.string.description_enhance)");
      items[0] = new BuyVipFragment.IntroItem(enhanceName, enhanceDescription, 2131165284, 2131165283);
      String colourName = this.y(2131689545);
      h.d(colourName, "getString(R.string.function_name_colour)");
      String colourDescription = this.y(2131689527);
      h.d(colourDescription, "getString(R.string.description_colour)");
      items[1] = new BuyVipFragment.IntroItem(colourName, colourDescription, 2131165282, 2131165281);
      List newItems = e0.k.e.i(items);
      h.e(newItems, "newItems");
      // mData is replaced outright rather than appended to, so running this block again still
      // leaves two pages.
      itemsAdapter.mData = newItems;
      itemsAdapter.a_4.b();
      TextView linkText = this.getViewBinding().tvLink;
      TextPaint paint = linkText.getPaint();
      h.d(paint, "paint");
      // setFlags replaces every paint flag with the given value, which also clears anti-aliasing.
      // That is why anti-aliasing is switched back on in the next step; reversing the two calls
      // would lose it.
      paint.setFlags(8);
      TextPaint antiAliasPaint = linkText.getPaint();
      h.d(antiAliasPaint, "paint");
      antiAliasPaint.setAntiAlias(true);
      // ClickListener's first argument picks which of six handlers runs: 0 link text, 1 close, 2
      // user info, 3 buy, 4 year price, 5 month price.
      linkText.setOnClickListener(new ClickListener(0, this));
      this.getViewBinding().ivClose.setOnClickListener(new ClickListener(1, this));
      UserInfoBinding userInfo = this.getViewBinding().userInfo;
      h.d(userInfo, "mViewBinding.userInfo");
      userInfo.rootLayout.setOnClickListener(new ClickListener(2, this));
      this.getViewBinding().layoutBuy.setOnClickListener(new ClickListener(3, this));
      this.getViewBinding().btnPriceYear.setOnClickListener(new ClickListener(4, this));
      this.getViewBinding().btnPriceMonth.setOnClickListener(new ClickListener(5, this));
      // The animation on layoutBuy keeps running until P clears it.
      this.getViewBinding().layoutBuy.startAnimation(AnimationUtils.loadAnimation(this.k0(), 2130771980));
      BuyVipViewModel currentModel = this.viewModel;
      if (currentModel == null) {
         h.l("mViewModel");
         throw null;
      }

      // LiveDataObserver uses index 0 for hasPurchase and index 1 for showPaySuccess.
      currentModel.hasPurchase.e(this.z(), new LiveDataObserver<>(0, this));
      currentModel = this.viewModel;
      if (currentModel == null) {
         h.l("mViewModel");
         throw null;
      }

      currentModel.showPaySuccess.e(this.z(), new LiveDataObserver<>(1, this));
      currentModel = this.viewModel;
      if (currentModel == null) {
         h.l("mViewModel");
         throw null;
      }

      t<Boolean> hasPurchase = currentModel.hasPurchase;
      // Seeds hasPurchase from AppGlobals.isPremium() after its observer is attached. a0 repeats
      // the same write.
      hasPurchase.i(AppGlobals.isPremium());
      i_2 gson = new i_2();
      AppInfo appInfo = AppGlobals.appInfo;
      // If AppGlobals.appInfo has not been set, h.l is called and E throws here, before any price
      // is shown.
      if (appInfo == null) {
         h.l("mAppInfo");
         throw null;
      }
      // The SKU list comes from the ConfigSource string under the key "local_config", with
      // appInfo.getLocalConfig() as the second argument. b then parses it into a SkuConfig.
      SkuConfig skuConfig = gson.b(ConfigSource.getString("local_config", appInfo.getLocalConfig()), SkuConfig.class);
      e0.b debugEnabled = AppGlobals.debugEnabled;
      // Logging happens only when debugEnabled is true, and the message carries SkuConfig's
      // toString.
      if ((Boolean) debugEnabled.getValue()) {
         String message = "config: " + skuConfig;
         h.e("SkuConfig", "subTag");
         h.e(message, "msg");
         if ((Boolean) debugEnabled.getValue()) {
            Log.d("pay", "[SkuConfig] " + message);
         }
      }

      // Both prices start at 0. A config with no MONTH or YEAR entry leaves that price at 0 and
      // leaves the view model's SKU id for it untouched.
      float monthSkuPrice = 0.0F;
      float yearSkuPrice = 0.0F;
      // Each sku is matched by its type string, and other types are skipped. If several skus share
      // a type, the last one wins for both price and id. A price that is not a number makes
      // Float.parseFloat throw NumberFormatException.
      for (SkuItem sku : skuConfig.getSkus()) {
         if (h.a(sku.getType(), "YEAR")) {
            yearSkuPrice = Float.parseFloat(sku.getPrice());
            currentModel = this.viewModel;
            if (currentModel == null) {
               h.l("mViewModel");
               throw null;
            }

            currentModel.yearSku = sku.getSkuId();
         } else if (h.a(sku.getType(), "MONTH")) {
            monthSkuPrice = Float.parseFloat(sku.getPrice());
            currentModel = this.viewModel;
            if (currentModel == null) {
               h.l("mViewModel");
               throw null;
            }

            currentModel.monthSku = sku.getSkuId();
         }
      }

      // Prices are in hundredths. A MONTH price of "1200" becomes 12.0, which formats through
      // "##0.00" as "12.00" and goes into the month button's string.
      String monthPrice = String.format(this.t().getString(2131689652), new DecimalFormat("##0.00").format(Float.valueOf(monthSkuPrice / 100.0F)));
      TextView monthButton = this.getViewBinding().btnPriceMonth;
      h.d(monthButton, "mViewBinding.btnPriceMonth");
      monthButton.setText(monthPrice);
      String monthFormat = this.t().getString(2131689652);
      Object[] monthArgs = new Object[1];
      DecimalFormat format = new DecimalFormat("##0.00");
      // The year offer is also shown per month. A year price of "8640" gives 86.40, which divided
      // by 12 is 7.20, formatted with the same month string.
      float yearPrice = yearSkuPrice / 100.0F;
      monthArgs[0] = format.format(Float.valueOf(yearPrice / 12.0F));
      String yearPriceInMonth = String.format(monthFormat, monthArgs);
      // The value is ten times the ratio of the year price to twelve monthly prices, cut to an
      // int: 8640*10/(1200*12) = 6. With no MONTH sku the divisor is 0; float division then gives
      // infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
      String discountText = String.format(this.t().getString(2131689645), Integer.valueOf((int) (yearSkuPrice * 10.0F / (monthSkuPrice * 12.0F))));
      TextView discountView = this.getViewBinding().tvDiscount;
      h.d(discountView, "mViewBinding.tvDiscount");
      discountView.setText(discountText);
      String yearPriceInYear = String.format(this.t().getString(2131689653), new DecimalFormat("##0.00").format(Float.valueOf(yearPrice)));
      TextView yearButton = this.getViewBinding().btnPriceYear;
      h.d(yearButton, "mViewBinding.btnPriceYear");
      // The year button shows the per-month text followed by the full-year text, and only the year
      // part is recoloured and resized.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(yearPriceInMonth);
      SpannableString stringSpannable = new SpannableString(yearPriceInYear);
      int color = z.h.b.a.b(this.k0(), 2131034195);
      stringSpannable.setSpan(new ForegroundColorSpan(color), 0, yearPriceInYear.length(), 33);
      Resources system = Resources.getSystem();
      h.d(system, "Resources.getSystem()");
      // 13dp converted to pixels
      int textSize = (int) (system.getDisplayMetrics().density * 13.0F + 0.5F);
      stringSpannable.setSpan(new AbsoluteSizeSpan(textSize), 0, yearPriceInYear.length(), 33);
      builder.append(stringSpannable);
      yearButton.setText(builder);
   }

   @Override
   public void P() {
      this.B = true;
      // Undoes what E set up: the buy animation is cleared, and the exact pageChangeListener
      // object added in E is removed from the pager's list.
      this.getViewBinding().layoutBuy.clearAnimation();
      ViewPager2 pager = this.getViewBinding().vpFunction;
      ViewPager2.e listener = this.pageChangeListener;
      pager.c.a.remove(listener);
   }

   @Override
   public void a0() {
      this.B = true;
      BuyVipViewModel currentModel = this.viewModel;
      if (currentModel == null) {
         h.l("mViewModel");
         throw null;
      }

      // The value follows the global premium state each time a0 runs, instead of keeping the one
      // read in E.
      t<Boolean> hasPurchase = currentModel.hasPurchase;
      hasPurchase.i(AppGlobals.isPremium());
   }

   public final BuyVipBinding getViewBinding() {
      // Reads the binding through the property made in the constructor, passing the single entry
      // of $$delegatedProperties.
      return (BuyVipBinding) this.viewBinding.getValue(this, $$delegatedProperties[0]);
   }

   public static final void navigateBack(BuyVipFragment fragment) {
      // Inside a ContainerActivity the whole activity is closed. In any other host, the fragment's
      // NavController handles it through h().
      if (fragment.j0() instanceof ContainerActivity) {
         Activity activity = fragment.j0();
         int compatFlag = z.h.a.c.b;
         // finishAfterTransition exists only from API 21, so older devices fall back to plain
         // finish.
         if (Build.VERSION.SDK_INT >= 21) {
            activity.finishAfterTransition();
         } else {
            activity.finish();
         }
      } else {
         h.f(fragment, "$this$findNavController");
         NavController controller = NavHostFragment.u0(fragment);
         h.b(controller, "NavHostFragment.findNavController(this)");
         controller.h();
      }
   }

   /**
    * Lets code outside the class read viewModel with the same null check as the fragment's own
    * reads.
    */
   public static final BuyVipViewModel access$getViewModel$p(BuyVipFragment fragment) {
      BuyVipViewModel currentModel = fragment.viewModel;
      if (currentModel == null) {
         h.l("mViewModel");
         throw null;
      }

      return currentModel;
   }

   public static final e[] $$delegatedProperties;

   static {
      // Holds the one property descriptor, for mViewBinding, that getViewBinding passes to
      // getValue.
      e[] properties = new e[1];
      l property = new l(BuyVipFragment.class, "mViewBinding",
              "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentBuyVipBinding;", 0);
      q.a.getClass();
      properties[0] = property;
      $$delegatedProperties = properties;
   }

   /**
    * Feeds the intro pager with one page per IntroItem in mData. The list starts as e0.k.h.a_4
    * until E assigns the two items.
    */
   public final class IntroAdapter extends RecyclerView.e {
      public List<BuyVipFragment.IntroItem> mData = e0.k.h.a_4;

      @Override
      public RecyclerView.b0_2 e(ViewGroup parent, int viewType) {
         h.e(parent, "parent");
         // The page is inflated without attaching it to the parent, because the pager attaches
         // pages itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(2131427397, parent, false);
         h.d(view, "LayoutInflater.from(\n   \u2026introduce, parent, false)");
         return new BuyVipFragment.IntroAdapter.IntroViewHolder(view);
      }

      @Override
      public int a() {
         // The page count is simply the list size, so it changes only when mData is reassigned.
         return this.mData.size();
      }

      @Override
      public void d(RecyclerView.b0_2 viewHolder, int position) {
         BuyVipFragment.IntroAdapter.IntroViewHolder holder = (BuyVipFragment.IntroAdapter.IntroViewHolder) viewHolder;
         h.e(holder, "holder");
         BuyVipFragment.IntroItem item = this.mData.get(position);
         h.e(item, "item");
         Context context = BuyVipFragment.this.k0();
         h.d(context, "requireContext()");
         // Both images load through the same request chain and disk cache strategy, with this
         // holder passed to each callback. The left image reports to HolderLoadCallback and the
         // right to ThumbnailLoadCallback, while the name and description are set directly.
         int leftImage = item.leftImageResource;
         HolderLoadCallback leftCallback = new HolderLoadCallback(holder);
         h.e(context, "context");
         h.e(leftCallback, "afterLoad");
         i.d.a.p.a request = (g) i.d.a.b.c(context).g(context).l().x(leftImage).l(true);
         i.d.a.l.n.k diskCacheStrategy = i.d.a.l.n.k.a_4;
         ((g) request.d(diskCacheStrategy)).t(new ImageTarget(leftCallback));
         Context rightContext = BuyVipFragment.this.k0();
         h.d(rightContext, "requireContext()");
         int rightImage = item.rightImageResource;
         ThumbnailLoadCallback rightCallback = new ThumbnailLoadCallback(holder);
         h.e(rightContext, "context");
         h.e(rightCallback, "afterLoad");
         ((g) ((g) i.d.a.b.c(rightContext).g(rightContext).l().x(rightImage).l(true)).d(diskCacheStrategy)).t(new ImageTarget(rightCallback));
         TextView nameView = holder.tvFunctionName;
         h.d(nameView, "tvFunctionName");
         nameView.setText(item.functionName);
         TextView descriptionView = holder.tvFunctionDescription;
         h.d(descriptionView, "tvFunctionDescription");
         descriptionView.setText(item.functionDescription);
      }

      public final class IntroViewHolder extends RecyclerView.b0_2 {
         public View itemView;
         public final ImageCompareView imageCompareView;
         public final TextView tvFunctionName;
         public final TextView tvFunctionDescription;

         /**
          * The three child views are found once here and kept; a missing ID leaves its field null.
          */
         public IntroViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.imageCompareView = (ImageCompareView) view.findViewById(2131230983);
            this.tvFunctionName = (TextView) this.itemView.findViewById(2131230960);
            this.tvFunctionDescription = (TextView) this.itemView.findViewById(2131230957);
         }
      }
   }

   /**
    * An immutable description of one intro page: its display texts plus the two image resource IDs
    * the adapter loads.
    */
   public static final class IntroItem {
      public final String functionName;
      public final String functionDescription;
      public final int leftImageResource;
      public final int rightImageResource;

      public IntroItem(String functionName, String functionDescription, int leftImageResource, int rightImageResource) {
         h.e(functionName, "functionName");
         h.e(functionDescription, "functionDescription");
         this.functionName = functionName;
         this.functionDescription = functionDescription;
         this.leftImageResource = leftImageResource;
         this.rightImageResource = rightImageResource;
      }

      @Override
      public boolean equals(Object other) {
         // Two items are equal only when all four fields match; the same reference returns true
         // straight away.
         if (this != other) {
            if (other instanceof BuyVipFragment.IntroItem) {
               BuyVipFragment.IntroItem item = (BuyVipFragment.IntroItem) other;
               if (h.a(this.functionName, item.functionName) && h.a(this.functionDescription, item.functionDescription)
                       && this.leftImageResource == item.leftImageResource && this.rightImageResource == item.rightImageResource) {
                  return true;
               }
            }
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         String name = this.functionName;
         // Combines the four fields with the usual 31 multiplier, ((name*31 + description)*31 +
         // left)*31 + right, with a null string counting as 0, so equal items hash alike.
         int result = (name != null ? name.hashCode() : 0) * 31;
         String description = this.functionDescription;
         return ((result + (description != null ? description.hashCode() : 0)) * 31 + this.leftImageResource) * 31 + this.rightImageResource;
      }

      @Override
      public String toString() {
         // Prints as IntroduceBean(...), listing all four fields in declaration order.
         return i.c.a.a.a.f(i.c.a.a.a.i("IntroduceBean(functionName=").append(this.functionName).append(", functionDescription=")
                 .append(this.functionDescription).append(", leftImageResource=").append(this.leftImageResource).append(", rightImageResource="), this.rightImageResource, ")");
      }
   }
}
