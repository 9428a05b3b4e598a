/*
 * Runs geofence events in a background job and tells the server about each geofence the device has
 * just entered. onHandleWork reads the event from the intent, logs it and stops if the event has
 * an error, and otherwise passes it to handleEvent. handleEvent keeps only enter transitions and
 * builds one StudentGeoFence per triggering geofence. Each one pairs the geofence request id with
 * the device's unique id. alertParentOnGeofencing posts every entry on the IO scheduler and blocks
 * the job thread until each call has succeeded or failed.
 */
package android.calltech.com.Broadcast

import android.calltech.com.helper.GeofenceErrorMessages
import android.calltech.com.model.Result
import android.calltech.com.model.StudentGeoFence
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch

class GeofenceTransitionsJobIntentService : JobIntentService() {
    /*Specify a unique job ID for JobScheduler.*/
    companion object {
        /**
         * Every enqueueWork call for this service has to pass this same job ID, so keep it fixed.
         */
        private val JOB_ID = 573
        private val LOG_TAG = "GeoTrIntentService"
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService::class.java, JOB_ID, intent)
        }
    }
    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent != null && geofencingEvent.hasError()) {
            val errorMessage: String =
                GeofenceErrorMessages.getErrorString(
                    this,
                    geofencingEvent.errorCode
                )
            Log.e(LOG_TAG, errorMessage)
            return
        }

        if (geofencingEvent != null) {
            handleEvent(geofencingEvent)
        }
    }
    private fun handleEvent(event: GeofencingEvent) {
        if (event.geofenceTransition === com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER) {
            val triggeringGeofences: List<Geofence>? = event.triggeringGeofences
            val studentGeoFenceList = ArrayList<StudentGeoFence>()
            if (triggeringGeofences != null) {
                for (i in triggeringGeofences.indices) {
                    // The geofence request id is the first constructor value, so the geofence must
                    // have been registered with the student's id as its request id.
                    // Constants.getUniqueId is asserted non-null and throws here if it returns
                    // null.
                    val studentGeoFence = StudentGeoFence(triggeringGeofences[i].requestId, Constants.getUniqueId(this)!!)
                    studentGeoFenceList.add(studentGeoFence)
                }
                // This runs even when no geofences triggered, and an empty list then returns at
                // once.
                alertParentOnGeofencing(studentGeoFenceList)
            }
        }
    }
    /**
     * Sends one request per student and waits until each has answered, so the job does not end
     * early. Stream errors are logged; exceptions thrown while building the calls reach Crashlytics.
     */
    private fun alertParentOnGeofencing(studentsList: ArrayList<StudentGeoFence>) {
        try {
            // The count equals the number of requests, so await only returns after every success
            // or error callback has counted down once. With an empty list the count is 0 and await
            // returns immediately.
            val latch = CountDownLatch(studentsList.size)
            for (model in studentsList) {
                // The request body is rebuilt from the stored first value plus a freshly read
                // device id.
                val geofenceAlert = StudentGeoFence(model.student_unique_id, Constants.getUniqueId(this)!!)
                val disposable = ApiService.create().CallOnGeoFence(geofenceAlert)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer { result: Result? -> latch.countDown() }) { throwable: Throwable ->
                        Log.e(LOG_TAG, "Geofence alert request failed", throwable)
                        latch.countDown()
                    }
            }
            // Blocking here keeps onHandleWork running, so the job does not finish before the
            // network calls end.
            latch.await()
        }catch (ex:Exception){
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
