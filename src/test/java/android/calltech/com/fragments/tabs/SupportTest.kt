/*
 * Signs in, clears the activities started on their own, and opens the support tab. It then checks
 * that the Intercom client holds the parent's id and attributes, that the help and chat cards
 * switch its screen, and that the call card starts a dial intent with nothing else after it.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SupportTest : AppTest() {

    @Test
    fun supportRegistersTheParentAndOpensHelpChatAndCall() {
        val main = signIn()
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == CustomNotificationActivity::class.java.name } // the school's unseen cards open on their own
        // Taking every started activity empties the queue, so the checks below see only what the
        // support tab starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_utilities
        shadowOf(main.mainLooper).idle()
        val intercom = Intercom.client()
        assertEquals("101", intercom.userId)
        assertEquals("101", intercom.attributes["user_id"])
        assertEquals(mapOf("UserType" to "Parent", "AppLanguage" to "en"), intercom.attributes["custom_attributes"])

        tap(main.findViewById(R.id.cardHelp))
        assertEquals("help center", intercom.screen)
        tap(main.findViewById(R.id.cardChat))
        assertEquals("messenger", intercom.screen)

        tap(main.findViewById(R.id.cardCall))
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0000000000", dial.dataString)
        settle() // the unsubscribed parent's ad is asked for and none comes
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
