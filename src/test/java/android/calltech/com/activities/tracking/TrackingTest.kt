/*
 * Checks the kid's attendance log screen, reached from the home tab through the helpers
 * SchoolDayTest provides. Each test selects a kid, opens TrackingActivity through a card or button
 * and compares the log's dates, newest first, as read through days. The first two tests also check
 * the header text and where the report card leads. The third checks that the monthly range starts
 * SubscribeActivity and leaves the weekly log in place.
 */
package android.calltech.com.activities.tracking

import android.calltech.com.R
import android.calltech.com.activities.chart.ChartActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.fragments.tabs.SchoolDayTest
import android.calltech.com.utilities.Constants
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class TrackingTest : SchoolDayTest() {

    private fun log(screen: TrackingActivity) = screen.findViewById<RecyclerView>(R.id.rvTracking)

    /** The log's days, newest first, each with its check-in time, once the first page is in. */
    private fun days(screen: TrackingActivity): List<String> {
        // A null adapter counts as zero items, so this waits for both the adapter and its first
        // page of data.
        waitFor { (log(screen).adapter?.itemCount ?: 0) > 0 }
        // Although the view is named trackingTime, its text is compared with LocalDate.toString
        // values once Constants.convertToEnglish has been applied to it.
        return rows(log(screen)).map { Constants.convertToEnglish(it.findViewById<TextView>(R.id.trackingTime).text.toString()) }
    }

    @Test
    fun theTrackingCardOpensTheKidsWeekAndItsCharts() {
        at("12:50")
        event(1, "present", "07:05")
        val (main, home) = home()
        selectKid(home, "Sara")
        tap(home.findViewById(R.id.layout_tracking))
        val screen = next(main, TrackingActivity::class.java)

        assertEquals("Sara's attendance log", text(screen.window.decorView, R.id.txtAttendanceLog))
        // Six entries: today minus 0 through 5 days. The log is therefore expected to hold today
        // and the five days before it, newest first.
        val week = (0L..5L).map { LocalDate.now().minusDays(it).toString() }
        assertEquals(week, days(screen))

        tap(screen.findViewById(R.id.cardReport))
        val charts = shadowOf(screen).nextStartedActivity
        assertEquals(ChartActivity::class.java.name, charts.component!!.className)
        // The chart screen receives student id 1, the same id the event above was recorded under.
        assertEquals(1, charts.getIntExtra("studentId", 0))
    }

    @Test
    fun theBusTrackButtonOpensTheKidsLog() {
        at("13:40")
        event(2, "present", "07:00"); event(2, "exit", "13:31")
        val (main, home) = home()
        selectKid(home, "Omar")
        waitFor { shown(home.findViewById(R.id.busTrackCard)) }
        tap(home.findViewById(R.id.btnBusTrack))
        val screen = next(main, TrackingActivity::class.java)
        assertEquals("Omar's attendance log", text(screen.window.decorView, R.id.txtAttendanceLog))
        // Only the newest day is checked here; it must be today's date.
        assertEquals(LocalDate.now().toString(), days(screen).first())
    }

    @Test
    fun longerRangesNeedASubscription() {
        val (main, home) = home()
        selectKid(home, "Sara")
        tap(home.findViewById(R.id.layout_tracking))
        val screen = next(main, TrackingActivity::class.java)
        val week = days(screen)
        tap(screen.findViewById(R.id.btnPerMonth))
        val subscribe = shadowOf(screen).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        // The offer opens with slider priority 5; the auto-call offer in ProfileTest uses 8.
        assertEquals(5, subscribe.getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))
        settle()
        // After settling, the log still lists the same days, so the refused range did not replace
        // the loaded page.
        assertEquals(week, days(screen))
    }
}
