/*
 * Checks the parent's home tab, kid by kid, on a school day set up through SchoolDayTest's
 * helpers. The tests seed today's events per kid id, open the home tab, switch kids with
 * selectKid, then read card texts and the intents that taps start. The first test covers each
 * kid's day statuses, week minutes, wallet, drivers and notification count. The second checks the
 * target and kid-id extras of each card's intent. The third covers a kid whose reports the parent
 * is refused.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.R
import android.calltech.com.activities.Announcement.AnnouncementActivity
import android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity
import android.calltech.com.activities.CustomNotitfication.NotificationActivity
import android.calltech.com.activities.canteen.WalletActivity
import android.calltech.com.activities.driver.ViewDriverActivity
import android.calltech.com.activities.pickUp.PickUpActivity
import android.calltech.com.activities.profile.StudentBasicProfileActivity
import android.calltech.com.activities.tracking.TrackingActivity
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class HomeTest : SchoolDayTest() {

    @Test
    fun homeShowsEachKidsDayWalletDriversAndRatings() {
        at("12:50")
        // An empty weekend list keeps today's day card in use whatever weekday the test runs on.
        server.state.getAsJsonObject("school").add("weekend", JsonArray())
        // Kid 1's announcement at 12:40 and pickup at 12:43 are three minutes apart, which is the
        // 3 min awaited below.
        event(1, "present", "07:05"); event(1, "Announcement", "12:40"); event(1, "PickUp", "12:43")
        event(2, "present", "07:00"); event(2, "exit", "12:45")
        val (main, home) = home()
        selectKid(home, "Sara")
        // Waits for both the day card and the wallet, which load separately, before any assertion
        // is made.
        waitFor { text(home, R.id.txtDayFiveCaption2) == "3 min" && text(home, R.id.txtWalletBalance).startsWith("117.5") }

        assertEquals("Sara Khalid Saad Alharbi", text(home, R.id.tvStudentName))
        assertEquals("01:00 PM", text(home, R.id.txtDismissalFrom))
        // Expected times go through Constants.convertAr, the same conversion the screen's text
        // goes through.
        waitForEquals(Constants.convertAr("07:05")) { text(home, R.id.txtCheckIN) } // the day's status, from its own answer
        waitForEquals(Constants.convertAr("12:40")) { text(home, R.id.txtAnnouncements) }
        waitForEquals(Constants.convertAr("12:43")) { text(home, R.id.txtPickUp) }
        // picked up: the announce card is back
        assertTrue(shown(home.findViewById(R.id.announceCard)))
        assertFalse(shown(home.findViewById(R.id.pickupCard)))
        // The fifth day slot carries today's short English weekday name, so it stands for today.
        assertEquals(LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), text(home, R.id.txtDayFiveCaption1))
        assertEquals("\uD83D\uDE0D", text(home, R.id.txtDayFiveTitle))
        assertEquals("7 min", text(home, R.id.txtDayFourCaption2))
        assertEquals("25.0 SAR", text(home, R.id.txtWalletLimit))
        // The first kid is expected to have two drivers and the second kid one.
        waitForEquals(2) { home.findViewById<RecyclerView>(R.id.driverRecyclerView).adapter?.itemCount }
        assertFalse(home.findViewById<View>(R.id.txtNoDriverTitle).isShown)
        waitForEquals("2") { text(home, R.id.txtNotificationCount) }

        selectKid(home, "Omar")
        waitFor { text(home, R.id.txtWalletBalance).startsWith("42.0") }
        assertTrue(shown(home.findViewById(R.id.busTrackCard)))
        // Kid 2's exit at 12:45 shows as the check-out time, and the bus track card is visible.
        assertEquals(Constants.convertAr("12:45"), text(home, R.id.txtCheckOut))
        assertEquals(1, home.findViewById<RecyclerView>(R.id.driverRecyclerView).adapter!!.itemCount)

        selectKid(home, "Lina")
        // With no events and no wallet, the third kid's wallet card is hidden and check-in shows
        // the no-records label.
        assertFalse(shown(home.findViewById(R.id.layout_wallet)))
        assertEquals(home.context.getString(R.string.lbl_no_records), text(home, R.id.txtCheckIN))
        assertEquals("No driver is assigned to Lina.", text(home, R.id.txtNoDriverTitle))
        tap(home.findViewById(R.id.linDrivers))
        // The drivers row switches to a visible DriverFragment inside the main activity instead of
        // starting a new screen.
        waitFor { main.supportFragmentManager.fragments.any { it is DriverFragment && it.isVisible } }
    }

    @Test
    fun eachCardOpensItsScreenForTheKid() {
        at("12:50")
        event(1, "Announcement", "12:40")
        val (main, home) = home()
        selectKid(home, "Sara")
        waitFor { shown(home.findViewById(R.id.pickupCard)) }
        // Clears earlier starts so each open call reads only the activity its own tap started.
        shadowOf(main).clearNextStartedActivities()
        // Taps the view, takes the next started intent and asserts its target class before
        // returning it.
        fun open(id: Int, screen: Class<*>): Intent {
            tap(home.findViewById(id))
            return shadowOf(main).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
        }
        assertEquals("S-0001", open(R.id.btnPickUP, PickUpActivity::class.java).getStringExtra("StudentUniqueId"))
        assertEquals("S-0001", open(R.id.btnNotifyAgain, AnnouncementActivity::class.java).getStringExtra("StudentUniqueId"))
        // These three cards pass the kid under student_unique_id and student_id, whereas pickup
        // and announce use StudentUniqueId.
        for ((id, screen) in listOf(R.id.layout_tracking to TrackingActivity::class.java, R.id.btnReports to TrackingActivity::class.java,
                R.id.layout_wallet to WalletActivity::class.java)) {
            val intent = open(id, screen)
            assertEquals("S-0001", intent.getStringExtra("student_unique_id"))
            assertEquals(1, intent.getIntExtra("student_id", 0))
        }
        assertEquals("S-0001", open(R.id.layout_student_header, StudentBasicProfileActivity::class.java).getStringExtra("student_unique_id"))
        open(R.id.relNotification, NotificationActivity::class.java)
        waitFor { home.findViewById<RecyclerView>(R.id.driverRecyclerView).childCount > 0 } // the drivers, from their own answer
        tap(home.findViewById<RecyclerView>(R.id.driverRecyclerView).getChildAt(0).findViewById(R.id.linDriver))
        val driver = shadowOf(main).nextStartedActivity
        assertEquals(ViewDriverActivity::class.java.name, driver.component!!.className)
        // Either 103 or 104 is accepted, since the test does not fix the order of the driver rows.
        assertTrue(driver.getIntExtra(Constants.DRIVER_ID, 0) in listOf(103, 104))
    }

    @Test
    fun aKidTheUserOnlyDrivesShowsNoDriversAndNoReports() {
        val (main, home) = home()
        selectKid(home, "Nasser")
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == CustomNotificationActivity::class.java.name } // the school's unseen cards open on their own
        shadowOf(main).clearNextStartedActivities()
        tap(home.findViewById(R.id.btnReports))
        // No screen starts; instead a toast shows the refusal naming the kid.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("You are not allowed to view Nasser's reports.", ShadowToast.getTextOfLatestToast())
        assertFalse(shown(home.findViewById(R.id.layout_driver_view)))
    }
}
