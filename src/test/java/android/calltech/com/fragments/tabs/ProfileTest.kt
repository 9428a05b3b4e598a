/*
 * Covers the profile tab, and defines profileTab, which other tests such as SubscribeTest reuse.
 * profileTab marks every server notification seen, signs in and waits for four kids and the stored
 * permission check. It then clears the started activities, selects the profile tab and returns the
 * main activity with the tab's root view. The tests tap the tab's rows and check the screens they
 * start, confirm or cancel log-out through an AlertDialog, and flip the auto-call switch. The
 * switch sends an unsubscribed parent to the subscription offer and a subscribed one through
 * PermissionActivity's two-step location request.
 */
package android.calltech.com.fragments.tabs

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.profile.MyAccountActivity
import android.calltech.com.activities.profile.PermissionActivity
import android.calltech.com.activities.profile.ResetPasswordActivity
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.activities.subscribe.SubscriptionListActivity
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signs in, lets the kids sync, and opens the profile tab. */
internal fun AppTest.profileTab(): Pair<ParentMainActivity, View> {
    // Marking every notification seen keeps unseen ones from opening a screen of their own, as
    // HomeTest expects them to do.
    AppTest.server.state.getAsJsonArray("notifications").forEach { it.asJsonObject.addProperty("seen", true) }
    val main = signIn()
    // Four students in the local database means the kids sync has finished;
    // cancellingTheLogOutKeepsTheSession checks the same count.
    waitFor { DataBaseRepository().getAllStudents().size == 4 }
    waitFor { AppDelegate.instance.getIntFromPref(Constants.permReport) > 0 } // the main screen has checked the device
    shadowOf(main).clearNextStartedActivities()
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_profile
    // The profile fragment is found by tag "5". Its view exists only after the fragment is
    // created, so this wait must come before requireView.
    waitFor { main.supportFragmentManager.findFragmentByTag("5")?.view != null }
    return main to main.supportFragmentManager.findFragmentByTag("5")!!.requireView()
}

class ProfileTest : AppTest() {

    @Test
    fun tabShowsTheParentAndOpensItsRows() {
        val (main, tab) = profileTab()
        assertEquals("Khalid Saad Ali Alharbi", tab.findViewById<TextView>(R.id.txtUserNmae).text.toString().trim())
        assertTrue(tab.findViewById<TextView>(R.id.txtMobile).text.toString().endsWith("500000001"))

        val rows = listOf(R.id.relProfile to MyAccountActivity::class.java, R.id.relChangePassword to ResetPasswordActivity::class.java,
            R.id.relSubscriptions to SubscriptionListActivity::class.java, R.id.relOffers to RewardActivity::class.java)
        // Each tap's intent is taken from the queue in turn, so each row must start one activity
        // and no more.
        for ((row, screen) in rows) {
            tap(tab.findViewById(row))
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        tap(tab.findViewById(R.id.relPolicy))
        val terms = shadowOf(main).nextStartedActivity
        // The policy row fires an ACTION_VIEW intent with a data URI instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://app-maker.example/docs/tos.html", terms.dataString)
    }

    @Test
    fun logOutAfterConfirmingClearsEverythingAndOpensSignIn() {
        val (main, tab) = profileTab()
        tap(tab.findViewById(R.id.cardLogOut))
        // The cast succeeds only if the tap showed an AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.msgLogOut), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main activity finishing marks the log-out as done; the checks below read what it
        // cleared.
        waitFor { main.isFinishing }

        val app = AppDelegate.instance
        assertFalse(app.isAuthToken)
        // The elvis treats a missing stored name the same as an empty one.
        assertEquals("", app.getStringFromPref(Constants.USER_NAME) ?: "")
        // use closes the Realm instance once the counts are read.
        Realm.getDefaultInstance().use { realm ->
            assertEquals(0, realm.where(tblKids::class.java).findAll().size)
            assertEquals(0, realm.where(tblUser::class.java).findAll().size)
        }
        assertEquals(SigninActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingTheLogOutKeepsTheSession() {
        val (main, tab) = profileTab()
        tap(tab.findViewById(R.id.cardLogOut))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // After cancelling, the auth token, the four students and the open main screen all remain.
        assertTrue(AppDelegate.instance.isAuthToken)
        assertEquals(4, DataBaseRepository().getAllStudents().size)
        assertFalse(main.isFinishing)
    }

    private fun autoCall(tab: View): CompoundButton {
        val switch = tab.findViewById<CompoundButton>(R.id.switchAutomatedCall)
        // Waits for the switch to become visible before it is returned for use.
        waitFor { switch.visibility == View.VISIBLE }
        return switch
    }

    @Test
    fun autoCallForAnUnsubscribedParentOpensTheSubscriptionOffer() {
        val (main, tab) = profileTab()
        // Setting isChecked fires the switch's change listener, as a user toggle would.
        autoCall(tab).isChecked = true
        val offer = shadowOf(main).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, offer.component!!.className)
        assertEquals(8, offer.getIntExtra(Constants.SLIDER_PRIORITY_ID, -1))
        // The switch is turned back off once the offer has opened.
        assertFalse(autoCall(tab).isChecked)
    }

    @Test
    fun autoCallGetsBackgroundLocationThroughPermissionActivity() {
        // An active subscription for user 101 is seeded before sign-in, so
        // Constants.isUserSubscribed turns true after the sync.
        server.state.getAsJsonArray("subscriptions").add(JsonObject().apply { addProperty("user_id", 101); addProperty("is_active", 1) })
        val (main, tab) = profileTab()
        waitFor { Constants.isUserSubscribed() }
        autoCall(tab).isChecked = true
        // The permission screen is started for a result, so the switch's final state depends on
        // the code it returns.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(PermissionActivity::class.java.name, started.intent.component!!.className)

        val permission = launch(PermissionActivity::class.java, started.intent).get()
        val foreground = shadowOf(permission).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), foreground.requestedPermissions.toList())
        shadowOf(permission.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        permission.onRequestPermissionsResult(foreground.requestCode, foreground.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        val background = shadowOf(permission).lastRequestedPermission
        // Background location is asked for in a second request, after the foreground pair is
        // granted, and the screen stays open between the two requests.
        assertEquals(listOf(ACCESS_BACKGROUND_LOCATION), background.requestedPermissions.toList())
        assertFalse(permission.isFinishing)
        shadowOf(permission.application).grantPermissions(ACCESS_BACKGROUND_LOCATION)
        permission.onRequestPermissionsResult(background.requestCode, background.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        // Once background access is granted, the screen finishes with RESULT_OK.
        assertTrue(permission.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(permission).resultCode)

        // Robolectric does not deliver the result by itself, so it is handed to the main activity
        // here. Only after that does the switch stay on and the geofence pref become true.
        shadowOf(main).receiveResult(started.intent, shadowOf(permission).resultCode, shadowOf(permission).resultIntent)
        assertTrue(autoCall(tab).isChecked)
        assertTrue(AppDelegate.instance.getBoolFromPref("geofence"))
    }
}
