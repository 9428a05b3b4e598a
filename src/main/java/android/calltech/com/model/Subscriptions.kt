/*
 * Immutable subscription record combining mostly nullable text fields with non-null numeric cost
 * values.
 */
package android.calltech.com.model

/**
 * Only expire and subscription_id among the text fields are non-null; nothing here ties total_cost
 * to unit_cost, discount or tax_percentage.
 */
data class Subscriptions(

    val targeting_user:String?,
    val product_feature:String?,
    val product_description:String?,
    val product_description_ar:String?,
    val modified:String?,
    val created:String?,
    val product_feature_id:String?,
    val product_title_ar:String?,
    val product_title:String?,
    val expire:String,
    val subscription_id:String,
    val total_cost:Double,
    val discount:Double,
    val tax_percentage:Double,
    val unit_cost:Double,
    val currency:String?,
    val billing_period:String?
)
