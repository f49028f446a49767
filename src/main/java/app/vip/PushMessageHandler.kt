/*
 * Handles push callbacks. A received message only posts a MessageChangedEvent on the default
 * EventBus. A click reports an analytics pair and opens the message detail screen.
 */
package app.vip

import android.content.Context
import android.content.Intent
import app.pay.PushCallback
import app.push.MessageChangedEvent
import app.push.PushMessage
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.push.MessageDetailActivity
import org.greenrobot.eventbus.EventBus

class PushMessageHandler(private val context: Context) : PushCallback {

    override fun onPushReceived(message: PushMessage) {
        // 广播事件，通知订阅方刷新消息状态
        EventBus.getDefault().post(MessageChangedEvent())
    }

    override fun onPushClicked(message: PushMessage) {
        ReportManager.reportPair("click_renew_noti", "renew_noti_click", "renew_noti_click")
        // 打开消息详情页：from=1 表示来自推送，id 为推送消息 id
        val id = message.id
        val intent = Intent(context, MessageDetailActivity::class.java)
        // The new-task flag lets startActivity work when context is not an Activity, such as an
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("from", 1)
        // A null message id is sent as an empty string.
        intent.putExtra("id", id ?: "")
        context.startActivity(intent)
    }
}
