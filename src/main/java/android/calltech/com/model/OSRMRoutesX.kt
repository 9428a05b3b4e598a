package android.calltech.com.model

/**
 * A route answer; nothing reads it yet beyond its code and waypoints.
 */
data class OSRMRoutesX(
    val code: String?,
    val waypoints: List<Waypoint>?
)
