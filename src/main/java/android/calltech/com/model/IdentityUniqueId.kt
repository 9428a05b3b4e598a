/*
 * Carries a single unique_id string, which may be null at construction.
 */
package android.calltech.com.model

data class IdentityUniqueId(val unique_id : String?)
