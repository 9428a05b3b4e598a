/*
 * Wraps a booking id that stays null unless a value is supplied.
 */
package android.calltech.com.model

data class OrderBooking(
    val order_booking_id: Int? = null
)
