/*
 * Carries one canteen purchase order: its cart items, amount and VAT figures, payment and
 * completion flags, plus a response code and the remaining daily limit and balance.
 */
package android.calltech.com.model

import java.util.ArrayList

/**
 * Every property has a default, so an empty order can be built; only order_booking_id may hold
 * null.
 */
data class CanteenPurchaseOrder(
    var canteen_order_id: Int = 0,
    var order_booking_id: Int? = 0,
    var canteen_id: Int = 0,
    var student_unique_id: String = "",
    var order_made_by: Int = 0,
    var billing_made_by: Int = 0,
    var is_paid: Boolean = true,
    var order_amount: Double = 0.0,
    var vat_percentage: Int = 0,
    var vat_amount: Double = 0.0,
    var order_completed: Boolean = true,
    var response_code: Int = 0,
    var daily_left_limit: Double = 0.0,
    var balance_amount: Double = 0.0,
    var bookingOrderItems: ArrayList<DataStudentCart> = ArrayList()
)
