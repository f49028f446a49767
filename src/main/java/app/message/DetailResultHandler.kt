/*
 * Handles a message-detail result given as a (code, message) pair: on success with a non-null
 * message it binds the message into the activity, then marks that message id read.
 */
package app.message

import app.network.ResultCode
import app.push.PushMessage
import com.elrelin.photo.enhanceimage.push.MessageDetailActivity

class DetailResultHandler(private val activity: MessageDetailActivity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val pair = result as Pair<*, *>
        if (pair.first == ResultCode.SUC) {
            val pushMessage = pair.second as PushMessage? ?: return

            activity.bindMessage(pushMessage)
            activity.viewModel.markRead(activity.messageId)
        }
    }
}
