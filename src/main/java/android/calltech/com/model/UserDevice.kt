/*
 * Pairs a nullable device id with a user id that defaults to 0.
 */
package android.calltech.com.model

data class UserDevice(
    val device_unique_id: String?,
    val user_id: Int?=0
)
