/*
 * Tests the pick-up screen on a school day built by SchoolDayTest, which sets the clock, the day's
 * events and the phone's location. The screen asks the server about the kid, and the parent
 * confirms through a sheet. Outcomes are read from the result dialog and checked against today's
 * events on the server and the PickUp records in the local store.
 */
package android.calltech.com.activities.pickUp

import android.app.Dialog
import android.calltech.com.R
import android.calltech.com.activities.Announcement.AnnouncementActivity
import android.calltech.com.fragments.tabs.SchoolDayTest
import android.calltech.com.realm.tblRecords
import android.content.Intent
import android.view.View
import android.widget.TextView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PickUpTest : SchoolDayTest() {

    /**
     * use closes the Realm instance once the ids have been read.
     */
    private fun pickUpRecords() = Realm.getDefaultInstance().use { realm ->
        realm.where(tblRecords::class.java).equalTo("recordType", "PickUp").findAll().map { it.studentId }
    }

    /** The pick-up screen for Sara, opened with the extra that the home tab sends, once it has asked the server. */
    private fun pickUp(): PickUpActivity {
        // Opens the screen directly, without the home tab, carrying S-0001.
        val screen = launch(PickUpActivity::class.java, Intent(app, PickUpActivity::class.java).putExtra("StudentUniqueId", "S-0001")).get()
        settle()
        return screen
    }

    /** Confirms in the sheet with the phone at [lat]. */
    private fun confirmFrom(screen: PickUpActivity, lat: Double) {
        tap(screen.findViewById(R.id.btnCheckOut))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        // The location is set only after Yes has been tapped.
        deviceAt(lat)
    }

    private fun answer(): String {
        var dialog: Dialog? = null
        // The confirmation sheet is a dialog too; the outcome dialog is the one without btnYes.
        waitFor { dialog = ShadowDialog.getLatestDialog().takeIf { it.findViewById<View?>(R.id.btnYes) == null }; dialog != null }
        // Joins the title and body captions with one space, the form the assertions expect.
        return dialog!!.findViewById<TextView>(R.id.txtCaption1).text.toString() + " " + dialog!!.findViewById<TextView>(R.id.txtCaption2).text
    }

    @Test
    fun parentAtTheSchoolConfirmsThePickUp() {
        at("12:50")
        // The test needs an earlier announcement for kid 1 before the home tab shows its pick-up
        // card.
        event(1, "Announcement", "12:40")
        phone()
        val (main, home) = home()
        selectKid(home, "Sara")
        waitFor { shown(home.findViewById(R.id.pickupCard)) }
        tap(home.findViewById(R.id.btnPickUP))
        val screen = next(main, PickUpActivity::class.java)
        settle()

        confirmFrom(screen, NEAR_LAT)
        assertEquals("Pick-up confirmed Sara was picked up.", answer())
        // Exactly one pick-up event is logged today for kid 1.
        assertEquals(1, todays(1, "PickUp"))
        waitFor { pickUpRecords() == listOf(1) }
        // the home tab hears of it: picked up, the announce card is back
        waitFor { shown(home.findViewById(R.id.announceCard)) }
    }

    @Test
    fun aKidAlreadyPickedUpCannotBeConfirmedAgain() {
        at("12:50")
        // With a pick-up already logged, the screen shows a caption and hides the checkout button.
        event(1, "PickUp", "12:45")
        signedIn()
        val screen = pickUp()
        waitForEquals("Sara is already being picked up.") { text(screen.window.decorView, R.id.tvCaption1) }
        assertFalse(shown(screen.findViewById(R.id.btnCheckOut)))
    }

    @Test
    fun parentFarFromTheSchoolIsRefusedAndCanCallAgain() {
        at("12:50")
        phone()
        signedIn()
        val screen = pickUp()
        // Notify again opens the announcement screen for the same kid.
        tap(screen.findViewById(R.id.btnNotifyAgain))
        val again = shadowOf(screen).nextStartedActivity
        assertEquals(AnnouncementActivity::class.java.name, again.component!!.className)
        assertEquals("S-0001", again.getStringExtra("StudentUniqueId"))

        confirmFrom(screen, FAR_LAT)
        waitFor { text(screen.window.decorView, R.id.tvCaption1).startsWith("You must") }
        assertEquals("You must be within 1000 metres of the school to pick up Sara.", text(screen.window.decorView, R.id.tvCaption1))
        settle()
        // A refused pick-up logs no event on the server and stores no record.
        assertEquals(0, todays(1, "PickUp"))
        assertEquals(emptyList<Int>(), pickUpRecords())
    }

    @Test
    fun aPickUpTheServerRefusesShowsTheFailure() {
        at("12:50")
        phone()
        signedIn()
        val screen = pickUp()
        // The absent event is added after the screen has loaded, so only the server's answer to
        // the confirmation can refuse it.
        event(1, "absent", "07:00")
        confirmFrom(screen, NEAR_LAT)
        assertEquals("Pick-up failed The pick-up could not be confirmed. Please try again.", answer())
        assertEquals(emptyList<Int>(), pickUpRecords())
    }
}
