/*
 * Sends this pair as a one-entry map to trackers accepting reportType.
 */
package app.report

fun ReportData.report(key: String, reportType: ReportManager.ReportType) {
    ReportManager.dispatch(key, mapOf(subKey to value), reportType)
}
