/*
 * Stand-in for the attribution/report SDK ("FunReport") that PaymentJob reports a paid order to:
 * no registry serves it, so it is never enabled and its events only go to the log.
 */
package app.report

import android.util.Log

/** The SDK's app key and channel, as the app registered them (none here). */
class ReportConfig(val appKey: String = "", val channel: String = "")

object ConfigLoader {
    /** Whether the SDK's remote config enables event recording for this app: never, here. */
    @JvmStatic
    fun isEnabled(appKey: String, channel: String): Boolean = false
}

object EventRecorder {
    @JvmStatic
    fun record(name: String, time: Long, params: HashMap<String, Any>) {
        Log.d("EventRecorder", "$name $time $params")
    }
}
