/*
 * Sets up Umeng push and links it to the payment backend and an optional host listener. start
 * initialises the SDK, registers the device and installs the click and message handlers. The
 * registration callback stores the device token and binds it to the server. Clicks and incoming
 * messages are parsed by PayPush.parseMessage and forwarded to the listener. Notifications are
 * displayed only while PushSettings.notificationEnabled is set.
 */
package app.pay

import android.content.Context
import com.tools.pay.PayPush
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import okhttp3.Request

class PushInitializer(
    private val context: Context,
    private val appKey: String,
    private val channel: String,
    private val pushSecret: String,
    private val listener: PushCallback?
) {
    fun start() {
        // UMConfigure.init runs before any PushAgent call, so the agent is used only after the SDK
        // is configured.
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
        PushAgent.getInstance(context).register(PushRegisterCallback())
        PushAgent.getInstance(context).notificationClickHandler = PushClickHandler(listener)
        PushAgent.getInstance(context).messageHandler = PushMessageHandler(listener)
    }

    private class PushRegisterCallback : UPushRegisterCallback {
        override fun onSuccess(deviceToken: String?) {
            PayLog.log("Push register onSuccess, deviceToken=" + deviceToken)
            // A null token is stored as an empty string, so PushSettings.deviceToken is never
            // null. Only a non-null token is sent to the server.
            PushSettings.deviceToken = deviceToken.orEmpty()
            deviceToken?.let {
                // The debug flag in the body follows the environment, so a debug install binds as
                // debug.
                val url = "${ApiConfig.baseUrl()}/api/notice/umeng/bind?${PayPush.psk}"
                val body = JsonBodyBuilder.build(mapOf(
                        "deviceToken" to deviceToken,
                        "os" to "android",
                        "debug" to if (GlobalContext.config().environment == PayEnvironment.DEBUG) "1" else "0",
                        "openId" to ""
                ))
                // The request goes through PayPush.client and its response is handled by
                // PushBindCallback. Nothing here retries the bind.
                PayPush.client.newCall(Request.Builder()
                        .url(url)
                        .post(body)
                        .build()).enqueue(PushBindCallback())
            }
        }

        /**
         * A failure is only logged, so PushSettings.deviceToken keeps its previous value.
         */
        override fun onFailure(errCode: String?, errDesc: String?) {
            PayLog.log("Push register fail, errCode=" + errCode + " errDesc=" + errDesc)
        }
    }

    /**
     * A null message or a null listener is skipped.
     */
    private class PushClickHandler(
        private val listener: PushCallback?
    ) : UmengNotificationClickHandler() {
        /**
         * openActivity and dealWithCustomAction forward the same parsed message, so the host sees
         * a click whichever action type the notification carries.
         */
        override fun openActivity(context: Context?, msg: UMessage?) {
            PayLog.log("Push openActivity " + msg)
            msg?.let {
                listener?.onPushClicked(PayPush.parseMessage(it))
            }
        }

        override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
            // super runs first, so the SDK's default handling happens before the listener is told.
            super.dealWithCustomAction(context, msg)
            PayLog.log("Push dealWithCustomAction " + msg)
            msg?.let {
                listener?.onPushClicked(PayPush.parseMessage(it))
            }
        }
    }

    private class PushMessageHandler(
        private val listener: PushCallback?
    ) : UmengMessageHandler() {
        override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
            // When notifications are disabled, super is skipped, so the SDK does not display the
            // notification and the listener is not told in this path.
            if (PushSettings.notificationEnabled) {
                super.dealWithNotificationMessage(context, msg)
            }
        }

        override fun handleMessage(context: Context?, msg: UMessage?) {
            msg?.let {
                // The listener is notified before super, so it receives the parsed message before
                // the SDK's default handling runs.
                listener?.onPushReceived(PayPush.parseMessage(it))
            }
            super.handleMessage(context, msg)
        }
    }
}
