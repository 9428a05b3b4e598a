package android.calltech.com.model

/**
 * Sent to validateDevice to ask whether this device may stay logged in. language is "EN" or "AR";
 * user_unique_id may be null.
 */
data class CheckDevice(
    val device_type_id: Int,
    val push_token: String?,
    val user_id: Int,
    val school_id: Int,
    val user_type_id: Int,
    val device_unique_id: String?,
    val language: String,
    val app_version: String,
    val os_version: String,
    val user_unique_id: String?,
    val device_name: String
)
