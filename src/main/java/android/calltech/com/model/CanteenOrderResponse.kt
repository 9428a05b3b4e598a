package android.calltech.com.model

/**
 * A student's canteen orders; canteenOrders is null when the server sends none.
 */
data class CanteenOrderResponse(
    val canteenOrders: List<DataCanteenOrder>?
)
