/*
 * Holds one canteen product as a flat mutable record with its category, prices, stock and cart
 * quantity; every property has a default, so an instance can be created with no arguments.
 */
package android.calltech.com.model

/**
 * Generated equals, hashCode and copy use every property here, so two otherwise identical products
 * whose cart_quantity differs are not equal.
 */
data class DataCanteen(
    var canteen_id: Int = 0,
    var user_unique_id: String? = "",
    var school_id: Int = 0,
    var canteen_name: String? = "",
    var category_id: Int = 0,
    var category_name: String? = "",
    var category_name_ar: String? = "",
    var product_name: String? = "",
    var product_id: Int = 0,
    var product_description: String? = "",
    var product_price: Double = 0.0,
    var base_price: Double = 0.0,
    var product_stock: Int = 0,
    var product_code: String? = "",
    var product_color: String? = "",
    var product_calories: Int? = 0,
    var product_image: String? = "",
    var cart_quantity: Int = 0,
    var is_forbidden: Boolean = false
)
