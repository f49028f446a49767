/*
 * Click listener for one message row that hands its bound position and message to the adapter's
 * toDetail callback.
 */
package app.message

import android.view.View
import app.push.PushMessage

class ItemClickListener(
    private val adapter: MessageAdapter,
    private val position: Int,
    private val message: PushMessage,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.toDetail(position, message)
    }
}
