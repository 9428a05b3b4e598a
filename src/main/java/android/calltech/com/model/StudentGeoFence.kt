/*
 * Pairs a student id with a device id, plus an optional extra_param.
 */
package android.calltech.com.model

data class StudentGeoFence(
                 val student_unique_id: String?,
                 val device_unique_id: String?,
                 val extra_param:String= ""
)
