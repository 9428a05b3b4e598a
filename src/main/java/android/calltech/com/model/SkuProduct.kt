/*
 * Holds one subscription record as an immutable value.
 */
package android.calltech.com.model

/**
 * Both subscription ids, eligible_for_multiple_device, is_school_subscribed and subscribedIds are
 * non-null; the other fields accept null.
 */
data class SkuProduct(
    val eligible_subscription_id: String,
    val current_subscription_id: String,
    val is_subscribed: Int?,
    val to_upgrade: Int?,
    val to_downgrade: Int?,
    val user_id: Int?,
    val user_unique_id: String?,
    val product_id: String?,
    val eligible_for_multiple_device: Int,
    val is_school_subscribed: Int,
    val subscribedIds: List<String>)
