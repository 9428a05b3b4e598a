/*
 * Carries a student card payment: amount, student and order identifiers, location, card type and
 * checkout details, all nullable.
 */
package android.calltech.com.model

data class StudentCardPayment(
    val amount_to_pay: Double?,
    val user_name: String?,
    val mobile: String?,
    val student_unique_id: String?,
    val sales_order_id: Int?,
    val location_address: String?,
    val location_geocode: String?,
    val cardType: String?,
    val resourcePath: String?,
    val checkOut_id: String?,
)
