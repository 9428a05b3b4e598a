/*
 * Holds one canteen order as a data record. Each field defaults to null, so an object can be built
 * from any subset of values, and the order's lines nest as CanteenOrderItem entries.
 */
package android.calltech.com.model

import java.util.ArrayList

/**
 * response_code is the only mutable field and defaults to 0 rather than null, so it can be
 * assigned after construction.
 */
data class CanteenOrder(

    val canteenOrderId: Int? = null,
    val orderNumber: String? = null,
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
    var response_code: Int = 0,
    val canteenOrderItems: ArrayList<CanteenOrderItem>? = null,

)
