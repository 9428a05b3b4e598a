/*
 * Checks the parent main screen after sign-in: the sync into Realm, the device and subscription
 * checks, the tab fragments, the multiple-device sheet, sign-out from another phone, and launches
 * from notification extras. started reads the screen's queued starts until it reaches one of the
 * wanted class. openFromNotification goes through the splash, as a notification tap does.
 */
package android.calltech.com.activities.parent

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.pickUp.PickUpActivity
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.signin.SplashActivity
import android.calltech.com.activities.signin.signInOnAnotherPhone
import android.calltech.com.activities.signin.post
import android.calltech.com.activities.signin.signedIn
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.fragments.tabs.DriverFragment
import android.calltech.com.fragments.tabs.HomeFragment
import android.calltech.com.fragments.tabs.ProfileFragment
import android.calltech.com.fragments.tabs.StoreFragment
import android.calltech.com.fragments.tabs.SupportFragment
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.view.View
import android.widget.Button
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class MainScreenTest : AppTest() {

    /**
     * Opens the default Realm on each read instead of holding one instance.
     */
    private val realm get() = Realm.getDefaultInstance()

    /** Waits until [from] has started an activity of [type] (other starts are passed over); answers its intent. */
    private fun started(from: Activity, type: Class<*>): Intent {
        var found: Intent? = null
        waitFor {
            // Takes queued starts one at a time and passes over other classes. When the queue runs
            // dry, break leaves the loop with found still null, so waitFor tries again later. Any
            // intent passed over is used up and cannot be read later.
            while (found == null) found = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name } ?: break
            found != null
        }
        return found!!
    }

    private fun sheet(main: Activity) = BottomSheetBehavior.from(main.findViewById<View>(R.id.sheet_multiple_devices))

    /** The notification tap: the splash with these extras, then the main screen it opens. */
    private fun openFromNotification(extras: Intent.() -> Unit): Activity {
        val splash = launch(SplashActivity::class.java, Intent().apply(extras)).get()
        // Moves the main looper's clock six seconds forward so the splash's pending steps run
        // before the main screen is looked for.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        return next(splash, ParentMainActivity::class.java)
    }

    @Test
    fun mainScreenSyncsValidatesAndChecksTheSubscription() {
        val main = signIn()
        // The eligible product id comes with the synced user.
        waitFor { realm.where(tblUser::class.java).findFirst()?.eligible_subscription_id == "calltech.monthly" }
        waitFor { realm.where(tblDrivers::class.java).findAll().size == 2 }
        val kids = realm.where(tblKids::class.java).findAll()
        assertEquals(listOf("S-0001", "S-0002", "S-0003", "S-0004"), (0 until kids.size).map { kids[it].student_unique_id!! }.sorted())
        assertEquals(false, realm.where(tblUser::class.java).findFirst()!!.is_subscribed)
        // After the device check, the report permission is 1 and the bus permission is 0.
        assertEquals(1, AppDelegate.instance.getIntFromPref(Constants.permReport))
        assertEquals(0, AppDelegate.instance.getIntFromPref(Constants.permBus))
        // With only one signed-in device, the multiple-device sheet stays closed.
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(main).state)
    }

    @Test
    fun eachTabShowsItsFragment() {
        val main = signIn()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        for ((tab, fragment) in listOf(R.id.tab_driver to DriverFragment::class.java, R.id.tab_store to StoreFragment::class.java,
                R.id.tab_utilities to SupportFragment::class.java, R.id.tab_profile to ProfileFragment::class.java,
                R.id.tab_kids to HomeFragment::class.java)) {
            tabs.selectedItemId = tab
            // Filtering by the tabs package keeps other fragments out, so exactly the tab's own
            // fragment must be visible.
            waitForEquals(listOf(fragment)) {
                main.supportFragmentManager.fragments.filter { it.isVisible && it.javaClass.name.contains(".tabs.") }.map { it.javaClass }
            }
        }
    }

    @Test
    fun otherPhoneWithTheMultipleDeviceSheetSignsThisOneOut() {
        signIn()
        val otherPhone = signInOnAnotherPhone()
        // Launching the main screen again after another phone signed in shows the multiple-device
        // sheet expanded.
        val main = launch(ParentMainActivity::class.java).get()
        waitFor { sheet(main).state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(main.getString(R.string.lbl_log_in_device_only), main.findViewById<Button>(R.id.btnLoginNow).text.toString())

        tap(main.findViewById(R.id.btnUpgradeNow))
        // The upgrade button opens the subscription screen with slider priority 7.
        assertEquals(7, started(main, SubscribeActivity::class.java).getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))

        tap(main.findViewById(R.id.btnLoginNow))
        waitFor { sheet(main).state == BottomSheetBehavior.STATE_COLLAPSED }
        // Choosing this phone signs the other one out.
        assertFalse(signedIn(otherPhone))
    }

    @Test
    fun deviceSignedOutFromAnotherPhoneIsSentBackToSignIn() {
        signIn()
        waitFor { realm.where(tblKids::class.java).findAll().size == 4 }
        signInOnAnotherPhone()
        // the other phone answers its multiple-device sheet with "log in here only"
        val account = AppDelegate.instance.getStringFromPref(Constants.userUniqueId)
        // Sends the other phone's answer straight to the server for this account, naming this
        // account's unique id.
        post("DeviceLogoutForUnsubscribeUser", """{"device_unique_id":"second-phone","user_unique_id":"$account"}""")
        val main = launch(ParentMainActivity::class.java).get()
        started(main, SigninActivity::class.java)
        // Sign-out clears the auth token and empties the kids table.
        assertFalse(AppDelegate.instance.isAuthToken)
        assertEquals(0, realm.where(tblKids::class.java).findAll().size)
    }

    @Test
    fun notificationExtrasOpenTheirScreen() {
        signIn()
        val offers = openFromNotification { putExtra("launch_screen", "Offers"); putExtra("notification_category", "offers") }
        started(offers, RewardActivity::class.java)
        val pickUp = openFromNotification {
            putExtra("launch_screen", "STUDENT_PICKUP"); putExtra("notification_category", "PickUpReminderPush")
            putExtra("student_unique_id", "S-0002")
        }
        // The kid's id passes from the notification extra to the pick-up screen under
        // StudentUniqueId.
        assertEquals("S-0002", started(pickUp, PickUpActivity::class.java).getStringExtra("StudentUniqueId"))
    }
}
