/*
 * Carries one permission record as ten values compared by value.
 */
package android.calltech.com.model

/**
 * Every property is required and non-null; is_active and inviteNeeded are Int, not Boolean.
 */
data class Permission(
    val inviteNeeded: Int,
    val is_active: Int,
    val permission_capacity: Int,
    val permission_code: String,
    val permission_id: String,
    val permission_name: String,
    val permission_name_ar: String,
    val user_permission_id: String,
    val user_type_id: Int,
    val user_unique_id: String
)
