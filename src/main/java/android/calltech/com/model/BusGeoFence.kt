/*
 * Pairs a nullable school id with a replaceable, nullable list of student geofences.
 */
package android.calltech.com.model

import java.util.ArrayList

data class BusGeoFence(var students:ArrayList<StudentGeoFence>?, val school_id:Int?)
