/*
 * Holds a call record with school, caller and trigger minutes, each of which may be null.
 */
package android.calltech.com.model

data class StudentCallFromNotification(
    val school_id: Int?,
    val caller_id: Int?,
    val triggerMins: Int?
)
