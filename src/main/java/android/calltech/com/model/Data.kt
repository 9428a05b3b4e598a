/*
 * Holds one user account record as an immutable value: numeric ids, name parts, contact details,
 * images, tokens and status flags, with no behaviour of its own.
 */
package android.calltech.com.model

/**
 * As a data class, equality and copy use every constructor property; fields typed Any accept any
 * non-null value, and only the properties marked with a question mark may hold null.
 */
data class Data(
    val id: Int,
    val user_id: Int,
    val school_id: Int?,
    val user_type: Int?,
    val mobile: String,
    val user_profile_image: String,
    val user_email_id: String?,
    val user_unique_id: String,
    val auth_token: String,
    val push_token: String?,
    val user_name: String,
    val first_name: String,
    val second_name: String,
    val third_name: String,
    val fourth_name: String,
    val user_identity_image: String?,
    val user_image: String?,
    val last_name: String,
    val password: Any,
    val is_active: Int,
    val is_login: Any,
    val last_login: Any,
    val is_delete: Any,
    val is_created: Any,
    val is_modify: Any,
    val user_type_id: Int,
    val user_identity: String,
    val user_role: String,
    val device_type: String,
    val token: String,
    val code: Int,
    val eligible_for_multiple_device: Int
)
