/*
 * Carries a mutable student card result: amounts, discount, current and last order details,
 * location and checkout id.
 */
package android.calltech.com.model

data class StudentCardResponse(
    var student_unique_id: String?,
    var amount_to_pay: Double?,
    var discount_amount: Double?,
    var sales_order_id: Int,

    var last_sales_order_id: Int,
    var location_address: String?,
    var location_geocode: String?,

    var checkOutId: String?,
    var last_order_status: String?,
    var last_order_created_on: String?,
    var order_status: Boolean=false

    )
