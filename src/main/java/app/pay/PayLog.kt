package app.pay

import android.util.Log

/** The pay module's log, written when the pay config enables it. */
object PayLog {
    @JvmStatic
    fun log(msg: String) {
        if (GlobalContext.config().logEnable) Log.d("PayLog", msg)
    }
}
