package android.calltech.com.model

/**
 * One point of a report: captions on the x axis and the value on the y axis. Any field may be
 * missing.
 */
data class Report(
    val xAxis: String?,
    val xAxis2: String?,
    val yAxis: Int?,
    val yAxis2: String?
)
