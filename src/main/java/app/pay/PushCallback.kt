package app.pay

import app.push.PushMessage

/** Told of every push message the push SDK receives and of every tapped push notification. */
interface PushCallback {
    fun onPushReceived(message: PushMessage)

    fun onPushClicked(message: PushMessage)
}
