/*
 * Holds one product's fields, and every property has a default, so Product() builds with zero,
 * empty or null values.
 */
package android.calltech.com.model

/**
 * Only isForbidden and productImage are var, so they alone can change after construction.
 */
data class Product(

        val productId: Int =0,
        val productName: String ="",
        val productDescription: String="",
        val productPrice:Double =0.0,
        val basePrice:Double=0.0,
        val productStock: Int=0,
        val categoryId: Int =0,
        val productCode: String ="",
        val productHighlight:Boolean? =null,
        val productShowCatalog:Boolean? =null,
        val productColor: String="",
        val productCalories:Int = 0,
        var isForbidden:Boolean=false,
        var productImage: String?=null)
