/*
 * Holds one message with sender and recipient ids, seen flag and timestamps.
 */
package android.calltech.com.model

data class MessageData(
    val message_id: Int,
    val message: String,
    val urlImageString: String?,
    val message_from: Int,
    val message_to: Int,
    val r_name: String,
    val message_seen: Int,
    val modified: String,
    val created: String,
    val school_id: Int,
    val user_id: Int
)
