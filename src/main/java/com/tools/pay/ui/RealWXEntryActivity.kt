/*
 * Hands intents from the WeChat open SDK to the shared API object in OrderService, with this
 * activity as the event handler, on first launch and on each relaunch. When wxApi is null the
 * intent is ignored. The request and response callbacks do nothing.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.pay.OrderService

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val service = OrderService.wxApi
    if (service != null) {
      val intent = getIntent()
      service.handleIntent(intent, this)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Stores the new intent so that later getIntent calls return it rather than the launching one.
    setIntent(intent)
    val service = OrderService.wxApi
    if (service != null) {
      service.handleIntent(intent, this)
    }
  }

  override fun onReq(req: BaseReq?) {
  }

  override fun onResp(resp: BaseResp?) {
  }
}
