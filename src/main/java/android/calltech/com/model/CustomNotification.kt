/*
 * Pairs a required user id with a notification id that defaults to zero when omitted.
 */
package android.calltech.com.model

data class CustomNotification(val user_id: Int ,val noti_id: Int =0){}
