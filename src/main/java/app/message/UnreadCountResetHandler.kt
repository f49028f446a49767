package app.message

import app.network.ResultCode
import app.vip.VipRefreshEvent
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import org.greenrobot.eventbus.EventBus

object UnreadCountResetHandler : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val pair = p1 as Pair<*, *>
        if (pair.first == ResultCode.SUC) {
            val mark = pair.second as Boolean

            // Only a confirmed mark lowers the unread count and posts a refresh event.
            if (mark) {
                MainViewModel.unreadCount--
                EventBus.getDefault().post(VipRefreshEvent().apply { refresh = true })
            }
        }
    }
}
