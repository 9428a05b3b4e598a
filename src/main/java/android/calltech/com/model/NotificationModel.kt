/*
 * Holds one notification's title and body, each in plain and _ar forms.
 */
package android.calltech.com.model

data class NotificationModel(
    val noti_id: Int,
    val notification: String,
    val notification_body: String,
    val notification_ar: String,
    val notification_body_ar: String,
    val category: String,
    val user_id: Int,
    val ref_id: Any,
    val modified: String,
    val created: String
)
