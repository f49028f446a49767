/*
 * Sends analytics events and event maps to Umeng's MobclickAgent for ReportManager when its
 * channel is selected.
 */
package app.device

import android.content.Context
import app.report.AnalyticsTracker
import app.report.ReportManager
import com.umeng.analytics.MobclickAgent

/**
 * The UM channel of ReportManager: events go to Umeng's MobclickAgent.
 */
class UmengAnalyticsAgent : AnalyticsTracker {
    /**
     * code is read as a bit mask: this tracker accepts any code that shares a bit with the UM
     * channel's code.
     */
    override fun accepts(code: Int) = code and ReportManager.ReportType.UM.code != 0

    override fun logEvent(context: Context, key: String) = MobclickAgent.onEvent(context, key)

    override fun logMessage(context: Context, key: String, map: Map<String, String>) =
        MobclickAgent.onEvent(context, key, map)
}
