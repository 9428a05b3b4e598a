/*
 * Pairs a student ID with a map point and an Int radius around it.
 */
package android.calltech.com.model

import com.google.android.gms.maps.model.LatLng

data class Reminder(
    val studentId: String,
    val latLng: LatLng,
    val radius: Int
)
