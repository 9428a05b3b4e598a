package android.calltech.com.model

/**
 * The push token of this device for the given user.
 */
data class TokenModel(
    val push_token: String,
    val user_id: Int,
    val device_unique_id: String?
)
