/*
 * Pairs a student id with an announced value, kept as plain text.
 */
package android.calltech.com.model

data class StudentsAnnounce (
    val student_id:Int,
    val announced:String
)
