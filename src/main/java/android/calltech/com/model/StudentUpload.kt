/*
 * Pairs a user id with stduent_id; both may be null.
 */
package android.calltech.com.model

data class StudentUpload(
    val user_id: Int?,
    val stduent_id: Int?)
