package android.calltech.com.model

/**
 * The "alert" part of a push's aps JSON: the title and body shown in the notification.
 */
data class Alert(
    val title: String?,
    val body: String?
)
