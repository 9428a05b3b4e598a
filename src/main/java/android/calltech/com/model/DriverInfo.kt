/*
 * Pairs a driver id with a parent id as one immutable value.
 */
package android.calltech.com.model

data class DriverInfo(val driver_id: Int, val parent_id: Int)
