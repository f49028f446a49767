package app.pay

import android.os.Handler
import android.os.Looper

/** A handler on the main looper. */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
