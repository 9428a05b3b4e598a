/*
 * Holds one notification: id, text and body in plain and Ar forms, category and created string.
 */
package android.calltech.com.model

/**
 * Every field has a default, which allows a no-argument constructor.
 */
data class DataNotification(
    var noti_id: Int
    = 0,
    var notification: String
    = "",
    var notificationAr: String
    = "",
    var notificationBody: String
    = "",
    var notificationBodyAr: String
    = "",
    var category: String
    = "",
    var created: String
    = ""
)
