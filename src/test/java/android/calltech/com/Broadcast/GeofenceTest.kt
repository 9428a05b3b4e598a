/*
 * Tests the auto-call feature from start to finish. A subscribed parent turns on the profile tab's
 * switch, and the app registers a geofence with the server and stores one alert for each kid.
 * Moving the device far from school queues no job. Moving it near makes the app's receiver queue a
 * job, and the test runs that job's work itself; after that, each of the four kids has one
 * announcement today. Turning the switch off removes the server registration and the stored
 * alerts.
 */
package android.calltech.com.Broadcast

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.app.job.JobScheduler
import android.calltech.com.R
import android.calltech.com.fragments.tabs.SchoolDayTest
import android.calltech.com.helper.AlertRepository
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.JobIntentService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GeofenceTest : SchoolDayTest() {

    /**
     * A getter, so each use asks the current app for its JobScheduler.
     */
    private val jobs get() = app.getSystemService(JobScheduler::class.java)

    /** A subscribed parent, signed in on a phone with GPS on and location allowed all the time: the profile tab's auto-call switch. */
    private fun autoCallSwitch(): CompoundButton {
        // The subscription entry for user 101 has to be in the server state before sign-in, so
        // that the app's subscription check can come back true.
        server.state.getAsJsonArray("subscriptions").add(JsonObject().apply { addProperty("user_id", 101); addProperty("is_active", 1) })
        // GPS on and both location permissions granted give the auto-call flow nothing to ask the
        // user for.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        val main = signedIn()
        // The switch is only worth finding once the app has taken in the subscription.
        waitFor { Constants.isUserSubscribed() }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_profile
        // Looks the profile fragment up by its tag "5" and polls until its view exists and the
        // switch is visible.
        waitFor { main.supportFragmentManager.findFragmentByTag("5")?.view?.findViewById<View>(R.id.switchAutomatedCall)?.visibility == View.VISIBLE }
        return main.supportFragmentManager.findFragmentByTag("5")!!.requireView().findViewById(R.id.switchAutomatedCall)
    }

    /**
     * Asks the server directly, through the app's own client, whether a geofence is registered;
     * blockingFirst waits for the first reply.
     */
    private fun registered() = ApiService.create().IsUserHasRegisteredGeofence().blockingFirst().status

    /** Does the JobScheduler's part, which Robolectric leaves out: runs the job the app's receiver queued, on the event it got. */
    private fun runQueuedJob() {
        // The pending job under id 573 is the sign that the receiver has handled the transition.
        waitFor { jobs.getPendingJob(573) != null }
        // Cancels that job so that the work runs once, through the direct call below.
        jobs.cancel(573)
        // Takes the latest broadcast aimed at the geofence receiver, so the service gets the same
        // event the receiver got.
        val work = shadowOf(app as Application).broadcastIntents.last { it.component?.className == GeofenceBroadcastReceiver::class.java.name }
        val service = Robolectric.buildService(GeofenceTransitionsJobIntentService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is reached through reflection with
        // access turned on.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, work)
    }

    @Test
    fun autoCallCallsTheKidsOnArrivalAtTheirSchool() {
        at("12:40")
        val switch = autoCallSwitch()
        tap(switch)
        waitFor { registered() }
        assertTrue(switch.isChecked)
        assertEquals(listOf("S-0001", "S-0002", "S-0003", "S-0004"), AlertRepository(app).all.map { it.studentId })

        deviceAt(FAR_LAT)
        settle()
        // Far from school no transition fires, so no job is queued and no kid is announced.
        assertNull(jobs.getPendingJob(573))
        assertEquals(0, (1..4).sumOf { todays(it, "Announcement") })

        deviceAt(NEAR_LAT)
        runQueuedJob()
        waitFor { (1..4).all { todays(it, "Announcement") == 1 } }

        tap(switch)
        // Turning the switch off must clear both the server registration and every stored alert.
        waitFor { !registered() && AlertRepository(app).all.isEmpty() }
        assertFalse(switch.isChecked)
    }
}
