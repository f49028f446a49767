/*
 * Fans analytics events out to a fixed list of two trackers built once at initialisation. Each
 * reporting method ends in dispatch. Dispatch sends the event to each tracker that accepts the
 * type's code: as a bare event when the map is null, and with parameters otherwise. Report and
 * reportPair default to ALL, and track uses FUN.
 */
package app.report

import app.device.DeviceRiskSdk
import app.device.UmengAnalyticsAgent
import com.elrelin.photo.enhanceimage.App

object ReportManager {

    enum class ReportType(val code: Int) {
        FUN(1),
        UM(2),
        ALL(3)
    }

    private val reporterList by lazy { mutableListOf<AnalyticsTracker>() }

    /**
     * The list is filled on first access to ReportManager, so both trackers exist before any
     * dispatch runs.
     */
    init {
        reporterList.add(DeviceRiskSdk())
        reporterList.add(UmengAnalyticsAgent())
    }

    @JvmStatic
    fun dispatch(key: String, map: Map<String, String>?, reportType: ReportType) {
        getReporters().forEach {
            // Skips trackers that do not accept this type's code.
            if (it.accepts(reportType.code)) {
                if (map == null) {
                    it.logEvent(App.application.applicationContext, key)
                } else {
                    it.logMessage(App.application.applicationContext, key, map)
                }
            }
        }
    }

    fun report(key: String, map: Map<String, String>, reportType: ReportType = ReportType.ALL) {
        dispatch(key, map, reportType)
    }

    fun reportPair(key: String, params: String, value: String, reportType: ReportType = ReportType.ALL) {
        dispatch(key, mapOf(params to value), reportType)
    }

    fun getReporters(): MutableList<AnalyticsTracker> {
        return reporterList
    }

    /** The report SDK's registration (app key and channel). */
    val config = ReportConfig()

    /** An event for the report SDK's own (FUN) channel. */
    fun track(key: String, map: Map<String, String>?) {
        // Reaches only trackers accepting the FUN code; a null map logs a bare event.
        dispatch(key, map, ReportType.FUN)
    }
}
