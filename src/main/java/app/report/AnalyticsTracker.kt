package app.report

import android.content.Context

/**
 * One analytics channel of ReportManager; accepts tells whether a ReportType code is meant for it.
 */
interface AnalyticsTracker {
    fun accepts(code: Int): Boolean
    fun logEvent(context: Context, key: String)
    fun logMessage(context: Context, key: String, map: Map<String, String>)
}
