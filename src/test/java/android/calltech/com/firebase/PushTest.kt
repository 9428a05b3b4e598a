/*
 * Exercises MyFirebaseMessagingService by calling its callbacks directly. push builds a
 * RemoteMessage whose aps entry is a JSON payload with title, category, noti_id and a student id.
 * The tests then read the posted notifications from the shadow NotificationManager, and the
 * receipts the server stored, as noti_id and action_id pairs. The first test follows notifications
 * from display through a tap, which starts SplashActivity and then ParentMainActivity with the
 * payload's extras, and through a dismiss. The other tests cover an intercom message, a payload
 * with noti_id 0, a push after the login flag is cleared, and when onNewToken sends a token.
 */
package android.calltech.com.firebase

import android.app.NotificationManager
import android.calltech.com.AppTest
import android.calltech.com.Broadcast.NotificationDismissedReceiver
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.signin.SplashActivity
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class PushTest : AppTest() {

    /**
     * Lazy, so the service is created on first use; in the token test that happens before sign-in.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * extra is inserted raw after the student id, so it must begin with a comma and hold valid
     * JSON members, as the launch_screen argument below does.
     */
    private fun push(notiId: Int, category: String, title: String, extra: String = "") =
        service.onMessageReceived(RemoteMessage.Builder("school@fcm.googleapis.com").addData("aps",
            """{"alert":{"title":"$title","body":"$title today"},"category":"$category","noti_id":$notiId,"student_unique_id":"S-0002"$extra}""").build())

    private fun receipts() = server.state.getAsJsonArray("receipts").map { it.asJsonObject }
        .map { it.get("noti_id").asInt to it.get("action_id").asInt }

    @Test
    fun pushIsShownReportedAndOpensTheApp() {
        signIn()
        val events = ArrayList<String?>()
        EventsListners.serviceEvent.observeForever { events.add(it) }
        push(2, "exit", "Omar left school")
        // Receipts arrive asynchronously, so the count is awaited before the next push. Each
        // received push reports action_id 1; the waits below expect 2 after an open and -1 after a
        // dismiss.
        waitFor { receipts().size == 1 }
        push(3, "PickUpReminderPush", "Pick up Omar", ""","launch_screen":"STUDENT_PICKUP"""")
        waitFor { receipts().size == 2 }
        assertEquals(listOf(2 to 1, 3 to 1), receipts())
        // serviceEvent receives each push's category, in the order the pushes arrived.
        assertEquals(listOf("exit", "PickUpReminderPush"), events)
        // Notifications are keyed by title, so two with the same title would collapse into one
        // entry.
        val shown = notifications.associateBy { it.extras.getString(NotificationCompat.EXTRA_TITLE) }
        assertEquals(setOf("Omar left school", "Pick up Omar"), shown.keys)
        assertEquals(Constants.channelId, shown["Pick up Omar"]!!.channelId)

        val tap = shadowOf(shown["Pick up Omar"]!!.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        val splash = launch(SplashActivity::class.java, tap).get()
        // Advances the main looper by six seconds so that the splash screen's delayed start of the
        // next screen runs.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(ParentMainActivity::class.java.name, main.component!!.className)
        assertEquals("STUDENT_PICKUP", main.getStringExtra("launchScreen"))
        assertEquals("PickUpReminderPush", main.getStringExtra("notification_category"))
        assertEquals("S-0002", main.getStringExtra("StudentUniqueId"))
        waitFor { receipts().contains(3 to 2) } // opened: the server marks it seen
        waitFor { server.state.getAsJsonArray("notifications").map { it.asJsonObject }.first { it.get("noti_id").asInt == 3 }.get("seen").asBoolean }

        val dismissed = shown["Omar left school"]!!.deleteIntent
        assertEquals(NotificationDismissedReceiver::class.java.name, shadowOf(dismissed).savedIntent.component!!.className)
        // Sending the delete intent stands in for the user swiping the notification away. It is
        // expected to report action -1 for noti_id 2.
        dismissed.send()
        waitFor { receipts().contains(2 to -1) }
    }

    @Test
    fun intercomAndSignedOutPushesShowNothing() {
        signIn()
        // The intercom message shows nothing, so the only title in the list comes from the noti_id
        // 0 push.
        service.onMessageReceived(RemoteMessage.Builder("x@fcm.googleapis.com").addData("receiver", "intercom_sdk").addData("message", "Hi").build())
        push(0, "exit", "No id")
        assertEquals(listOf("No id"), notifications.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
        assertNull(notifications[0].deleteIntent) // no server id: nothing to report when dismissed

        // With the login flag cleared, the next push adds no notification and produces no receipt
        // for noti_id 2.
        AppDelegate.instance.addBoolToPref(Constants.KEY_IS_LOGGDED_IN, false)
        push(2, "exit", "Omar left school")
        settle()
        assertEquals(1, notifications.size)
        assertTrue(receipts().none { it.first == 2 })
    }

    @Test
    fun newTokenIsSentOnlyWhenItChanged() {
        service.onNewToken("token-A") // refused before sign-in, so it is sent again after
        signIn()
        val user = server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("user_id").asInt == 101 }
        // After sign-in, the same token is sent and stored both on the user row and in prefs under
        // PUSH_TOKEN.
        service.onNewToken("token-A")
        waitFor { user.get("push_token")?.asString == "token-A" && AppDelegate.instance.getStringFromPref(Constants.PUSH_TOKEN) == "token-A" }
        user.remove("push_token")
        // The token already matches the saved pref, so nothing is sent and the server row stays
        // without one.
        service.onNewToken("token-A")
        settle()
        assertNull(user.get("push_token"))
        assertEquals("token-A", AppDelegate.instance.getStringFromPref(Constants.PUSH_TOKEN))
    }
}
