/*
 * Receives WeChat's reply to a login request and turns it into either a server login or a failure
 * report. onCreate passes the launching intent to the shared API in WxResultHandler, which then
 * calls onResp. A success code sends this app's package name and the returned code to the login
 * endpoint on an IO thread, with the result observed on the main thread. Any other code goes to
 * the failure handler.
 */
package com.elrelin.photo.enhanceimage.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import sdk.social.core.AppGlobals;
import sdk.social.core.AppInfo;
import sdk.social.core.network.AuthResultSubscriber;
import sdk.social.core.network.AuthService.AuthServiceFactory;
import sdk.social.core.wechat.callback.AuthCallback;
import sdk.social.core.wechat.callback.WxResultHandler;

public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxResultHandler.api
                .handleIntent(this.getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intrinsics.checkNotNullParameter(baseResp, "baseResp");
        // Every response handled here is cast to an auth response, and both code and errCode are
        // read from it.
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        WxResultHandler handler = WxResultHandler.INSTANCE;
        int errCode = authResp.errCode;
        // errCode为0表示授权成功，用返回的code请求服务端
        if (errCode == 0) {
            AppInfo appInfo = AppGlobals.mAppInfo;
            if (appInfo == null) {
                // This intrinsic throws when the global app info was never set, so the throw after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mAppInfo");
                throw null;
            }
            String pkg = appInfo.getPackageName();
            String code = authResp.code;
            AuthCallback callback = new AuthCallback();
            AuthServiceFactory.lazyService.getValue().getApi()
                    .wechatLogin(pkg, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthResultSubscriber(callback));
        } else {
            handler.onAuthFailure(errCode);
        }
        // The activity finishes right after dispatching, without waiting for the login request;
        // the subscriber receives that result on its own.
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
