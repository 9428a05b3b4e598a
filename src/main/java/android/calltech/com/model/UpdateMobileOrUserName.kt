/*
 * Immutable holder for a user's mobile, four name parts, identity, id, device id and the required
 * update string.
 */
package android.calltech.com.model

data class UpdateMobileOrUserName(
    val mobile: String?,
    val first_name: String?,
    val second_name: String?,
    val third_name:String?,
    val fourth_name:String?,
    val user_identity: String?,
    val user_id: Int,
    val update: String,
    val device_unique_id:String?,
)
