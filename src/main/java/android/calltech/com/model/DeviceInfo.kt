/*
 * Update flags and store version string, with no defaults, so all are required.
 */
package android.calltech.com.model

data class DeviceInfo(
    val is_force_update_required: Boolean,
    val is_update_required: Boolean,
    val store_version: String
)
