/*
 * Sets up the WeChat login screen in its E override. The close button and the login area get their
 * click listeners, and the policy line is assembled as plain text with two coloured link spans
 * whose taps go to SpanClickListener. WechatLoginBindingFactory produces the binding, which is
 * read through getViewBinding.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.elrelin.photo.enhanceimage.base.BaseFragment;
import com.elrelin.photo.enhanceimage.databinding.WechatLoginBinding;
import com.elrelin.photo.enhanceimage.page.listener.AgreementClickListener;
import com.elrelin.photo.enhanceimage.page.listener.PrivacyClickListener;
import com.elrelin.photo.enhanceimage.util.LinkSpan;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;

import e0.p.c.h;
import e0.p.c.l;
import e0.p.c.q;
import e0.r.e;

import unnamed.SpanClickListener;

import z.b.a.k;

public final class WechatLoginFragment extends BaseFragment {
   public final FragmentViewBindingProperty viewBinding = k.i_2.D1(this, WechatLoginBindingFactory.INSTANCE);

   public WechatLoginFragment() {
      super(2131427393);
   }

   @Override
   public void E(Bundle savedInstanceState) {
      super.E(savedInstanceState);
      this.getViewBinding().btnClose.setOnClickListener(new AgreementClickListener(this));
      this.getViewBinding().layoutLogin.setOnClickListener(new PrivacyClickListener(this));
      TextView policyText = this.getViewBinding().tvPolicy;
      // LinkMovementMethod is what lets a TextView pass taps to clickable spans in its text.
      // Highlight colour 0 is fully transparent, so a tapped link gets no highlight box.
      policyText.setMovementMethod(LinkMovementMethod.getInstance());
      policyText.setHighlightColor(0);
      Context context = this.k0();
      h.d(context, "requireContext()");
      // The policy line is built from four pieces in order: a lead-in string, the agreement link,
      // a joining string and the privacy link. Only the two link pieces carry spans, each covering
      // its whole string.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(context.getString(2131689599));
      SpannableString agreement = new SpannableString(context.getString(2131689660));
      // SpanClickListener index 0 is the agreement link and index 1 the privacy link. Both spans
      // take their colour from the same resource.
      agreement.setSpan(new LinkSpan(z.h.b.a.b(context, 2131034195), new SpanClickListener(0, this, context)), 0, agreement.length(), 33);
      builder.append(agreement);
      builder.append(context.getString(2131689501));
      SpannableString privacy = new SpannableString(context.getString(2131689654));
      privacy.setSpan(new LinkSpan(z.h.b.a.b(context, 2131034195), new SpanClickListener(1, this, context)), 0, privacy.length(),
              33);
      builder.append(privacy);
      policyText.setText(builder);
   }

   public final WechatLoginBinding getViewBinding() {
      // Works like BuyVipFragment's lookup: the property descriptor at index 0 is passed along
      // with this fragment.
      return (WechatLoginBinding) this.viewBinding.getValue(this, $$delegatedProperties[0]);
   }

   public static final e[] $$delegatedProperties;

   static {
      // The single descriptor names the mViewBinding property that getViewBinding reads.
      e[] properties = new e[1];
      l property = new l(WechatLoginFragment.class, "mViewBinding",
              "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentWechatLoginBinding;", 0);
      q.a.getClass();
      properties[0] = property;
      $$delegatedProperties = properties;
   }
}
