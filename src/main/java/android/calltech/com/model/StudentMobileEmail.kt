/*
 * Carries a student's unique id, mobile and email; none may be null.
 */
package android.calltech.com.model

data class StudentMobileEmail(
    val student_unique_id: String,
    val student_mobile: String,
    val student_email: String)
