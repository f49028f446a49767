/*
 * Waits three seconds and then finishes the activity; it must run inside a coroutine.
 */
package payment.ui

import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import kotlinx.coroutines.delay

class DelayedFinishAction(private val activity: AliPayActivity) {

    suspend fun finishAfterDelay() {
        delay(3000L)
        activity.finish()
    }
}
