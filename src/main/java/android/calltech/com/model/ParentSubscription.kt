/*
 * Holds one subscription record as immutable values, with equality, hashing and copy generated
 * from all fourteen properties.
 */
package android.calltech.com.model

/**
 * Only sub_transaction_id and expires_left_days are non-null; dates stay raw strings and the
 * active flag an Int?.
 */
data class ParentSubscription(
    val sub_transaction_id: String,
    val purchase_token: String?,
    val purchase_date: String?,
    val device_unique_id: String?,
    val device_type: String?,
    val product_id: String?,
    val expires_date: String?,
    val is_active: Int?,
    val product_title: String?,
    val product_title_ar: String?,
    val expires_left_days: Int,
    val invoice_url: String?,
    val transaction_id: String?,
    val user_unique_id: String?
)
