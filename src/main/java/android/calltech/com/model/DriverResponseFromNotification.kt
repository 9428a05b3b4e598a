/*
 * Carries student-driver ids, an integer active flag and a nullable user id.
 */
package android.calltech.com.model

data class DriverResponseFromNotification(val StudentDriverIdList:List<Int>, val is_active:Int, val user_id:Int?)
