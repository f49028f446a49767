/*
 * Single key-value pair, sent as a one-entry map by the report extension.
 */
package app.report

data class ReportData(val subKey: String, val value: String)
