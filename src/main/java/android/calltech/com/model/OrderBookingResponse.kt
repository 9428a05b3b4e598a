package android.calltech.com.model

/**
 * A student's pre-orders; canteenOrders is null when the server sends none.
 */
data class OrderBookingResponse(
    val canteenOrders: List<DataOrderBooking>?
)
