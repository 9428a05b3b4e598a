/*
 * Immutable record of a student's id, bus stop latitude and longitude kept as strings, location
 * name, email and mobile number, all nullable.
 */
package android.calltech.com.model

data class AcademicProfile(
        val student_unique_id: String?,
        val bus_stop_lat: String?,
        val bus_stop_lng: String?,
        val student_location_name: String?,
        val student_email: String?,
        val student_mobile: String?
)
