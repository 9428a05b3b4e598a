/*
 * Robolectric tests of the offers screen, reached from the parent's profile tab or through a
 * launch extra. The first test checks the shown prices and expiry. It then checks that redeeming
 * neither closes the screen nor subscribes the user, locally or on the server. The second moves
 * every offer's end into the past and checks that only the no-offer text shows.
 */
package android.calltech.com.activities.reward

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.fragments.tabs.profileTab
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.realm.tblUser
import android.content.Intent
import android.view.View
import android.widget.TextView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class OffersTest : AppTest() {

    private fun RewardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun offerShowsItsPricesAndExpiryAndRedeemingBuysNothing() {
        val (main, tab) = profileTab()
        tap(tab.findViewById(R.id.relOffers))
        val offers = next(main, RewardActivity::class.java)
        waitFor { offers.findViewById<View>(R.id.btnRedeem).visibility == View.VISIBLE }
        // The saving is the gap between the old and new prices: 179.99 - 45 = 134.99.
        assertEquals("Save 45 SAR", offers.text(R.id.textCaption3B))
        assertEquals("179.99 SAR", offers.text(R.id.txtCaption6))
        assertEquals("New price 134.99 SAR", offers.text(R.id.textCaption2))
        // The expiry is fourteen days after the test's today, printed as year-month-day followed
        // by 23:59.
        assertEquals("The offer ends on ${LocalDate.now().plusDays(14)} 23:59.", offers.text(R.id.txtCaption5))

        tap(offers.findViewById(R.id.btnRedeem))
        // Even after settle(3000) the screen must still be open.
        settle(3000)
        assertFalse(offers.isFinishing)
        // is_subscribed may be null, so the check is only that it is not true.
        assertFalse(Realm.getDefaultInstance().where(tblUser::class.java).findFirst()!!.is_subscribed == true)
        assertEquals(0, server.state.getAsJsonArray("subscriptions").size())
    }

    @Test
    fun offersLaunchWithNoLiveOfferShowsTheNoOfferText() {
        // Every offer's end_time is moved into the past before signing in.
        server.state.getAsJsonArray("offers").forEach { it.asJsonObject.addProperty("end_time", "2020-01-01 23:59") }
        signIn()
        val main = launch(ParentMainActivity::class.java, Intent().putExtra("launchScreen", "Offers")).get()
        // generateSequence takes started activities until none is left; first skips the others and
        // throws if no RewardActivity was started.
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == RewardActivity::class.java.name } // after the school's unseen notices
        val offers = Robolectric.buildActivity(RewardActivity::class.java, started).setup().get()
        waitFor { offers.findViewById<View>(R.id.txtNoOffer).visibility == View.VISIBLE }
        assertEquals(View.GONE, offers.findViewById<View>(R.id.btnRedeem).visibility)
    }
}
