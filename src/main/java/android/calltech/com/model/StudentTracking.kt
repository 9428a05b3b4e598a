/*
 * Records one tracking event: student id, status type and time string.
 */
package android.calltech.com.model

data class StudentTracking(
    val student_id: Int,
    val status_type: String,
    val tracking_time: String)
