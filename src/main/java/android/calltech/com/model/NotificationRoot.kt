/*
 * Holds a list of notifications alongside a status code, a success flag and result text.
 */
package android.calltech.com.model

data class NotificationRoot(
    val notificationModel: List<NotificationModel>,
    val code: Int,
    val success: Boolean,
    val result: String
)
