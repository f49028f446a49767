/*
 * Runs the Alipay VIP purchase page: it inflates and checks the layout, sets up a two-image
 * auto-playing banner, shows the user's name and VIP status, fetches subscription products, and
 * binds up to two of them into product slots. inflateLayout must run before any other method,
 * because it alone fills the binding the rest of the class reads views from. After the
 * asynchronous product fetch, bindProducts fills the slots, enables the pay button and starts its
 * pulse. The finished flag is shared state: finish sets it, and from then on link clicks and
 * page-show tracking do nothing. finish also hands paySuccess to the static callback and cancels
 * the pending fetch and the animation.
 */
package com.global.pay.ui.alipay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.m1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import b5.AppState;

import c5.PayActions;
import c5.UserInfo;
import c5.UserManager;
import c5.VipStore;

import com.global.pay.common.R;
import com.global.pay.response.ResponseResult;
import com.global.pay.response.SubProductItem;
import com.global.pay.response.SubProductItemBase;
import com.global.pay.ui.view.BannerView;
import com.google.android.material.imageview.ShapeableImageView;

import d4.ActionClickListener;

import f5.EventReporter;
import f5.ResultCallback;

import g4.ActivityClickListener;

import g9.Call;

import h5.ResponseHandler;
import h5.SubApi;
import h5.SubRetrofit;
import h5.SubscribeCall;

import j5.ProductClickListener;
import j5.SubscribeListener;
import j5.ViewFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import q7.Pair;

import u1.MapUtils;

import z4.Utils;

import z6.ViewFinder;

/**
 * 支付宝支付
 */
public final class AliPayActivity extends i5.BasePayActivity {
    /**
     * Assigned only by inflateLayout, and only when every required view was found; every later
     * method reaches views through it.
     */
    public e5.AliPayBinding binding;

    /**
     * Set by finish; once it is true, the agreement link handlers return early and onStart skips
     * its page-show event.
     */
    public boolean finished;
    /**
     * The value handed to resultCallback when the page finishes.
     */
    public boolean paySuccess;
    /**
     * The product currently chosen; while it is null, the next product bound by bindProductItem
     * becomes the selection.
     */
    public SubProductItem selectedItem;
    /**
     * The slot view marked selected for selectedItem, so its highlight can be cleared when the
     * choice moves.
     */
    public ViewGroup selectedProductView;
    /**
     * The latest product fetch, kept so finish can cancel its network call; a later fetch replaces
     * this reference.
     */
    public SubscribeCall<ResponseResult<List<SubProductItem>>> subscribeCall;
    /**
     * Built once by bindProducts, restarted on each later bind, and cancelled by finish.
     */
    public AnimatorSet payBtnAnimator;

    /**
     * Static, so it outlives one activity instance; finish invokes it with paySuccess and then
     * nulls it, so each assigned callback fires at most once.
     */
    public static ResultCallback resultCallback;
    /**
     * Starts empty; initViews replaces it with the intent extra, or "unknown" when the extra is
     * absent.
     */
    public String source = "";


    /**
     * Inflates the page without a parent and checks each required view in a fixed order. Only the
     * views used later are kept in the binding; the description images, texts, title, head image,
     * icon, pay text and product area are checked for presence only. On success it returns the
     * root, cast to ConstraintLayout; otherwise it throws a NullPointerException naming the first
     * missing view.
     */
    @Override
    public final ConstraintLayout inflateLayout() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_alipay, null, false);
        int id;
        // Every required view is looked up in turn; the first missing one is reported after the block.
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerView = (BannerView) ViewFinder.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.close_btn;
            ImageView closeBtn = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            id = R.id.desc_img_1;
            // The reference is not kept; this lookup only confirms the view exists.
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_img_2;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_img_3;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_img_4;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_text_1;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_text_2;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_text_3;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_text_4;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.desc_title;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.head_img;
            if ((ShapeableImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.icon_alipay;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.pay_btn;
            ConstraintLayout payBtn = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }
            id = R.id.pay_btn_text;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.pay_sub_desc;
            TextView payDesc = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (payDesc == null) {
                break missingId;
            }
            id = R.id.product_1;
            FrameLayout product1 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (product1 == null) {
                break missingId;
            }
            id = R.id.product_2;
            FrameLayout product2 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (product2 == null) {
                break missingId;
            }
            id = R.id.product_area;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.status_bar_space;
            View statusBarSpace = ViewFinder.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }
            id = R.id.username;
            TextView username = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            id = R.id.vip_desc;
            TextView vipDesc = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (vipDesc == null) {
                break missingId;
            }
            id = R.id.vip_not_show_group;
            Group vipNotShowGroup = (Group) ViewFinder.findChildViewById(rootView, id);
            if (vipNotShowGroup == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded; the cast assumes the layout's root
            // element is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            binding = new e5.AliPayBinding(root, bannerView, closeBtn, payBtn, payDesc, product1, product2,
                    statusBarSpace, username, vipDesc, vipNotShowGroup);
            return root;
        }
        // id still holds the identifier of the failed lookup, so the message names it. For
        // example, if desc_img_3 is absent, the views after it are never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Runs after the base setup and in this order: it reads the source, sizes the status-bar
     * spacer, builds the banner, applies the login check, shows the default agreement text, starts
     * the product fetch and disables the pay button until products arrive.
     */
    @Override
    public final void initViews() {
        super.initViews();

        String stringExtra = getIntent().getStringExtra("extra_source");
        // Uses the same "unknown" fallback that onStart applies when it reports the source.
        source = stringExtra == null ? "unknown" : stringExtra;

        binding.closeBtn.setOnClickListener(new ActivityClickListener(9, this));
        ViewGroup.LayoutParams layoutParams = binding.statusBarSpace.getLayoutParams();
        // Looks up the platform's own status_bar_height dimension by name in the "android"
        // package, so the spacer matches the real status bar height.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        layoutParams.height = getResources().getDimensionPixelSize(identifier);

        BannerView bannerView = binding.bannerView;
        bannerView.setAutoPlay(true);
        List<Integer> bannerDrawables = Utils.listOf(
                R.drawable.icon_banner_1,
                R.drawable.icon_banner_2
        );
        // Each drawable id becomes a fresh ImageView owned by the banner's context; the two listed
        // ids give two pages.
        List<ImageView> bannerViews = bannerDrawables.stream().map(resId -> {
            ImageView imageView = new ImageView(bannerView.getContext());
            imageView.setImageResource(resId);
            return imageView;
        }).collect(Collectors.toList());
        ViewFactory bannerViewHolder = new ViewFactory();
        int size = bannerViews.size();
        ViewGroup indicatorContainer = (LinearLayout) bannerView.binding.c;
        indicatorContainer.removeAllViews();
        // Adds one indicator per banner image, two here, each using its index as its view id.
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(bannerView.getContext());
            indicator.setId(i);
            // Each indicator is a bar 10dp wide and 2dp tall, converted to pixels for the current
            // screen density.
            int width = Utils.dpToPx(bannerView.getContext(), 10);
            int height = Utils.dpToPx(bannerView.getContext(), 2);
            ViewGroup.MarginLayoutParams params = new RadioGroup.LayoutParams(width, height);
            float horizontalMargin = 5;
            int leftMargin = Utils.dpToPx(bannerView.getContext(), horizontalMargin);
            ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
            // The indicator's top margin copies the banner's own top margin when the banner's
            // params carry margins, and is 0 otherwise; the bottom margin follows the same rule.
            ViewGroup.MarginLayoutParams bannerMargins = bannerParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) bannerParams : null;
            int topMargin = bannerMargins != null ? bannerMargins.topMargin : 0;
            int rightMargin = Utils.dpToPx(bannerView.getContext(), horizontalMargin);
            ViewGroup.LayoutParams bannerParams2 = bannerView.getLayoutParams();
            ViewGroup.MarginLayoutParams bannerMargins2 = bannerParams2 instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) bannerParams2 : null;
            // The left and right margins are 5dp each, so two neighbouring indicators sit 10dp
            // apart.
            params.setMargins(leftMargin, topMargin, rightMargin, bannerMargins2 != null ? bannerMargins2.bottomMargin : 0);
            indicator.setLayoutParams(params);
            // The drawable is a selector, so toggling an indicator's selected state changes how it
            // looks.
            indicator.setImageResource(R.drawable.banner_indicator_selector);
            indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
            indicator.setAdjustViewBounds(true);
            indicatorContainer.addView(indicator);
        }
        // Deselects any earlier indicator before marking the first one, so only one shows as
        // current; getChildAt(0) gives null when no indicator was added, hence the null check.
        View previousIndicator = bannerView.selectedIndicator;
        if (previousIndicator != null) {
            previousIndicator.setSelected(false);
        }
        View firstIndicator = indicatorContainer.getChildAt(0);
        bannerView.selectedIndicator = firstIndicator;
        if (firstIndicator != null) {
            firstIndicator.setSelected(true);
        }
        // The adapter is stored on the banner and also set on its pager, so the banner and the
        // pager use the same adapter.
        BannerView.BannerPagerAdapter viewPagerAdapter = new BannerView.BannerPagerAdapter<>(bannerViewHolder, bannerViews);
        bannerView.adapter = viewPagerAdapter;
        ((ViewPager) bannerView.binding.d).setAdapter(viewPagerAdapter);
        // The position is reset to -1 before any autoplay runnable is posted.
        bannerView.currentPosition = -1;
        // autoPlay was set to true above, so the autoplay runnable is posted here.
        if (bannerView.autoPlay) {
            bannerView.post(bannerView.autoPlayRunnable);
        }

        // Anyone but a VIP "TestUser" has the nickname cleared and goes through the login check.
        UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
        if (!TextUtils.equals(userInfo.nickname, "TestUser") || !UserManager.Companion.getInstance().getUserInfo().isVip()) {
            UserManager userManager = UserManager.Companion.getInstance();
            UserInfo currentUser = UserManager.Companion.getInstance().getUserInfo();
            // The cleared nickname is saved before the login check, so updateUserInfo falls back
            // to the account prefix for this user.
            currentUser.nickname = "";
            userManager.saveUser(currentUser);
            AppState.Companion.getInstance();
            AppState.checkLogin(this);
        }

        // Shows the plain agreement text first; bindProductItem replaces it once a product is
        // selected.
        setAgreementText(null);
        // true starts the network fetch; updateUserInfo passes false, which only refreshes
        // visibility.
        loadSubProducts(true);

        binding.payBtn.setOnClickListener(new ActionClickListener(8, this));
        // Stays disabled until bindProducts binds at least one product.
        binding.payBtn.setEnabled(false);
    }


    /**
     * Shows the nickname, or the first six characters of the account when the nickname is empty.
     * For example, account "1234567890" shows "123456" and account "abc" shows "abc". A null user
     * clears both texts through setText(null).
     */
    @Override
    public final void updateUserInfo(UserInfo userInfo) {
        String displayName = null;
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.nickname)) {
                int maxLength = userInfo.account.length();
                displayName = userInfo.account.substring(0, maxLength > 6 ? 6 : maxLength);
            } else {
                displayName = userInfo.nickname;
            }
        }
        binding.username.setText(displayName);

        String vipDesc = null;
        if (userInfo != null) {
            if (userInfo.isVip()) {
                // Lifetime or forever members see the permanent text; other VIPs see the expiry
                // date, read as epoch milliseconds and formatted as yyyy-MM-dd.
                if (userInfo.isLifetime() || userInfo.isForever()) {
                    vipDesc = getString(R.string.vip_forever_vip);
                } else {
                    String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(userInfo.expireTime));
                    vipDesc = getString(R.string.vip_finish_time, day);
                }
            } else {
                vipDesc = getString(R.string.vip_not_vip);
            }
        }
        binding.vipDesc.setText(vipDesc);

        // Passes false, so a user update refreshes only the VIP-dependent group and starts no new
        // fetch.
        loadSubProducts(false);
    }

    /**
     * Visibility comes from VipStore's current state, not from the user passed to updateUserInfo;
     * INVISIBLE hides the group but keeps its layout space.
     */
    public final void loadSubProducts(boolean withLoading) {
        AppState.Companion.getInstance();
        if (VipStore.state.getValue().isVip()) {
            binding.vipNotShowGroup.setVisibility(View.INVISIBLE);
        } else {
            binding.vipNotShowGroup.setVisibility(View.VISIBLE);
        }
        if (withLoading) {
            // Creates the shared SubRetrofit instance on first use and reuses it afterwards.
            if (SubRetrofit.instance == null) {
                SubRetrofit.instance = new SubRetrofit();
            }
            SubRetrofit retrofit = SubRetrofit.instance;
            SubApi subApi = retrofit.sRetrofit.create(SubApi.class);
            Call<ResponseResult<List<SubProductItem>>> apiCall = subApi.fetchCall();
            // The listener holds this activity. The call runs asynchronously through the adapter,
            // and the reference is kept for cancellation in finish.
            SubscribeCall<ResponseResult<List<SubProductItem>>> newCall = new SubscribeCall<>(apiCall, new SubscribeListener(this));
            newCall.call.enqueue(new SubscribeCall.CallbackAdapter<>(new ResponseHandler(newCall)));
            subscribeCall = newCall;
        }
    }

    /**
     * Clears the slot before inflating, so binding the same slot again replaces its item instead
     * of stacking a second one.
     */
    public final void bindProductItem(FrameLayout productView, SubProductItem product) {
        productView.removeAllViews();
        View productViewItem = getLayoutInflater().inflate(R.layout.layout_product_item, productView, false);
        productView.addView(productViewItem);
        int id;
        // Every required view is looked up in turn; the first missing one is reported after the block.
        missingId:
        {
            id = R.id.cycle_desc;
            TextView cycleDesc = (TextView) ViewFinder.findChildViewById(productViewItem, id);
            if (cycleDesc == null) {
                break missingId;
            }
            id = R.id.iv_tehui_flag;
            if ((ImageView) ViewFinder.findChildViewById(productViewItem, id) == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = (TextView) ViewFinder.findChildViewById(productViewItem, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.tehui_group;
            Group yiyuanGroup = (Group) ViewFinder.findChildViewById(productViewItem, id);
            if (yiyuanGroup == null) {
                break missingId;
            }
            priceText.setText(product.getPrice());
            cycleDesc.setText(product.getPriceDescText(this));
            // The ex-gratia group shows only for products flagged as ex gratia and is removed from
            // layout otherwise.
            yiyuanGroup.setVisibility(product.isExGratia() ? View.VISIBLE : View.GONE);
            // The click listener gets both the slot and its product, so a tap can move the
            // selection to this slot.
            productView.setOnClickListener(new ProductClickListener(this, productView, product));
            SubProductItem selectedItem = this.selectedItem;
            // A product becomes the default only when nothing is selected yet; bindProducts binds
            // product1 first, so the first product wins. Inside this branch any previously marked
            // slot is unselected, this slot is selected, and the agreement text switches to this
            // product.
            if (selectedItem == null) {
                if (selectedProductView != null) {
                    selectedProductView.setSelected(Objects.equals(selectedItem, product));
                }
                this.selectedItem = product;
                selectedProductView = productView;
                productView.setSelected(Objects.equals(product, product));
                setAgreementText(product);
            }
            // The slot is shown only after all its views were found and filled.
            productView.setVisibility(View.VISIBLE);
            return;
        }
        // Names the first item view whose lookup failed, in the same way inflateLayout does.
        String resourceName = productViewItem.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the payment description with two clickable links. For a subscription product, the
     * next period's price and cycle come before the normal text, and a missing next subscription
     * or value becomes an empty string. A null product, or one that is not a subscription, gets
     * the normal text only.
     */
    public final void setAgreementText(SubProductItem subProductItem) {
        String userAgreement = getString(R.string.vip_user_agreement);
        String privacyPolicy = getString(R.string.vip_privacy_policy);
        String normalText = getString(R.string.vip_pay_desc_text, userAgreement, privacyPolicy);
        String tips = normalText;
        if (subProductItem != null && subProductItem.isSubProduct()) {
            SubProductItemBase nextSubscribe = subProductItem.getNextSubscribe();
            String nextPrice = nextSubscribe == null ? null : nextSubscribe.getPrice();
            SubProductItemBase nextCycleSubscribe = subProductItem.getNextSubscribe();
            String nextCycle = nextCycleSubscribe == null ? null : nextCycleSubscribe.getSubProductCycle(this);
            tips = getString(R.string.vip_sub_next_text,
                    nextPrice == null ? "" : nextPrice,
                    nextCycle == null ? "" : nextCycle,
                    normalText
            );
        }

        SpannableString spannableString = new SpannableString(tips);
        // The link spans start where each label first occurs in the final text, after any
        // subscription prefix.
        int userAgreementStartIndex = TextUtils.indexOf(spannableString, userAgreement);
        int privacyPolicyStartIndex = TextUtils.indexOf(spannableString, privacyPolicy);

        // A link click only reports an analytics event, and is ignored once the page has finished.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                if (finished) {
                    return;
                }
                EventReporter reporter = AppState.Companion.getInstance().reporter;
                if (reporter != null) {
                    reporter.report(PayActions.ACTION_CLICK_USER_AGREEMENT);
                }
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                // Both links use the color_ua color, are underlined and have no text shadow.
                ds.setColor(getResources().getColor(R.color.color_ua));
                ds.clearShadowLayer();
                ds.setUnderlineText(true);
            }
        }, userAgreementStartIndex, userAgreementStartIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                if (finished) {
                    return;
                }
                EventReporter reporter = AppState.Companion.getInstance().reporter;
                if (reporter != null) {
                    reporter.report(PayActions.ACTION_CLICK_PRIVACY_POLICY);
                }
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_ua));
                ds.clearShadowLayer();
                ds.setUnderlineText(true);
            }
        }, privacyPolicyStartIndex, privacyPolicyStartIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would not respond.
        binding.payDesc.setMovementMethod(LinkMovementMethod.getInstance());
        binding.payDesc.setText(spannableString);
        binding.payDesc.post(new m1_2(4, binding.payDesc));
    }

    /**
     * Static entry that receives the activity. A null or empty list returns before the pay button
     * is enabled or animated. Two or more products fill both slots, and any products after the
     * second are ignored; a single product fills only product1.
     */
    public static final void bindProducts(AliPayActivity activity, List<SubProductItem> products) {
        if (null == products) {
            return;
        }
        if (products.size() >= 2) {
            activity.bindProductItem(activity.binding.product1, products.get(0));
            activity.bindProductItem(activity.binding.product2, products.get(1));
            if (activity.binding.payBtn != null) {
                activity.binding.payBtn.setEnabled(true);
            }
        } else if (products.size() == 1) {
            activity.bindProductItem(activity.binding.product1, products.get(0));
            if (activity.binding.payBtn != null) {
                activity.binding.payBtn.setEnabled(true);
            }
        } else {
            return;
        }

        // The pulse is built once per activity, when the pay button exists.
        if (activity.payBtnAnimator == null && activity.binding.payBtn != null) {
            activity.payBtnAnimator = new AnimatorSet();
            // Scale keyframes go 1, 1.05, 1, then 1.04 on x and 1.03 on y, over 1500ms set on the
            // AnimatorSet; REVERSE plays each cycle backwards before repeating, and INFINITE never
            // ends it.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.payBtn, "scaleX", 1f, 1.05f, 1f, 1.04f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.payBtn, "scaleY", 1f, 1.05f, 1f, 1.03f);
            activity.payBtnAnimator.setDuration(1500);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);
            activity.payBtnAnimator.playTogether(scaleX, scaleY);
            activity.payBtnAnimator.start();
        }
        // Cancelling a running pulse and starting it again restarts it from the beginning; on
        // first creation the set was just started, so it restarts at once.
        if (activity.payBtnAnimator.isRunning()) {
            activity.payBtnAnimator.cancel();
        }
        activity.payBtnAnimator.start();
    }

    /**
     * An empty body with no super call means the back button does nothing on this page.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Calls the base finish first, then sets finished so link clicks and onStart stop acting. It
     * reports paySuccess once, cancels the pending fetch and stops the animation.
     */
    @Override
    public final void finish() {
        super.finish();
        finished = true;
        if (resultCallback != null) {
            resultCallback.onResult(paySuccess);
        }
        resultCallback = null;
        if (subscribeCall != null) {
            subscribeCall.call.cancel();
        }
        // The pay button's pulse repeats forever, so it is stopped with the page.
        if (payBtnAnimator != null) {
            payBtnAnimator.cancel();
        }
    }

    /**
     * Tracks a "vip_page_show" event with the page source every time the page starts, unless it
     * has already finished.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if(!finished) {
            EventReporter reporter = AppState.Companion.getInstance().reporter;
            if (null != reporter) {
                // Repeats the "unknown" fallback in case source was set to null after initViews.
                String source = this.source == null ? "unknown" : this.source;
                Pair source_pair = new Pair("source", source);
                reporter.track(MapUtils.mapOf(source_pair), 3, "vip_page_show");
            }
        }
    }
}
