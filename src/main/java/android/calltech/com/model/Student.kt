/*
 * Holds one student's details as an immutable value; only the bus stop coordinates, kept as
 * strings, may be null.
 */
package android.calltech.com.model

data class Student(
    val student_id: Int,
    val parent_id: Int,
    val school_id: Int,
    val student_name: String,
    val mobile: String,
    val school_name: String,
    val bus_stop_lat: String?,
    val bus_stop_lng: String?
)
