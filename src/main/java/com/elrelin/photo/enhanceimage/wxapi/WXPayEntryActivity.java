/*
 * Receives WeChat's reply to a payment and reports it through WxResultHandler. onCreate hands the
 * launching intent to the shared API, which then calls onResp. Code 0 raises a success event. Any
 * other code is reported along with the pay info stored in WxResultHandler.payResult, and then the
 * activity finishes.
 */
package com.elrelin.photo.enhanceimage.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import kotlin.jvm.internal.Intrinsics;

import sdk.social.core.pay.PayResult;
import sdk.social.core.wechat.callback.PaySuccessEvent;
import sdk.social.core.wechat.callback.WxResultHandler;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxResultHandler.api
                .handleIntent(this.getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intrinsics.checkNotNullParameter(baseResp, "baseResp");
        PayResp payResp = (PayResp) baseResp;
        WxResultHandler handler = WxResultHandler.INSTANCE;
        int errCode = payResp.errCode;
        // errCode为0表示支付成功
        if (errCode == 0) {
            handler.onPaySuccess(new PaySuccessEvent());
        } else {
            PayResult payResult = WxResultHandler.payResult;
            // This throws when payResult was never stored, so the failure path depends on it being
            // set beforehand.
            Intrinsics.checkNotNull(payResult);
            handler.onPayFailure(errCode, payResult.payInfo);
        }
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "baseReq");
    }
}
