/*
 * Feeds intents straight into NotificationActionService, one action at a time, and checks what
 * each one changes in the server state or on the device. send builds an intent with the action and
 * its extras, then runs handleIntent on the test thread through Robolectric. The helpers read
 * driver 3's accepted and pending student lists and, for each student, the times of today's
 * Announcement events. Every test signs in before sending. The server clock override used for call
 * times is restored after each test by realClock.
 */
package android.calltech.com.firebase

import android.app.Notification
import android.app.NotificationManager
import android.calltech.com.AppTest
import android.calltech.com.activities.parent.ParentMainActivity
import android.content.Context
import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime

class NotificationActionServiceTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Restores the real server clock so that a fixed time set by one test does not carry into the
     * next.
     */
    @After
    fun realClock() {
        server.clock = { LocalDateTime.now() }
    }

    private fun send(action: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent(app, NotificationActionService::class.java).setAction(action).apply(extras)
        Robolectric.buildIntentService(NotificationActionService::class.java, intent).create().handleIntent()
    }

    /**
     * first throws if the seeded state has no driver with id 3.
     */
    private fun driver3() = server.state.getAsJsonArray("drivers").map { it.asJsonObject }.first { it.get("driver_id").asInt == 3 }
    private fun ids(key: String) = driver3().getAsJsonArray(key).map { it.asInt }
    private fun calls(studentId: Int) = server.state.getAsJsonArray("events").map { it.asJsonObject }
        .filter { it.get("student_id").asInt == studentId && it.get("type").asString == "Announcement" && it.get("date").asString == LocalDate.now().toString() }
        .map { it.get("time").asString }

    @Test
    fun acceptAllAndDeclineAllAnswerForEveryListedKid() {
        // Our parent drives Nasser for 500000002; a second kid of that parent waits too.
        val huda = server.state.getAsJsonArray("kids")[3].asJsonObject.deepCopy().apply {
            addProperty("student_id", 5); addProperty("student_unique_id", "S-0005"); addProperty("first_name", "Huda") }
        server.state.getAsJsonArray("kids").add(huda)
        driver3().add("studentsAccepted", JsonArray())
        driver3().add("studentsPending", JsonArray().apply { add(4); add(5) })
        signIn()

        // The extras carry 30004 and 30005. The expected result is that students 4 and 5 move from
        // pending to accepted.
        send("ACCEPT_ALL") { putIntegerArrayListExtra("StudentDriverIdList", arrayListOf(30004, 30005)) }
        waitFor { ids("studentsAccepted") == listOf(4, 5) }
        assertEquals(emptyList<Int>(), ids("studentsPending"))

        send("DECLINE_ALL") { putIntegerArrayListExtra("StudentDriverIdList", arrayListOf(30004)) }
        // Declining 30004 removes only student 4, which leaves [5].
        waitFor { ids("studentsAccepted") == listOf(5) }
        send("DECLINE_ALL") // no list: nothing is sent
        // Gives any stray request time to land before checking that the list is still [5].
        settle()
        assertEquals(listOf(5), ids("studentsAccepted"))
    }

    @Test
    fun callNowAndCallLaterCallTheKidFromTheSchoolIdExtra() {
        // Fixes the server clock at 12:30 today. The call-later request is then expected at 12:45,
        // fifteen minutes on.
        server.clock = { LocalDate.now().atTime(12, 30) }
        signIn()
        send("Call_NOW_ACTION") { putExtra("school_id", 1) }
        send("CALL_LATER_ACTION") { putExtra("school_id", 2) }
        waitFor { calls(1).isNotEmpty() && calls(2).isNotEmpty() }
        assertEquals(listOf("12:30"), calls(1))
        assertEquals(listOf("12:45"), calls(2))

        send("Call_NOW_ACTION") { putExtra("student_id", 3) } // the id is read from school_id only
        settle()
        assertTrue(calls(3).isEmpty())
    }

    @Test
    fun viewRequestClearsNotificationsAndOpensTheMainScreen() {
        signIn()
        // Drains the activities started during sign-in, so the nextStartedActivity below sees only
        // the one that VIEW_REQUEST opens.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(7, Notification.Builder(app, "calltech").setContentTitle("Driver request").build())

        send("VIEW_REQUEST")
        // Zero remaining notifications means the action cleared the one posted above.
        assertEquals(0, shadowOf(manager).size())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ParentMainActivity::class.java.name, opened.component!!.className)
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK, hence this
        // check.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
