package android.calltech.com.model

/**
 * A parent's answer to a driver's request for a student; response -1 declines. The names are the
 * parent's first, second and third names.
 */
data class DriverResponse(
    val student_driver_id: Int?,
    val student_name: String?,
    val response: Int,
    val first_name: String?,
    val second_name: String?,
    val third_name: String?
)
