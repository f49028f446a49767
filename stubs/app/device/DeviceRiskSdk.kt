/*
 * Stand-in for the vendor report SDK behind ReportManager's FUN channel: no registry serves it and
 * an analytics service is not rebuilt here, so its events go to the log only.
 */
package app.device

import android.content.Context
import android.util.Log
import app.report.AnalyticsTracker
import app.report.ReportManager

class DeviceRiskSdk : AnalyticsTracker {
    override fun accepts(code: Int) = code and ReportManager.ReportType.FUN.code != 0

    override fun logEvent(context: Context, key: String) {
        Log.d("DeviceRiskSdk", key)
    }

    override fun logMessage(context: Context, key: String, map: Map<String, String>) {
        Log.d("DeviceRiskSdk", "$key $map")
    }
}
