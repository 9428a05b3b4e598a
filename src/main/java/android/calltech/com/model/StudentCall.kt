/*
 * Holds one student call record as an immutable value; every field may be null.
 */
package android.calltech.com.model

data class StudentCall(
    val student_id: Int?,
    val school_id: Int?,
    val call_type: String?,
    val caller_id: Int?,
    val card_id: String?,
    val device_unique_id: String?
)
