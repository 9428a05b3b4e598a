/*
 * Each reminder becomes a circular geofence that never expires, fires only on entry and is keyed
 * by studentId; there is one per student. The stored JSON list changes only in a success listener,
 * after the geofencing client has accepted the add or remove. Callers learn the outcome through
 * the success and failure callbacks, and failures carry text from GeofenceErrorMessages. Because
 * the list is read again on every access, add and remove both rebuild it from the latest stored
 * state.
 */
package android.calltech.com.helper

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.calltech.com.Broadcast.GeofenceBroadcastReceiver
import android.calltech.com.model.Reminder
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The school geofences ("alerts") of this device. Each reminder is registered with the
 * geofencing client, whose entry events go through GeofenceBroadcastReceiver to
 * GeofenceTransitionsJobIntentService, and is kept in
 * its own preferences file once registered, so all lists what is in force.
 */
class AlertRepository(private val context: Context) {

    /**
     * Both the preferences and the geofencing client use the application context, so they do not
     * depend on the lifetime of the context passed in.
     */
    private val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val geofencingClient = LocationServices.getGeofencingClient(context.applicationContext)
    private val gson = Gson()

    /**
     * One broadcast PendingIntent with request code 0 serves every geofence; FLAG_MUTABLE is
     * needed because the location service fills the transition details into the intent it
     * delivers.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context.applicationContext, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(
            context.applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Decoded from JSON on every read, so it always shows the last save; with nothing stored the
     * result is an empty list.
     */
    val all: List<Reminder>
        get() = gson.fromJson<List<Reminder>>(
            preferences.getString(REMINDERS, null) ?: return emptyList(),
            object : TypeToken<List<Reminder>>() {}.type
        )

    @SuppressLint("MissingPermission")
    fun add(reminder: Reminder, success: () -> Unit, failure: (String) -> Unit) {
        // The request id is the studentId, so adding for the same student again replaces that
        // student's earlier geofence with the client.
        val geofence = Geofence.Builder()
            .setRequestId(reminder.studentId)
            .setCircularRegion(reminder.latLng.latitude, reminder.latLng.longitude, reminder.radius.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .build()
        // If the device is already inside the circle when it is registered, an entry event fires
        // at once.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()
        // Without location permission addGeofences throws at once instead of failing its task, so
        // that case goes to the same failure callback.
        try {
            geofencingClient.addGeofences(request, geofencePendingIntent)
                .addOnSuccessListener {
                    // Any older entry for this student is dropped and the new one is put last:
                    // with [A, B] stored, adding A again stores [B, A].
                    save(all.filter { it.studentId != reminder.studentId } + reminder)
                    success()
                }
                .addOnFailureListener { failure(GeofenceErrorMessages.getErrorString(context, it)) }
        } catch (e: SecurityException) {
            failure(GeofenceErrorMessages.getErrorString(context, e))
        }
    }

    /**
     * If removal fails, the stored list is left as it was and still includes the reminder.
     */
    fun remove(reminder: Reminder, success: () -> Unit, failure: (String) -> Unit) {
        geofencingClient.removeGeofences(listOf(reminder.studentId))
            .addOnSuccessListener {
                save(all.filter { it.studentId != reminder.studentId })
                success()
            }
            .addOnFailureListener { failure(GeofenceErrorMessages.getErrorString(context, it)) }
    }

    private fun save(reminders: List<Reminder>) {
        // apply() writes to disk later but updates the in-memory values at once, so an immediate
        // read of all already sees the new list.
        preferences.edit().putString(REMINDERS, gson.toJson(reminders)).apply()
    }

    companion object {
        private const val PREFS_NAME = "AlertRepository"
        private const val REMINDERS = "REMINDERS"
    }
}
