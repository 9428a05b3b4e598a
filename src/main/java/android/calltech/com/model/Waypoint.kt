/*
 * Immutable record of a named point with its distance, hint and indices.
 */
package android.calltech.com.model

/**
 * No field is nullable or has a default, and location is a list of doubles.
 */
data class Waypoint(
    val distance: Double,
    val hint: String,
    val location: List<Double>,
    val name: String,
    val trips_index: Int,
    val waypoint_index: Int
)
