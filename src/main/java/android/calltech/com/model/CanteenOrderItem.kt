/*
 * Describes one line of a canteen order, tied to its order through canteenOrderId.
 */
package android.calltech.com.model

/**
 * Every field is nullable with a null default, and products holds a nested list of Product beside
 * the flat productName and productPrice.
 */
data class CanteenOrderItem(

    val canteenOrderItemId: Int? = null,
    val canteenOrderId: Int? = null,
    val productId: Int? = null,
    val modified: String? = null,
    val created: String? = null,
    val productPrice: Double? = null,
    val productName: String? = null,
    val productQuantity: Int? = null,
    val products:List<Product>? = null
)
