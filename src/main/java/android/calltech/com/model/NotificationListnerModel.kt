package android.calltech.com.model

/**
 * Tells the server what happened to a push: action_id 1 received, 2 opened, -1 dismissed.
 */
data class NotificationListnerModel(
    val noti_id: Int,
    val action_id: Int?,
    val platform: String
)
