package android.calltech.com.Broadcast

import android.calltech.com.R
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.fragments.tabs.SchoolDayTest
import android.calltech.com.model.StudentGeoFence
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GeofenceTest : SchoolDayTest() {

    /** The intent Play services sends when the phone crosses the geofences of these kids. */
    private fun geofenceEvent(transition: Int, vararg kids: String) = Intent().apply {
        putExtra("com.google.android.location.intent.extra.transition", transition)
        putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList(kids.map { kid ->
            val fence = Geofence.Builder().setRequestId(kid).setCircularRegion(24.7116, SCHOOL_LNG, 500f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build()
            Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        }))
    }

    /** Delivers the event as the system does: to the receiver, which queues it, then as the job's work to the service. */
    private fun deliver(event: Intent) {
        GeofenceBroadcastReceiver().onReceive(app, event)
        val service = Robolectric.buildService(GeofenceTransitionsJobIntentService::class.java).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, event)
    }

    /** A subscribed parent whose phone has auto call registered with the server. */
    private fun autoCallOn() {
        server.state.getAsJsonArray("subscriptions").add(JsonObject().apply { addProperty("user_id", 101); addProperty("is_active", 1) })
        signedIn()
        assertEquals(1, ApiService.create().RegisterGeofence(StudentGeoFence(null, Constants.getUniqueId(app)!!)).blockingFirst().code)
    }

    @Test
    fun arrivingAtTheSchoolCallsEachKid() {
        at("12:40")
        autoCallOn()
        deliver(geofenceEvent(Geofence.GEOFENCE_TRANSITION_ENTER, "S-0001", "S-0002"))
        waitFor { todays(1, "Announcement") == 1 && todays(2, "Announcement") == 1 }
    }

    @Test
    fun leavingOrAnErrorCallsNobody() {
        at("12:40")
        autoCallOn()
        deliver(geofenceEvent(Geofence.GEOFENCE_TRANSITION_EXIT, "S-0001"))
        deliver(Intent().putExtra("gms_error_code", 1000))
        settle()
        assertEquals(0, todays(1, "Announcement"))
    }

    @Test
    fun theAutoCallSwitchNeedsASubscription() {
        val main = signedIn()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_profile
        waitFor { main.supportFragmentManager.findFragmentByTag("5")?.view?.findViewById<android.view.View>(R.id.switchAutomatedCall)?.let { shown(it) } == true }
        val switch = main.supportFragmentManager.findFragmentByTag("5")!!.requireView().findViewById<SwitchCompat>(R.id.switchAutomatedCall)
        shadowOf(main).clearNextStartedActivities()
        switch.performClick()
        val subscribe = shadowOf(main).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals(8, subscribe.getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))
        assertFalse(switch.isChecked)
    }
}
