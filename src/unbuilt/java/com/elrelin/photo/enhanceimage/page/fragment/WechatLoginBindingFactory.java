/*
 * Builds the WeChat login screen's binding from a fragment's root view. f looks up five required
 * children in a fixed order, each lookup nested inside the previous success, and wraps them with
 * the root in a WechatLoginBinding only when all are present. The first null ends the walk and
 * throws a NullPointerException naming that view's resource entry.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.elrelin.photo.enhanceimage.databinding.WechatLoginBinding;

import e0.p.b.l;
import e0.p.c.h;
import e0.p.c.i_2;

public final class WechatLoginBindingFactory extends i_2 implements l<Fragment, WechatLoginBinding> {
   public static final WechatLoginBindingFactory INSTANCE = new WechatLoginBindingFactory();

   public WechatLoginBindingFactory() {
      super(1);
   }

   @Override
   public WechatLoginBinding f(Fragment it) {
      h.e(it, "it");
      View view = it.l0();
      // missingId is set just before each lookup, so the throw reports the first view that was not
      // found.
      int missingId = 2131230862;
      TextView closeText = (TextView) view.findViewById(2131230862);
      if (closeText != null) {
         missingId = 2131231014;
         LinearLayout loginLayout = (LinearLayout) view.findViewById(2131231014);
         if (loginLayout != null) {
            missingId = 2131231016;
            ImageView iconImage = (ImageView) view.findViewById(2131231016);
            if (iconImage != null) {
               missingId = 2131231017;
               TextView labelText = (TextView) view.findViewById(2131231017);
               if (labelText != null) {
                  missingId = 2131231235;
                  TextView policyText = (TextView) view.findViewById(2131231235);
                  if (policyText != null) {
                     // The root is cast to ConstraintLayout, so a root of another type fails with
                     // ClassCastException rather than the missing-view error.
                     WechatLoginBinding binding = new WechatLoginBinding((ConstraintLayout) view, closeText, loginLayout, iconImage,
                             labelText, policyText);
                     h.d(binding, "FragmentWechatLoginBinding.bind(it.requireView())");
                     return binding;
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
