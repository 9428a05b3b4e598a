/*
 * Groups device, parent, driver, logout and update flags with a User that may be null.
 */
package android.calltech.com.model

data class UserDevices(
    val isDeviceExist:Boolean,
    val isParent:Boolean,
    val isUserIsDriver:Boolean,
    val user: User?,
    val isLogOutNeeded:Boolean,
    val isUpdateNeeded:Boolean,
)
