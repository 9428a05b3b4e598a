/*
 * Holds one tracking entry: a required time string plus four nullable event strings.
 */
package android.calltech.com.model

data class ReportList(

        val tracking_time: String,

        val announce: String?,
        val checkin: String?,
        val checkout: String?,
        val pickup: String?
)
