/*
 * Pairs a student id with a pickedUp value held as text.
 */
package android.calltech.com.model

data class StudentsPickedUp (
    val student_id:Int,
    val pickedUp:String
)
