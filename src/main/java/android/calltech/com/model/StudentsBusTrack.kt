/*
 * Pairs a student id with its busTrack value, kept as a string.
 */
package android.calltech.com.model

data class StudentsBusTrack (

    val student_id:Int,
    val busTrack:String)
