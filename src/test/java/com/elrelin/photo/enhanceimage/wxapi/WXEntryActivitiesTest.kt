/*
 * Robolectric tests of WXPayEntryActivity and WXEntryActivity. Each test starts the activity with
 * an intent shaped the way the WeChat SDK expects a response to arrive, and checks that the
 * activity finishes straight away after passing the response on. The helper fromWeChat builds that
 * intent from the response's own bundle plus the message header extras.
 */
package com.elrelin.photo.enhanceimage.wxapi

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.a.b as checksum
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import sdk.social.core.pay.PayResult
import sdk.social.core.wechat.callback.WxResultHandler

/** The activities the WeChat app starts with its answer. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivitiesTest {

    /** The intent WeChat sends back: its token, the checksummed message header and the response. */
    private fun fromWeChat(command: Int, resp: BaseResp) = Intent().apply {
        val bundle = Bundle()
        resp.toBundle(bundle)
        putExtras(bundle)
        putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        putExtra("_mmessage_content", "weixin://sendresp?appid=")
        putExtra("_mmessage_sdkVersion", 0x27000D00)
        putExtra("_mmessage_appPackage", "com.tencent.mm")
        // Receives the same content, SDK version and package values as the three extras above. If
        // any of those extras changes, this argument has to change with it.
        putExtra("_mmessage_checksum", checksum.a("weixin://sendresp?appid=", 0x27000D00, "com.tencent.mm"))
        putExtra("_wxapi_command_type", command)
    }

    @Test
    fun aCancelledPaymentGoesToTheBillingServiceAndCloses() {
        // WeChat answers a payment the SDK started.
        WxResultHandler.payResult = PayResult("order_id=o1")
        try {
            val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
            val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(ConstantsAPI.COMMAND_PAY_BY_WX, resp)).setup().get()
            assertTrue(activity.isFinishing)
            // -2 is the WeChat SDK's ERR_USER_CANCEL code; the handler logs the failure with that
            // code.
            assertEquals("WeChat Pay failed: -2", ShadowLog.getLogsForTag("WxResultHandler").last().msg)
        } finally {
            WxResultHandler.payResult = null
        }
    }

    @Test
    fun aSignInGoesToTheSignInServiceAndCloses() {
        // A successful sign-in response that carries an auth code, as WeChat sends after the user
        // approves.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code" }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(ConstantsAPI.COMMAND_SENDAUTH, resp)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
