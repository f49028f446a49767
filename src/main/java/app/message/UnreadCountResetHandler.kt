package app.message

import app.network.ResultCode
import app.vip.VipRefreshEvent
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel

object UnreadCountResetHandler : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val pair = p1 as Pair<*, *>
        if (pair.first == ResultCode.SUC) {
            val mark = pair.second as Boolean

            // Only a confirmed mark lowers the unread count and posts a refresh event.
            if (mark) {
                MainViewModel.unreadCount--
                r8.c_2.b().f(VipRefreshEvent().apply { refresh = true })
            }
        }
    }
}
