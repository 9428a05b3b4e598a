/*
 * Wraps a non-null, possibly empty list of GeoResult values.
 */
package android.calltech.com.model

data class GeoCode (val results: List<GeoResult>)
