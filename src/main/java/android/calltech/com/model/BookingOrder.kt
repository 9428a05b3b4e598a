/*
 * Holds one canteen order with its VAT figures, paid and completed flags, timestamps and list of
 * items.
 */
package android.calltech.com.model

import java.util.ArrayList

/**
 * Every field except response_code is nullable and defaults to null, so any subset can be given;
 * response_code is the only mutable field, starts at 0, and takes part in equality.
 */
data class BookingOrder (

        val canteenOrderId : Int? = null,
        val studentId : Int? = null,
        val orderMadeBy : Int? = null,
        val billingMadeBy : Int? = null,
        val isPaid : Boolean? = null,
        val orderAmount : Double? = null,
        val vatPercentage : Double? = null,
        val vatAmount : Double? = null,
        val orderCompleted : Boolean? = null,
        val modified : String? = null,
        val created : String? = null,
        val canteenId : Int? = null,
        var response_code: Int = 0,
        val bookingOrderItems : ArrayList<CanteenOrderItem>? = null)
