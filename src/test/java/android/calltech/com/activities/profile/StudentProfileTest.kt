/*
 * Robolectric tests of the parent's screens for one kid's school record: the basic profile, the
 * one-time update form with its identity rows, nationality list and date wheels, the contact form
 * with bus stop, mobile and email, and the picture upload. Every test starts from basicProfile,
 * which signs in and opens the first kid's profile. The tests then drive views directly and
 * compare the server's kids, read through kid, and the local DataBaseRepository with what was
 * entered. The dialog helpers read the latest shown AlertDialog, so they must run right after the
 * step that opens it.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.bus.BusStopLocation
import android.calltech.com.activities.bus.address
import android.calltech.com.activities.bus.dragMap
import android.calltech.com.helper.DateWheel.LoopView
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

class StudentProfileTest : AppTest() {

    /**
     * Reads the server state on each call, so later changes are seen; first throws if no kid has
     * that student_unique_id.
     */
    private fun kid(uid: String) = server.state.getAsJsonArray("kids").map { it.asJsonObject }.first { it.get("student_unique_id").asString == uid }
    /**
     * Throws if the latest dialog is not an AlertDialog or has no message view.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    private fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Signs in and opens the first kid's school profile from the kids tab's student header. */
    private fun basicProfile(): StudentBasicProfileActivity {
        // Marks every seeded notification as seen, so no unseen notice is pending when the main
        // screen opens.
        server.state.getAsJsonArray("notifications").forEach { it.asJsonObject.addProperty("seen", true) }
        val main = signIn()
        // Waits until the four seeded kids reach the local store.
        waitFor { DataBaseRepository().getAllStudents().size == 4 }
        waitFor { AppDelegate.instance.getIntFromPref(Constants.permReport) > 0 } // the main screen has checked the device
        // Drops whatever the main screen has started so far, so next() below finds the profile
        // opened by the header click.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_kids
        waitFor { main.findViewById<View?>(R.id.layout_student_header) != null }
        main.findViewById<View>(R.id.layout_student_header).performClick()
        return next(main, StudentBasicProfileActivity::class.java)
    }

    /**
     * Assumes the container's first child is the identity list; the cast throws otherwise.
     */
    private fun identityRows(update: Activity): RecyclerView =
        update.findViewById<LinearLayout>(R.id.linRecyclerView).getChildAt(0) as RecyclerView

    private fun row(update: Activity, n: Int): View {
        // Rows exist as child views only once laid out, so this waits until zero-based row n is
        // present.
        waitFor { identityRows(update).childCount > n }
        return identityRows(update).getChildAt(n)
    }

    /** Turns a wheel of the date picker by [items] (negative: back), as a finger drag would. */
    private fun turn(wheel: LoopView, items: Int) {
        // Each item of travel moves the finger step pixels: positive items end the drag above the
        // start and negative ones below it. For example, items = -2 ends at 400 + 2 * step.
        val step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25f, wheel.resources.displayMetrics) * 2
        val t = SystemClock.uptimeMillis()
        val endY = 400f - items * step
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 400f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50f, endY, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50f, endY, 0))
        // Runs one second of looper time so the wheel finishes moving before the next turn or
        // confirm.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun basicProfileShowsTheSchoolRecordAndItsLevel() {
        val basic = basicProfile()
        assertEquals("S-0001", basic.studentUniqueId)
        assertEquals("Sara", text(basic, R.id.toolbarTitle))
        assertEquals("Al Noor International School", text(basic, R.id.etSchoolName))
        assertEquals("AN-2016-031", text(basic, R.id.etAcademicNumber))
        assertEquals("A", text(basic, R.id.etSection))
        assertEquals("Riyadh", text(basic, R.id.etCity))
        // Level and grade are polled rather than read once, unlike the fields above.
        waitForEquals("Primary") { text(basic, R.id.etLevel) }
        waitForEquals("Grade 2") { text(basic, R.id.etGrades) }
    }

    @Test
    fun profileUpdateWithCountryAndDateIsSentOnceThenLocked() {
        val basic = basicProfile()
        click(basic, R.id.studentProfileUpdate)
        val update = next(basic, StudentProfileUpdateActivity::class.java)
        // Waits for the first identity row before the form is read.
        row(update, 0)
        assertEquals("Female", update.findViewById<Spinner>(R.id.spnGender).selectedItem)
        typeInto(update, R.id.etStudentName, "Sarah")

        click(update, R.id.btnNationality)
        // Takes the started request so that the same intent opens the country list and later
        // carries its result back.
        val started = shadowOf(update).nextStartedActivityForResult
        val countries = launch(CountryListActivity::class.java, started.intent).get()
        val list = countries.findViewById<ListView>(R.id.listView)
        // Searching "arab" must narrow the list to exactly two items, the codes AE and SA in that
        // order.
        countries.findViewById<SearchView>(R.id.countrySearchView).setQuery("arab", false)
        waitFor { list.adapter.count == 2 }
        assertEquals(listOf("AE", "SA"), (0 until 2).map { list.adapter.getItem(it) })
        list.adapter.getView(0, null, list).performClick()
        // Robolectric does not route results between activities, so the country list's result code
        // and intent are handed to the form here.
        shadowOf(update).receiveResult(started.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertTrue(text(update, R.id.etCountryCode).contains("United Arab Emirates"))

        assertEquals("14/03/2016", text(update, R.id.txtDob))
        click(update, R.id.etDob)
        // The date picker is a popup window, found through the application's shadow rather than
        // the activity.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Two items back on the year wheel and one ahead on the month wheel turn 14/03/2016 into
        // 14/04/2014.
        turn(picker.findViewById(R.id.picker_year), -2)
        turn(picker.findViewById(R.id.picker_month), 1)
        tap(picker.findViewById(R.id.btn_confirm))
        assertEquals("14/04/2014", text(update, R.id.txtDob))

        click(update, R.id.btnDone)
        confirm()
        waitFor { update.isFinishing }
        val sara = kid("S-0001")
        assertEquals("Sarah", sara.get("student_name").asString)
        assertEquals("AE", sara.get("nationality").asString)
        // The spinner's Female reaches the server as F.
        assertEquals("F", sara.get("gender").asString)
        // The server stores the date month first with a time, so the 14/04/2014 chosen above
        // arrives as 04/14/2014 00:00:00.
        assertEquals("04/14/2014 00:00:00", sara.get("dob").asString)
        // The identity row was not edited, so the number it loaded with reaches the server as is.
        assertEquals("1122334455", sara.getAsJsonArray("identities")[0].asJsonObject.get("identity_number").asString)
        assertEquals(update.getString(R.string.StudentUpdateSuccessFemale), ShadowToast.getTextOfLatestToast())
        val stored = DataBaseRepository().getStudent("S-0001")
        assertEquals("AE", stored.nationality)
        // After the one allowed edit the local copy has canUpdate false.
        assertFalse(stored.canUpdate)

        // The edit was the one allowed: the form opens read-only now.
        click(basic, R.id.studentProfileUpdate)
        val again = next(basic, StudentProfileUpdateActivity::class.java)
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnDone).visibility)
        assertFalse(again.findViewById<View>(R.id.etStudentName).isFocusable)
        assertFalse(again.findViewById<View>(R.id.btnNationality).isEnabled)
    }

    @Test
    fun profileUpdateChecksIdentityRowsBeforeTheNames() {
        val basic = basicProfile()
        click(basic, R.id.studentProfileUpdate)
        val update = next(basic, StudentProfileUpdateActivity::class.java)
        row(update, 0)
        // Two presses with the new row still empty leave two rows and end with the EnterIdNumber
        // toast.
        click(update, R.id.btnAddId)
        click(update, R.id.btnAddId)
        assertEquals(update.getString(R.string.EnterIdNumber), ShadowToast.getTextOfLatestToast())
        assertEquals(2, identityRows(update).adapter!!.itemCount)
        click(update, R.id.btnDone)
        // Done with an empty identity row stops at the identities error before any name is
        // checked.
        assertEquals(update.getString(R.string.ErrorIdentities), dialogMessage())

        tap(row(update, 1).findViewById(R.id.idType))
        val types = update.findViewById<ListView>(R.id.listPicker)
        // Three identity types are offered, and position 2 is the passport number.
        assertEquals(3, types.adapter.count)
        types.performItemClick(null, 2, 2)
        val number = row(update, 1).findViewById<EditText>(R.id.etIdNumber)
        assertEquals("Passport Number", row(update, 1).findViewById<TextView>(R.id.idType).text.toString())
        // A two-character number is rejected, and the row's error text appears later, so it is
        // polled; Done must then show that same text word for word.
        number.setText("12")
        waitFor { row(update, 1).findViewById<TextView>(R.id.txtError).text.isNotEmpty() }
        val error = row(update, 1).findViewById<TextView>(R.id.txtError).text.toString()
        click(update, R.id.btnDone)
        assertEquals(error, dialogMessage())

        row(update, 1).findViewById<EditText>(R.id.etIdNumber).setText("P1234567")
        waitFor { row(update, 1).findViewById<TextView>(R.id.txtError).text.isEmpty() }
        // With the identity row now valid, an emptied second name is the next thing Done rejects,
        // which shows the identity rows are checked first.
        typeInto(update, R.id.etSecondName, "")
        click(update, R.id.btnDone)
        assertEquals(update.getString(R.string.ErrorFatherSecondName), dialogMessage())
        settle()
        // Nothing was sent, so the server still allows the one update.
        assertTrue(kid("S-0001").get("canUpdate").asBoolean)
    }

    /** Saves the contact form after its confirmation and waits for it to close. */
    private fun save(contact: Activity) {
        click(contact, R.id.btnDone)
        // Done must first ask the ConfirmData question; accepting it saves, and the form closes.
        assertEquals(contact.getString(R.string.ConfirmData), dialogMessage())
        confirm()
        waitFor { contact.isFinishing }
    }

    @Test
    fun contactLocationAloneThenMobileAndEmailAreSaved() {
        val basic = basicProfile()
        click(basic, R.id.studentContactUpdate)
        val contact = next(basic, StudentContactActivity::class.java)
        click(contact, R.id.studentLocationUpdate)
        // Peeks rather than takes, so next() can still open the location picker and the intent
        // stays at hand to deliver its result.
        val started = shadowOf(contact).peekNextStartedActivity()
        val picker = next(contact, BusStopLocation::class.java)
        waitFor { picker.address() == "2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia" } // the map at the kid's stop
        repeat(4) { picker.dragMap(-200f, -200f) } // south-east, about 1.2 km
        waitFor { picker.address() == "7590 King Fahd Road, Al Muruj, Riyadh, Saudi Arabia" }
        tap(picker.findViewById(R.id.btnSetLocationDone))
        // Hands the picker's result back to the contact form by hand, as Robolectric does not
        // route it.
        shadowOf(contact).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("7590 King Fahd Road, Al Muruj, Riyadh, Saudi Arabia", text(contact, R.id.etLocation))
        save(contact)
        val sara = kid("S-0001")
        assertEquals("7590 King Fahd Road, Al Muruj, Riyadh, Saudi Arabia", sara.get("student_location_name").asString)
        // Both coordinates are rounded to four decimals and joined with a comma and a space.
        assertEquals("24.7162, 46.6687", listOf("bus_stop_lat", "bus_stop_lng").joinToString { "%.4f".format(sara.get(it).asDouble) })
        // The local store keeps the latitude as a string, which must equal the server value in
        // string form.
        waitFor { DataBaseRepository().getStudent("S-0001").bus_stop_lat == sara.get("bus_stop_lat").asString }

        click(basic, R.id.studentContactUpdate)
        val again = next(basic, StudentContactActivity::class.java)
        typeInto(again, R.id.etMobile, "512345670")
        typeInto(again, R.id.etEmail, "sara.k@example.com")
        settle()
        assertEquals("", text(again, R.id.txtMobileError))
        save(again)
        // The second save sends the new mobile and email, and the stop latitude saved before stays
        // the same.
        assertEquals(listOf("512345670", "sara.k@example.com", sara.get("bus_stop_lat").asString),
            listOf("student_mobile", "student_email", "bus_stop_lat").map { kid("S-0001").get(it).asString })
        waitFor { DataBaseRepository().getStudent("S-0001").student_mobile == "512345670" }
    }

    @Test
    fun contactChecksMobileEmailAndDuplicates() {
        val basic = basicProfile()
        click(basic, R.id.studentContactUpdate)
        val contact = next(basic, StudentContactActivity::class.java)
        click(contact, R.id.btnDone)
        // With nothing entered, Done shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())

        // The mobile is checked as it is typed: a first digit other than 5 and a length other than
        // nine each show their error at once.
        typeInto(contact, R.id.etMobile, "412345678")
        assertEquals(contact.getString(R.string.ErrorMobileStart5), text(contact, R.id.txtMobileError))
        typeInto(contact, R.id.etMobile, "51234567")
        assertEquals(contact.getString(R.string.ErrorMobile9Digits), text(contact, R.id.txtMobileError))
        typeInto(contact, R.id.etMobile, "511111112")
        // A well-formed number that the server reports as used shows this message once the answer
        // arrives.
        waitFor { text(contact, R.id.txtMobileError) == "This mobile is already used" }
        click(contact, R.id.btnDone)
        assertEquals("This mobile is already used", dialogMessage())

        typeInto(contact, R.id.etEmail, "sara@school")
        assertEquals(contact.getString(R.string.ErrorEmailIncorrect), text(contact, R.id.txtEmailError))
        settle()
        // None of the rejected mobiles reached the server, which still holds an empty mobile for
        // the kid.
        assertEquals("", kid("S-0001").get("student_mobile").asString)
    }

    @Test
    fun kidPictureIsUploadedAndStored() {
        val basic = basicProfile()
        click(basic, R.id.imgStudentPic)
        val pic = next(basic, ProfilePicActivity::class.java)
        click(pic, R.id.txtEdit)
        // The edit button asks for content with ACTION_GET_CONTENT, and the test answers with a
        // temporary file.
        val chooser = shadowOf(pic).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        // Sixty-four bytes of filler are enough, since only the upload and the stored link are
        // checked.
        val file = File.createTempFile("sara", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(pic).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { kid("S-0001").get("student_profile_image").asString.isNotEmpty() }
        val url = kid("S-0001").get("student_profile_image").asString
        // The link the server gives the uploaded picture must end up on the server kid and then in
        // the local store.
        assertTrue(url.contains("/images/kid-1"))
        waitFor { DataBaseRepository().getStudent("S-0001").student_profile_image == url }
    }
}
