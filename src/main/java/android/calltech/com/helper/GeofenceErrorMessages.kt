/*
 * Turns a geofencing failure into "Geofence error <code>: <name>", or into the exception's own
 * text for any exception that is not an ApiException.
 */
package android.calltech.com.helper

import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Readable text for geofencing error codes, for the log.
 */
object GeofenceErrorMessages {

    fun getErrorString(context: Context, errorCode: Int): String =
        "Geofence error $errorCode: " + GeofenceStatusCodes.getStatusCodeString(errorCode)

    fun getErrorString(context: Context, e: Exception): String =
        if (e is ApiException) getErrorString(context, e.statusCode) else e.toString()
}
