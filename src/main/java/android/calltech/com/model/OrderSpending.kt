/*
 * Pairs total spending with an order count; both are var, so holders can update them in place.
 */
package android.calltech.com.model

data class OrderSpending(
    var total_spending: Double,
    var order_counts : Int
)
