/*
 * Holds three flags: device exists, user has kids, user is driver.
 */
package android.calltech.com.model

data class UserInfo(
    val isDeviceExist:Boolean,
    val isUserHaveKids:Boolean,
    val isUserIsDriver:Boolean,
)
