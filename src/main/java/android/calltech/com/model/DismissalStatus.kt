/*
 * Holds a studentIds string and a device_unique_id that may be null.
 */
package android.calltech.com.model

data class DismissalStatus (
    val studentIds: String,
    val device_unique_id : String?

    )
