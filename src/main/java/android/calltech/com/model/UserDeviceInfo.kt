package android.calltech.com.model

/**
 * Names this device, and the user when known.
 */
data class UserDeviceInfo(
    val device_unique_id: String,
    val user_unique_id: String?
)
