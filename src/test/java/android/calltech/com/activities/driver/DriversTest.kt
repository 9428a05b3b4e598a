/*
 * Drives the parent's driver screens end to end against the fake server in server.state. Each test
 * checks what the screens show and what the server and the local Realm store end up holding. Small
 * readers at the top pull drivers, users and stored driver ids. driversTab signs in and opens the
 * drivers tab, and every test starts from it before going through the list, the add and edit
 * screen (AddDriverActivity) and the view screen. Sheets and dialogs are read from the newest
 * dialog Robolectric recorded, so each check has to run right after the step that opened it.
 */
package android.calltech.com.activities.driver

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** On a phone-sized screen: the driver screens keep 160 px under their kid lists for the banner. */
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class DriversTest : AppTest() {

    /**
     * Drivers as the fake server holds them for every parent, not only the signed-in one, which is
     * why later size checks count three.
     */
    private fun drivers() = server.state.getAsJsonArray("drivers").map { it.asJsonObject }
    /**
     * Answers null when no driver has this driver_id, which is how the delete test sees a removal.
     */
    private fun driver(id: Int) = drivers().firstOrNull { it.get("driver_id").asInt == id }
    /**
     * Throws a null-pointer error when o is null, so callers pass a driver they expect to exist.
     */
    private fun ids(o: JsonObject?, key: String) = o!!.getAsJsonArray(key).map { it.asInt }
    /**
     * first throws when no user has the id, so a missing user fails the test at once.
     */
    private fun user(id: Int) = server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("user_id").asInt == id }
    /**
     * These are the drivers' user ids, not driver ids: driver 1 is stored as 103.
     */
    private fun storedDrivers() = Realm.getDefaultInstance().where(tblDrivers::class.java).findAll().map { it.user_driver_id }

    /** Signs in (no unseen school cards, so nothing else opens) and shows the drivers tab once both drivers are stored. */
    private fun driversTab(subscribed: Boolean = false): ParentMainActivity {
        server.state.getAsJsonArray("notifications").forEach { it.asJsonObject.addProperty("seen", true) }
        if (subscribed) server.state.getAsJsonArray("subscriptions").add(JsonObject().apply {
            addProperty("user_id", 101); addProperty("is_active", 1) })
        val main = signIn()
        // The tab has nothing to list until the sync has stored both of the parent's drivers.
        waitFor { storedDrivers().size == 2 }
        if (subscribed) main.billingViewModel.checkSubscriptionNeeded(main) // as the main screen does on validating the device
        // Waits until the result reaches the local store, where exactly one user row must carry
        // the flag.
        if (subscribed) waitFor { Realm.getDefaultInstance().where(tblUser::class.java).equalTo("is_subscribed", true).findAll().size == 1 }
        waitFor { AppDelegate.instance.getIntFromPref(Constants.permReport) > 0 } // the main screen has checked the device
        // Drains every start the sign-in queued, so a later nextStartedActivity returns only what
        // the test itself triggered.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_driver
        waitFor { rows(main).childCount == 2 }
        return main
    }

    private fun rows(main: Activity) = main.findViewById<RecyclerView>(R.id.rvDriverList)
    /**
     * Takes the first laid-out row whose name starts with name, so a first name is enough; first
     * throws when nothing matches.
     */
    private fun row(main: Activity, name: String) = (0 until rows(main).childCount).map { rows(main).getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvDriverName).text.startsWith(name) }

    /**
     * Every text in the newest dialog's view tree, for messages whose view id the test does not
     * pin.
     */
    private fun dialogText() = texts(ShadowDialog.getLatestDialog().window!!.decorView)
    private fun sheetButton(id: Int) = tap(ShadowDialog.getLatestDialog().findViewById(id))
    private fun sheetText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCall)!!.text.toString()
    /**
     * The screen's option label acts as its done button, which validates and then asks for
     * confirmation.
     */
    private fun done(screen: Activity) = tap(screen.findViewById(R.id.txtOption))
    /**
     * Matches rows of the kid list on the add, edit or view screen by name prefix, the same way
     * row() does.
     */
    private fun kidRow(screen: Activity, name: String): View {
        val list = screen.findViewById<RecyclerView>(R.id.rvAssignStudentList)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvStudentName).text.startsWith(name) }
    }
    /**
     * All four fields are overwritten on each call, so each validation case starts from its own
     * complete input.
     */
    private fun fill(screen: Activity, first: String, second: String, third: String, mobile: String) {
        typeInto(screen, R.id.etFirstName, first); typeInto(screen, R.id.etSecondName, second)
        typeInto(screen, R.id.etThirdName, third); typeInto(screen, R.id.etMobile, mobile)
    }

    @Test
    fun tabListsDriversAndSwipeDeletesAfterConfirming() {
        val main = driversTab()
        // The two counts are formatted differently: the plural has one space before the word and
        // the singular has two, and the test pins both spellings.
        assertEquals("2 " + main.getString(R.string.kid_many), row(main, "Salem Hamad Saleh").findViewById<TextView>(R.id.tvKidsCount).text.toString())
        assertEquals("1  " + main.getString(R.string.kid), row(main, "Yousef Ahmad Zaid").findViewById<TextView>(R.id.tvKidsCount).text.toString())
        tap(row(main, "Yousef").findViewById(R.id.imgMessage))
        // The list's message and call icons pass the mobile with a leading 0 to the SMS and dialer
        // apps.
        assertEquals("sms:0500000004", shadowOf(main).nextStartedActivity.data.toString())
        tap(row(main, "Yousef").findViewById(R.id.imgCall))
        assertEquals("tel:0500000004", shadowOf(main).nextStartedActivity.data.toString())

        val list = rows(main)
        // The list may carry several decorations; the swipe callback is taken from the last
        // ItemTouchHelper among them.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.last { it is ItemTouchHelper }
        // ItemTouchHelper has no getter for its callback, so the private field is read by
        // reflection and depends on that field's name.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calls the callback as a finished left swipe would, which opens the delete confirmation
        // sheet.
        swipe.onSwiped(list.getChildViewHolder(row(main, "Yousef")), ItemTouchHelper.LEFT)
        assertEquals(main.getString(R.string.delete_confirm_message), sheetText())
        sheetButton(R.id.btnNo)
        // Lets queued work run before checking that No sent nothing to the server.
        settle()
        assertEquals(2, drivers().count { it.get("parent_id").asInt == 101 })

        // The row is still there after No, so the same row can be swiped again.
        swipe.onSwiped(list.getChildViewHolder(row(main, "Yousef")), ItemTouchHelper.LEFT)
        sheetButton(R.id.btnYES)
        // Confirming removes driver 2 on the server and leaves only driver 1's user 103 in the
        // store.
        waitFor { driver(2) == null && storedDrivers() == listOf(103) }
        waitFor { rows(main).childCount == 1 }
        row(main, "Salem Hamad Saleh")
    }

    @Test
    fun addButtonIsGatedBySubscriptionOnceADriverExists() {
        val main = driversTab()
        // With a driver listed and no subscription, the add button opens the subscription screen
        // instead of the add screen.
        tap(main.findViewById(R.id.floatbtnAdd))
        val gate = shadowOf(main).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, gate.component!!.className)
        // The default of -1 tells a missing extra apart from the priority 0 that is expected.
        assertEquals(0, gate.getIntExtra(Constants.SLIDER_PRIORITY_ID, -1))

        // A push about drivers re-syncs them; with none left the add screen opens unsubscribed.
        server.state.getAsJsonArray("drivers").removeAll { it.asJsonObject.get("parent_id").asInt == 101 }
        // This is the signal a driver push raises; the app then reads the drivers from the server
        // again.
        EventsListners.serviceEvent.postValue("driver")
        waitFor { storedDrivers().isEmpty() }
        tap(main.findViewById(R.id.floatbtnAdd))
        next(main, AddDriverActivity::class.java)
    }

    @Test
    fun subscribedParentAddsADriverForChosenKids() {
        val main = driversTab(subscribed = true)
        tap(main.findViewById(R.id.floatbtnAdd))
        val add = next(main, AddDriverActivity::class.java)
        tap(kidRow(add, "Lina").findViewById(R.id.itemAddKidLayout))
        fill(add, "Majed", "Fahd", "Otaibi", "0")
        // With "0" already typed, appending nine digits leaves exactly those nine.
        add.findViewById<EditText>(R.id.etMobile).append("551234567") // a first "0" is dropped
        assertEquals("551234567", add.findViewById<EditText>(R.id.etMobile).text.toString())
        // Done asks for confirmation before anything is sent.
        done(add)
        assertEquals(add.getString(R.string.sure_for_add_driver), sheetText())
        sheetButton(R.id.btnYES)

        waitFor { add.isFinishing }
        assertEquals(add.getString(R.string.driver_added_successfully), ShadowToast.getTextOfLatestToast())
        // The added driver is read as the server's last entry.
        val added = drivers().last()
        assertEquals("551234567", user(added.get("user_id").asInt).get("mobile").asString)
        assertEquals("Otaibi", user(added.get("user_id").asInt).get("third_name").asString)
        // A new driver's kids are recorded as pending, not accepted.
        assertEquals(listOf(1, 2), ids(added, "studentsPending"))
        waitFor { storedDrivers().size == 3 }
    }

    @Test
    fun addChecksStopBeforeSending() {
        val main = driversTab(subscribed = true)
        tap(main.findViewById(R.id.floatbtnAdd))
        val add = next(main, AddDriverActivity::class.java)
        // Each case breaks one rule while the others hold: an empty third name, an empty mobile,
        // eight digits, and the parent's own mobile 500000001.
        val cases = listOf(
            listOf("Majed", "Fahd", "", "551234567") to R.string.enter_driver_name,
            listOf("Majed", "Fahd", "Otaibi", "") to R.string.enter_mobile,
            listOf("Majed", "Fahd", "Otaibi", "55123456") to R.string.enter_correct_mobile,
            listOf("Majed", "Fahd", "Otaibi", "500000001") to R.string.same_parent_driver_mobile)
        for ((input, message) in cases) {
            fill(add, input[0], input[1], input[2], input[3])
            done(add)
            assertTrue(dialogText().contains(add.getString(message)))
        }
        fill(add, "Majed", "Fahd", "Otaibi", "551234567")
        // Tapping all three kids unchooses every one of them.
        for (kid in listOf("Sara", "Omar", "Lina")) tap(kidRow(add, kid).findViewById(R.id.itemAddKidLayout))
        done(add)
        assertTrue(dialogText().contains(add.getString(R.string.select_min_one_student)))
        settle()
        // No case reached the server, which still holds its three drivers.
        assertEquals(3, drivers().size)
    }

    @Test
    fun aMobileAlreadyListedSwitchesToEditingThatDriver() {
        val main = driversTab(subscribed = true)
        tap(main.findViewById(R.id.floatbtnAdd))
        val add = next(main, AddDriverActivity::class.java)
        // 500000004 is driver 2's mobile, so the screen offers to edit that driver instead of
        // adding a new one.
        fill(add, "Joe", "Doe", "Roe", "500000004")
        done(add)
        assertEquals(add.getString(R.string.driver_already_exist), sheetText())
        sheetButton(R.id.btnYES)
        // Accepting turns the screen into the update form, filled from the existing driver.
        assertEquals(add.getString(R.string.updateDriver), add.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Yousef", add.findViewById<EditText>(R.id.etFirstName).text.toString())
        tap(add.findViewById(R.id.etFirstName))
        // An existing driver's names are locked; tapping a field only shows a toast.
        assertEquals(add.getString(R.string.cannot_edit_driver_info), ShadowToast.getTextOfLatestToast())

        done(add)
        assertEquals(add.getString(R.string.sure_for_update_driver), sheetText())
        sheetButton(R.id.btnYES)
        waitFor { add.isFinishing }
        assertEquals(add.getString(R.string.driver_updated_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals(3, drivers().size)
        // The typed third name is not sent, so the server keeps driver 2's own.
        assertEquals("Zaid", user(104).get("third_name").asString)
        // The update moves kid 1 from pending to accepted for this driver.
        assertEquals(listOf(1), ids(driver(2), "studentsAccepted"))
        assertEquals(emptyList<Int>(), ids(driver(2), "studentsPending"))
    }

    @Test
    fun viewShowsTheDriverAndItsOptionEditsHim() {
        val main = driversTab()
        tap(row(main, "Salem").findViewById(R.id.linDriver))
        val view = next(main, ViewDriverActivity::class.java)
        // The view screen puts the whole name in the first-name field.
        assertEquals("Salem Hamad Saleh", view.findViewById<EditText>(R.id.etFirstName).text.toString())
        assertEquals("500000003", view.findViewById<EditText>(R.id.etMobile).text.toString())
        assertTrue(screenText(view).contains("Sara") && screenText(view).contains("Omar"))
        // The status label shows for one kid and is hidden for another.
        assertEquals(View.VISIBLE, kidRow(view, "Lina").findViewById<View>(R.id.tvstatus).visibility)
        assertEquals(View.GONE, kidRow(view, "Sara").findViewById<View>(R.id.tvstatus).visibility)
        tap(view.findViewById(R.id.cardView))
        // This screen dials the number without the leading 0 that the list adds.
        assertEquals("tel:500000003", shadowOf(view).nextStartedActivity.data.toString())

        tap(view.findViewById(R.id.txtOption))
        // peek leaves the intent queued, so next() can still open the edit screen.
        val started = shadowOf(view).peekNextStartedActivity()
        // The extra carries user id 103, not driver id 1.
        assertEquals(103, started.getIntExtra(Constants.DRIVER_ID, 0))
        assertTrue(started.getBooleanExtra(Constants.IS_UPDATE_DRIVER_INFO, false))
        val edit = next(view, AddDriverActivity::class.java)
        assertEquals("Salem", edit.findViewById<EditText>(R.id.etFirstName).text.toString())
        typeInto(edit, R.id.etThirdName, "Salih")
        // Unchooses this kid; after saving, kid 1 stays accepted and kid 3 is pending.
        tap(kidRow(edit, "Omar").findViewById(R.id.itemAddKidLayout))
        done(edit)
        sheetButton(R.id.btnYES)
        waitFor { edit.isFinishing }
        assertEquals(edit.getString(R.string.driver_updated_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals("Salih", user(103).get("third_name").asString)
        assertEquals(listOf(1), ids(driver(1), "studentsAccepted"))
        assertEquals(listOf(3), ids(driver(1), "studentsPending"))
    }

    @Test
    fun serverRefusalIsShownAndTheScreenStays() {
        val main = driversTab()
        tap(row(main, "Salem").findViewById(R.id.linDriver))
        val view = next(main, ViewDriverActivity::class.java)
        tap(view.findViewById(R.id.txtOption))
        val edit = next(view, AddDriverActivity::class.java)
        // This gives driver 1 the mobile that driver 2 already has, and the server refuses it.
        typeInto(edit, R.id.etMobile, "500000004") // Yousef's
        done(edit)
        sheetButton(R.id.btnYES)
        // The refusal comes as an AlertDialog, unlike the confirmation sheets.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(edit.getString(R.string.driver_added_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(edit.isFinishing)
        // After the refusal, driver 1 still points at user 103.
        assertEquals(103, driver(1)!!.get("user_id").asInt)

        // With an identity image set, user 103 counts as registered, and the server refuses the
        // mobile change with a different message.
        user(103).addProperty("user_identity_image", "id-103.jpg") // Salem registered meanwhile
        typeInto(edit, R.id.etMobile, "551234567")
        done(edit)
        sheetButton(R.id.btnYES)
        waitFor { dialogText().contains(edit.getString(R.string.driver_different_mobile_registered_message)) }
        // Neither refusal changed the stored mobile.
        assertEquals("500000003", user(103).get("mobile").asString)
    }

    @Test
    fun aVerifiedDriverOpenedFromHomeIsEditedWithNamesLocked() {
        val main = driversTab()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_kids
        // The kids tab's home screen has its own list of drivers.
        val home = main.findViewById<RecyclerView>(R.id.driverRecyclerView)
        waitFor { home.adapter?.itemCount == 2 }
        // RecyclerView lays out only rows that fit on screen, so scrolling to position 1 brings
        // the second driver among the children searched below.
        home.scrollToPosition(1)
        waitFor { (0 until home.childCount).any { home.getChildAt(it).findViewById<TextView>(R.id.txtDriverName).text.contains("Yousef") } }
        tap((0 until home.childCount).map { home.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtDriverName).text.contains("Yousef") }.findViewById(R.id.linDriver))
        val view = next(main, ViewDriverActivity::class.java)
        tap(view.findViewById(R.id.txtOption))
        val edit = next(view, AddDriverActivity::class.java)
        // For this driver the mobile is locked as well as the names.
        assertFalse(edit.findViewById<View>(R.id.etMobile).isFocusable)
        tap(edit.findViewById(R.id.etMobile))
        assertEquals(edit.getString(R.string.cannot_edit_driver_info), ShadowToast.getTextOfLatestToast())
        // The locked tap starts no other screen.
        assertNull(shadowOf(edit).nextStartedActivity)
    }
}
