package app.message

import app.network.ResultCode
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import org.greenrobot.eventbus.EventBus
import vip.MessageReadEvent

object UnreadCountResetHandler : (Any) -> Unit {
    override fun invoke(result: Any) {
        val pair = result as Pair<*, *>
        if (pair.first == ResultCode.SUC) {
            val mark = pair.second as Boolean

            // Only a confirmed mark lowers the unread count and tells the message list and Home.
            if (mark) {
                MainViewModel.lastStatus--
                EventBus.getDefault().post(MessageReadEvent(true))
            }
        }
    }
}
