/*
 * Mutable data class for one user: name parts, identity and image strings, mobile, integer type
 * and token, and subscription flags.
 */
package android.calltech.com.model

/**
 * Every parameter has a default, so an empty instance can be built; nullable strings start empty,
 * not null, and both upgrade flags start true.
 */
data class DataUser(
    var user_id: Int = 0,
    var first_name: String? = "",
    var second_name: String? ="",
    var third_name: String? = "",
    var fourth_name: String? ="",
    var user_name: String? ="",
    var user_unique_id: String? = "",
    var user_identity: String? = "",
    var mobile: String? = "",
    var user_identity_image: String? = "",
    var user_profile_image: String? = "",
    var user_type_id: Int? = 0,
    var auth_token: Int? = 0,
    var is_subscribed: Boolean = false,
    var eligible_subscription_id: String? = "",
    var current_subscription_id: String? = "",
    var to_upgrade: Boolean = true,
    var to_downgrade: Boolean = true,
    var is_school_subscribed: Boolean = false
)
