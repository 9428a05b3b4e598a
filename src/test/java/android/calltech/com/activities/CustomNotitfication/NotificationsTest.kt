/*
 * Tests the notification inbox and the card stack of school announcements against the server's
 * notification list. The inbox test checks the unread badge and the order and count of the
 * automated tab. It checks that each tab is stored in its own Realm table and that opening a tab
 * marks its items seen on the server, leaving another parent's item alone. The stack test checks
 * that back is refused with a toast until every card is marked seen.
 */
package android.calltech.com.activities.CustomNotitfication

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NotificationsTest : AppTest() {

    /**
     * Reads the "seen" flag of the notification with this noti_id straight from the server state;
     * it throws if the id is absent.
     */
    private fun seen(id: Int) = server.state.getAsJsonArray("notifications").map { it.asJsonObject }
        .first { it.get("noti_id").asInt == id }.get("seen").asBoolean

    private fun badge(main: ParentMainActivity) = main.findViewById<TextView>(R.id.txtNotificationCount)

    @Test
    fun inboxListsBothTabsAndMarksThemSeen() {
        val main = signIn()
        waitFor { badge(main).visibility == View.VISIBLE }
        // Two of the parent's items start unseen, and the badge shows that count.
        assertEquals("2", badge(main).text.toString())
        tap(main.findViewById(R.id.relNotification))
        val inbox = next(main, NotificationActivity::class.java)
        waitFor { screenText(inbox).contains("Omar left school") }
        val text = screenText(inbox)
        // The pending driver request is listed above the older item.
        assertTrue(text.indexOf("Driver request pending") < text.indexOf("Omar left school"))
        assertEquals(3, inbox.findViewById<RecyclerView>(R.id.rvNotification).adapter!!.itemCount)
        assertEquals(listOf(1, 2, 3), Realm.getDefaultInstance().where(tblAutomatedNotifications::class.java).findAll().map { it.noti_id }.sorted())
        // Opening the first tab marks only its own items seen; item 4 belongs to the second tab.
        waitFor { seen(2) && seen(3) }
        assertFalse(seen(4))

        inbox.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { screenText(inbox).contains("Sports day") && seen(4) && seen(5) }
        assertEquals(listOf(4, 5), Realm.getDefaultInstance().where(tblCustomNotifications::class.java).findAll().map { it.noti_id }.sorted())
        assertFalse(seen(6)) // another parent's

        // Drains every activity the main screen started, so a fresh launch's starts can be checked
        // on their own.
        while (shadowOf(main).nextStartedActivity != null) Unit
        val home = launch(ParentMainActivity::class.java).get()
        settle()
        assertEquals(View.GONE, badge(home).visibility)
        assertNull(shadowOf(home).nextStartedActivity) // nothing unseen from the school: no card stack
    }

    @Test
    fun schoolAnnouncementsMustEachBeMarkedSeen() {
        val main = signIn()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val stack = next(main, CustomNotificationActivity::class.java)
        waitFor { screenText(stack).contains("Parents meeting") }
        assertTrue(screenText(stack).contains("Sports day"))

        stack.onBackPressed()
        assertEquals("Please mark all notification as seen", ShadowToast.getTextOfLatestToast())
        assertFalse(stack.isFinishing)

        val cards = stack.findViewById<RecyclerView>(R.id.card_stack_view)
        for (id in listOf(4, 5)) { // the oldest card is on top
            // Each tap marks the top card seen; the top card is the last child, and after the tap
            // the next one rises to the top.
            tap(cards.getChildAt(cards.childCount - 1).findViewById(R.id.btnSeen))
            waitFor { seen(id) }
        }
        waitFor { stack.isFinishing }
    }
}
