/*
 * Holds one canteen order with its payment, VAT, completion state and items; every property is
 * nullable and defaults to null, so any subset may be supplied.
 */
package android.calltech.com.model

/**
 * Equality and copy() cover all fourteen properties, but copy() reuses the same canteenOrderItems
 * list rather than duplicating it.
 */
data class DataCanteenOrder (
    val canteenOrderId: Int? = null,
    val studentId: Int? = null,
    val orderMadeBy: Int? = null,
    val billingMadeBy: Int? = null,
    val isPaid: Boolean? = null,
    val orderAmount: Double? = null,
    val vatPercentage: Double? = null,
    val vatAmount: Double? = null,
    val orderCompleted: Boolean? = null,
    val modified: String? = null,
    val created: String? = null,
    val canteenId: Int? = null,
    val orderNumber: String? = null,
    val canteenOrderItems: ArrayList<CanteenOrderItem>? = null
)
