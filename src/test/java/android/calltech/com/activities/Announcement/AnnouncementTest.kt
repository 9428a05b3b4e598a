/*
 * Tests the announcement screen, where a parent calls a kid out at dismissal. Each test fixes the
 * time and the phone, signs in, and presses announce, supplying the device position after the
 * press. It then reads the caption once the loader stops. The checks cover the server's
 * announcement count for kid 1 and the local "Announce" records. Cases are the normal call, being
 * outside the radius, server refusals, a repeat call and a missing location permission.
 */
package android.calltech.com.activities.Announcement

import android.Manifest
import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.fragments.tabs.SchoolDayTest
import android.calltech.com.realm.tblRecords
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.view.View
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class AnnouncementTest : SchoolDayTest() {

    /**
     * Reads the local records of type "Announce" and returns their student ids; after a successful
     * call for Sara this is [1].
     */
    private fun announceRecords() = Realm.getDefaultInstance().use { realm ->
        realm.where(tblRecords::class.java).equalTo("recordType", "Announce").findAll().map { it.studentId }
    }

    /** The announcement screen for Sara, opened with the extra that the home tab sends. */
    private fun announcement(): AnnouncementActivity =
        launch(AnnouncementActivity::class.java, Intent(app, AnnouncementActivity::class.java).putExtra("StudentUniqueId", "S-0001")).get()

    /** Presses announce with the phone at [lat] and returns the caption once the loader stops. */
    private fun announceFrom(screen: AnnouncementActivity, lat: Double): String {
        // The position is given after the press, so the screen is already waiting for a location
        // when it arrives.
        tap(screen.findViewById(R.id.btnAnnounce))
        deviceAt(lat)
        // The caption is read only once the loader is no longer visible, which means the attempt
        // has finished.
        waitFor { screen.findViewById<View>(R.id.announceAnimationView).visibility != View.VISIBLE }
        return text(screen.window.decorView, R.id.tvCaption1)
    }

    @Test
    fun parentNearTheSchoolCallsTheKid() {
        at("12:30")
        phone()
        val (main, home) = home()
        selectKid(home, "Sara")
        tap(home.findViewById(R.id.btnAnnounce))
        val screen = next(main, AnnouncementActivity::class.java)

        assertEquals("Sara has been called.", announceFrom(screen, NEAR_LAT))
        assertEquals(1, todays(1, "Announcement"))
        waitFor { announceRecords() == listOf(1) }
        // the home tab hears of it and offers the pick-up
        waitFor { shown(home.findViewById(R.id.pickupCard)) }
    }

    @Test
    fun parentOutsideTheRadiusIsToldHowNearToCome() {
        at("12:30")
        phone()
        signedIn()
        // FAR_LAT lies beyond the 1000-metre radius, so the call is refused on the device and
        // nothing reaches the server.
        assertEquals("You must be within 1000 metres of the school to call Sara.", announceFrom(announcement(), FAR_LAT))
        settle()
        assertEquals(0, todays(1, "Announcement"))
        assertEquals(emptyList<Int>(), announceRecords())
    }

    @Test
    fun theServersRefusalsAreShownAndNothingIsStored() {
        at("12:30")
        phone()
        signedIn()
        // With the server clock at 11:30 the call comes before dismissal and is refused; at 12:30
        // it passes the time check, and the absence recorded at 07:00 causes the refusal instead.
        server.clock = { LocalDate.now().atTime(11, 30) }
        assertEquals("You cannot call before the dismissal time.", announceFrom(announcement(), NEAR_LAT))
        server.clock = { LocalDate.now().atTime(12, 30) }
        event(1, "absent", "07:00")
        assertEquals("Your kid is absent today.", announceFrom(announcement(), NEAR_LAT))
        assertEquals(0, todays(1, "Announcement"))
        assertEquals(emptyList<Int>(), announceRecords())
    }

    @Test
    fun aCallSoonAfterAnotherWaitsAndARepeatNeedsASubscription() {
        at("12:30")
        // A call recorded at 12:28 makes a new one at 12:30 come too soon.
        event(1, "Announcement", "12:28")
        phone()
        signedIn()
        assertEquals("You can call again in 5 minutes.", announceFrom(announcement(), NEAR_LAT))

        // At 12:40 the wait is over, but a repeat opens SubscribeActivity with priority id 1, and
        // the count stays at the single earlier call.
        server.clock = { LocalDate.now().atTime(12, 40) }
        val screen = announcement()
        announceFrom(screen, NEAR_LAT)
        val subscribe = shadowOf(screen).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals(1, subscribe.getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))
        assertEquals(1, todays(1, "Announcement"))
    }

    @Test
    fun withoutLocationAccessThePermissionScreenAsksThenTheCallGoesOn() {
        at("12:30")
        // Without the permission, pressing announce shows a prompt and opens the permission screen
        // for a result, passing the kid's id along.
        phone(locationAllowed = false)
        signedIn()
        val screen = announcement()
        tap(screen.findViewById(R.id.btnAnnounce))
        assertEquals("Allow location access so that you can call Sara when you arrive.", text(screen.window.decorView, R.id.tvCaption1))
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AnnouncementPermissionActivity::class.java.name, asked.intent.component!!.className)
        assertEquals("S-0001", asked.intent.getStringExtra("StudentUniqueId"))

        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission already granted, the permission screen ends at once with RESULT_OK,
        // and the test hands that result back by hand.
        val permission = Robolectric.buildActivity(AnnouncementPermissionActivity::class.java, asked.intent).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(permission).resultCode)
        shadowOf(screen).receiveResult(asked.intent, shadowOf(permission).resultCode, shadowOf(permission).resultIntent)
        deviceAt(NEAR_LAT)
        waitFor { text(screen.window.decorView, R.id.tvCaption1) == "Sara has been called." }
        assertEquals(1, todays(1, "Announcement"))
    }
}
