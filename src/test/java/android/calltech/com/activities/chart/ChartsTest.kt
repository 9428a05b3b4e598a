package android.calltech.com.activities.chart

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.activities.tracking.TrackingActivity
import android.calltech.com.realm.tblKids
import android.calltech.com.utilities.Constants
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/**
 * The charts opened from the tracking screen's report card, and the pick-up ratings opened from the
 * home screen's pick-up report card, for the sample parent's kids (school.json "days").
 */
class ChartsTest : AppTest() {

    private val frames = listOf(R.id.FramePresent, R.id.FrameLeave, R.id.FrameAnnounce, R.id.FramePickUP)
    private val realClock = server.clock

    /** A Wednesday, so the school week (Friday and Saturday off) falls the same way each run. */
    @Before
    fun onAWednesday() {
        server.clock = { LocalDateTime.of(2025, 3, 12, 10, 0) }
        server.reset()
    }

    @After
    fun realDate() {
        server.clock = realClock
    }

    /** Home → reports (the selected kid, Sara) → tracking → report card → the charts. */
    private fun openCharts(): ChartActivity {
        val main = home()
        tap(main.findViewById(R.id.btnReports))
        val tracking = next(main, TrackingActivity::class.java)
        tap(tracking.findViewById(R.id.cardReport))
        return next(tracking, ChartActivity::class.java).also { charts -> waitFor { frames.all { chart(charts, it).data != null } } }
    }

    /** The home screen once it shows the first kid, with the screens it opened on its own set aside. */
    private fun home(): FragmentActivity {
        val main = signIn()
        waitFor { main.findViewById<TextView?>(R.id.txtStudentName)?.text?.startsWith("Sara") == true }
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == CustomNotificationActivity::class.java.name } // the school's unseen cards open on their own
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    private fun frame(charts: FragmentActivity, id: Int) = charts.supportFragmentManager.findFragmentById(id)!!.requireView()

    private fun chart(charts: FragmentActivity, id: Int) = frame(charts, id).findViewById<LineChart>(R.id.chartUIView)

    /** The drawn lines after the invisible span line: x index → y, per line. */
    private fun lines(charts: FragmentActivity, id: Int) =
        chart(charts, id).data.dataSets.drop(1).map { set -> set.entries.associate { it.x.toInt() to it.y } }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun named(view: View, name: String): View? = when {
        view is TextView && view.text.startsWith(name) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { named(view.getChildAt(it), name) }
        else -> null
    }

    /** Swipes the home screen's kids row along until [name] shows, and taps it. */
    private fun selectKid(main: FragmentActivity, name: String) {
        val kids = main.findViewById<RecyclerView>(R.id.kidsRecyclerView)
        for (n in 0 until kids.adapter!!.itemCount) {
            kids.scrollToPosition(n)
            settle(200)
            named(kids, name)?.let { tap(it); return }
        }
        error("$name is not in the kids row")
    }

    @Test
    fun reportCardDrawsTheKidsWeekOnEveryChart() {
        val charts = openCharts()
        assertEquals(1, charts.studentId)
        // Times as minutes after 5:30 AM, at the day's index in the week (6 = today, 5 = yesterday).
        assertEquals(listOf(mapOf(1 to 451f, 3 to 448f, 4 to 459f, 5 to 445f)), lines(charts, R.id.FramePickUP))
        assertEquals(listOf(mapOf(1 to 92f, 3 to 100f, 5 to 95f), mapOf(4 to 121f)), lines(charts, R.id.FramePresent))
        assertEquals(listOf(mapOf(1 to 452f, 3 to 448f, 4 to 460f, 5 to 446f)), lines(charts, R.id.FrameLeave))
        assertEquals(listOf(mapOf(1 to 430f, 3 to 445f, 4 to 440f, 5 to 438f)), lines(charts, R.id.FrameAnnounce))

        val pickUp = chart(charts, R.id.FramePickUP)
        assertEquals(7, pickUp.data.dataSets[0].entries.size)
        assertEquals(listOf("5:30 AM", "7:30 AM", "3:30 PM", ""),
            listOf(0f, 120f, 600f, 451f).map { pickUp.axisLeft.valueFormatter.getFormattedValue(it) })
        // The label row: day names and dates, with the days that have no pick-up greyed out.
        val row = frame(charts, R.id.FramePickUP)
        assertEquals(listOf("Tue", Constants.convertAr("11/03")), listOf(text(row, R.id.btnSix), text(row, R.id.lblSix)))
        assertTrue(row.findViewById<View>(R.id.btnSix).isEnabled)
        assertFalse(row.findViewById<View>(R.id.btnOne).isEnabled)
        assertFalse(row.findViewById<View>(R.id.btnSeven).isEnabled)
    }

    @Test
    fun longerRangesOpenTheSubscribeScreenAndKeepTheWeek() {
        val charts = openCharts()
        val drawn = frames.map { chart(charts, it).data }
        for (range in listOf(R.id.btnPerMonth, R.id.btnPerSem, R.id.btnPerYear, R.id.btnAll)) {
            tap(charts.findViewById(range))
            val subscribe = shadowOf(charts).nextStartedActivity
            assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
            assertEquals(5, subscribe.getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))
        }
        settle()
        frames.forEachIndexed { n, id -> assertSame(drawn[n], chart(charts, id).data) }
    }

    @Test
    fun aSubscribedKidsChartsRedrawForTheMonth() {
        val charts = openCharts()
        // Sara's subscription as the billing check stores it.
        Realm.getDefaultInstance().executeTransactionAsync { realm ->
            realm.insertOrUpdate(realm.where(tblKids::class.java).equalTo("student_id", 1).findFirst()!!.also { it.is_subscribed = true })
        }
        tap(charts.findViewById(R.id.btnPerMonth))
        assertNull(shadowOf(charts).nextStartedActivity)
        waitFor { chart(charts, R.id.FramePickUP).data.dataSets[0].entries.size == 4 }
        // Weekly averages of the pick-up times: weeks 1 and 2 have none.
        assertEquals(listOf(mapOf(2 to 449f, 3 to 450f)), lines(charts, R.id.FramePickUP))
        val row = frame(charts, R.id.FramePickUP)
        assertEquals(listOf("W1", "W2", "W3", "W4").map { Constants.convertAr(it) }, listOf(R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour).map { text(row, it) })
        assertEquals(View.GONE, row.findViewById<View>(R.id.viewFive).visibility)
    }

    @Test
    fun pickUpReportShowsTheSelectedKidsRatingsAsFaces() {
        val main = home()
        selectKid(main, "Omar")
        // Omar was picked up 19 minutes after the call on Sunday; no other school day had a call.
        waitFor { main.findViewById<TextView>(R.id.txtDayTwoCaption2).text == "19 min" }
        tap(main.findViewById<View>(R.id.layout_pickup_reports).findViewById(R.id.cardPickUpReport))
        val smiley = next(main, SmileyActivity::class.java)
        waitFor { smiley.findViewById<ViewGroup>(R.id.rootLayout).childCount > 0 }
        val thinking = "\uD83E\uDD14"
        assertEquals(listOf(thinking, "Thu  - -", "\uD83D\uDE2D", "Sun  19 min", thinking, "Mon  - -",
            thinking, "Tue  - -", thinking, "Wed  - -"), texts(smiley.findViewById(R.id.rootLayout)))
    }
}
