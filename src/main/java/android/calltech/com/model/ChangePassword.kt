/*
 * Groups user id, mobile, old and new passwords and device id; all five are required and cannot be
 * null.
 */
package android.calltech.com.model

data class ChangePassword(val user_id : Int, val mobile: String,val oldPassword : String,val newPassword : String,val device_unique_id: String){
}
