/*
 * Applies a message-list result, given as a (code, messages) pair, to the list activity's adapter.
 * While refresh is false, each success is reported as a list-page view and, if it holds messages,
 * replaces the list and sets refresh. After that, successful pages are appended.
 */
package app.message

import app.network.ResultCode
import app.push.PushMessage
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.push.MessageListActivity

class ListResultHandler(private val activity: MessageListActivity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val pair = result as Pair<*, *>
        if (pair.first == ResultCode.SUC) {
            // An empty first page leaves refresh false, so the next result is again treated as the
            // first one, reported again, and used to replace the list.
            if (!activity.refresh) {
                ReportManager.reportPair(
                    key = "show_noti_list_page",
                    params = "noti_list_page",
                    value = "noti_list_page"
                )
                val messages = pair.second as List<PushMessage>?
                if (!messages.isNullOrEmpty()) {
                    (activity.binding.recyclerView.adapter as MessageAdapter).addAll(messages, true)
                    activity.refresh = true
                }
            } else {
                val messages = pair.second as List<PushMessage>?
                messages?.let {
                    (activity.binding.recyclerView.adapter as MessageAdapter).addAll(it, false)
                }
            }
        }
        // Cleared after a failed page too: the view model has stepped back a page, so the next
        // scroll asks for it again.
        activity.loadingMore = false
    }
}
