/*
 * Requests a student card charge; amount_to_pay defaults to 0.0 when omitted.
 */
package android.calltech.com.model

data class StudentCardRequest(
val student_unique_id: String?,
val amount_to_pay: Double?=0.0,
val cardType: String?,
val currency: String?
)
