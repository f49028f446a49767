/*
 * Builds the view binding for the VIP purchase screen from a fragment's root view. f looks up each
 * required child by ID in a fixed order, nesting one level deeper on each success, and wraps them
 * in a BuyVipBinding only when every lookup is non-null. The user-info child is checked as its own
 * sub-tree and bundled into a UserInfoBinding before the pager is looked up. Any missing view ends
 * the walk and throws a NullPointerException naming that view's resource entry. The class holds no
 * state, so the single INSTANCE can serve every fragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrelin.photo.enhanceimage.databinding.BuyVipBinding;
import com.elrelin.photo.enhanceimage.databinding.UserInfoBinding;
import com.elrelin.photo.enhanceimage.view.CircleIndicatorView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

import e0.p.b.l;
import e0.p.c.h;
import e0.p.c.i_2;

public final class BuyVipBindingFactory extends i_2 implements l<Fragment, BuyVipBinding> {
   /**
    * BuyVipFragment passes this one shared instance to k.i_2.D1. The class keeps no fields of its
    * own, so nothing carries over from one call to the next.
    */
   public static final BuyVipBindingFactory INSTANCE = new BuyVipBindingFactory();

   public BuyVipBindingFactory() {
      super(1);
   }

   @Override
   public BuyVipBinding f(Fragment it) {
      h.e(it, "it");
      View view = it.l0();
      // missingId always holds the ID about to be looked up, so when a lookup returns null the
      // throw after the labelled block reports exactly that view. The order matters: moving an
      // assignment after its findViewById would blame the previous view.
      int missingId = 2131230848;
      ImageView closeImage = (ImageView) view.findViewById(2131230848);
      // The pager check sits deep inside the user-info branch. The labelled block lets it break
      // out and share the common throw at the end instead of needing its own.
      bind: {
         if (closeImage != null) {
            missingId = 2131230857;
            AppCompatTextView monthPriceText = (AppCompatTextView) view.findViewById(2131230857);
            if (monthPriceText != null) {
               missingId = 2131230858;
               AppCompatTextView yearPriceText = (AppCompatTextView) view.findViewById(2131230858);
               if (yearPriceText != null) {
                  missingId = 2131230859;
                  ShadowLayout buyLayout = (ShadowLayout) view.findViewById(2131230859);
                  if (buyLayout != null) {
                     missingId = 2131230883;
                     CircleIndicatorView indicatorView = (CircleIndicatorView) view.findViewById(2131230883);
                     if (indicatorView != null) {
                        missingId = 2131230885;
                        ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(2131230885);
                        if (contentLayout != null) {
                           missingId = 2131230922;
                           ImageView bannerImage = (ImageView) view.findViewById(2131230922);
                           if (bannerImage != null) {
                              missingId = 2131231091;
                              LinearLayout priceLayout = (LinearLayout) view.findViewById(2131231091);
                              if (priceLayout != null) {
                                 missingId = 2131231092;
                                 TextView linkText = (TextView) view.findViewById(2131231092);
                                 if (linkText != null) {
                                    missingId = 2131231220;
                                    TextView discountText = (TextView) view.findViewById(2131231220);
                                    if (discountText != null) {
                                       missingId = 2131231233;
                                       View userInfoView = view.findViewById(2131231233);
                                       if (userInfoView != null) {
                                          // The user-info child is cast to ConstraintLayout, so a
                                          // different view type under that ID fails with
                                          // ClassCastException rather than the missing-view error.
                                          // Its children are then searched within it, not within
                                          // the whole screen.
                                          ConstraintLayout userInfoLayout = (ConstraintLayout) userInfoView;
                                          // The user-info children need a separate counter because
                                          // their failure is reported from inside this branch,
                                          // using the sub-view's resources.
                                          int missingUserInfoId = 2131231232;
                                          ImageView avatarImage = (ImageView) userInfoView.findViewById(2131231232);
                                          if (avatarImage != null) {
                                             missingUserInfoId = 2131231234;
                                             TextView userNameText = (TextView) userInfoView.findViewById(2131231234);
                                             if (userNameText != null) {
                                                missingUserInfoId = 2131231239;
                                                TextView userHintText = (TextView) userInfoView.findViewById(2131231239);
                                                if (userHintText != null) {
                                                   // The user-info layout is passed twice, as both the
                                                   // root and the layout field of the nested binding.
                                                   UserInfoBinding userInfo = new UserInfoBinding(userInfoLayout, userInfoLayout,
                                                           avatarImage, userNameText, userHintText);
                                                   ViewPager2 pager = (ViewPager2) view.findViewById(2131231242);
                                                   if (pager != null) {
                                                      BuyVipBinding binding = new BuyVipBinding((ConstraintLayout) view, closeImage,
                                                              monthPriceText, yearPriceText, buyLayout, indicatorView, contentLayout,
                                                              bannerImage, priceLayout, linkText, discountText, userInfo, pager);
                                                      h.d(binding, "FragmentBuyVipBinding.bind(it.requireView())");
                                                      return binding;
                                                   }
                                                   // The pager is the only lookup done after the nested
                                                   // binding is built. On failure its ID is copied into
                                                   // missingId before breaking out, so the shared throw
                                                   // names it.
                                                   missingId = 2131231242;
                                                   break bind;
                                                }
                                             }
                                          }
                                          String resourceName = userInfoView.getResources().getResourceName(missingUserInfoId);
                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric ID into its package:type/name form for the message. It
      // throws Resources.NotFoundException if the ID is not in the app's resources.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
