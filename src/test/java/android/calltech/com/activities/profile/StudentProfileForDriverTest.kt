/*
 * Robolectric test of a driver removing a kid from the kids they drive, from the kid's profile
 * screen. It signs in, opens the kid's row and then the student header to reach
 * StudentProfileForDriverActivity. It then cancels the removal once and confirms it once. After
 * each step it checks the server's drivers array through nasserDriven and, at the end, the local
 * Realm kids through storedKids.
 */
package android.calltech.com.activities.profile

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.realm.tblKids
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StudentProfileForDriverTest : AppTest() {

    /**
     * True while the studentsAccepted array of the driver with driver_id 3 in the server state
     * contains 4; first throws if no driver has that id.
     */
    private fun nasserDriven() = server.state.getAsJsonArray("drivers").map { it.asJsonObject }
        .first { it.get("driver_id").asInt == 3 }.getAsJsonArray("studentsAccepted").map { it.asInt }.contains(4)
    /**
     * Each call reads the default Realm afresh and lists the student_unique_id of every stored
     * tblKids row.
     */
    private fun storedKids() = Realm.getDefaultInstance().where(tblKids::class.java).findAll().map { it.student_unique_id }

    @Test
    fun aDriverRemovesAKidAfterConfirming() {
        server.state.getAsJsonArray("notifications").forEach { it.asJsonObject.addProperty("seen", true) }
        val main = signIn()
        val kids = main.findViewById<RecyclerView>(R.id.kidsRecyclerView)
        waitFor { kids.adapter?.itemCount == 4 }
        kids.scrollToPosition(3)
        waitFor { (0 until kids.childCount).any { kids.getChildAt(it).findViewById<TextView>(R.id.txtStudentName).text.startsWith("Nasser") } }
        tap((0 until kids.childCount).map { kids.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtStudentName).text.startsWith("Nasser") }.findViewById(R.id.txtStudentName))
        // Discards every activity the row tap started, so next() below picks up the one started by
        // the header tap.
        while (org.robolectric.Shadows.shadowOf(main).nextStartedActivity != null) Unit
        tap(main.findViewById(R.id.layout_student_header))
        val profile = next(main, StudentProfileForDriverActivity::class.java)
        assertTrue(profile.findViewById<TextView>(R.id.toolbarTitle).text.startsWith("Nasser"))
        waitForEquals("Primary") { profile.findViewById<TextView>(R.id.etLevel).text.toString() }
        waitForEquals("Grade 5") { profile.findViewById<TextView>(R.id.etGrades).text.toString() }

        tap(profile.findViewById(R.id.txtRemoveStudent))
        // Cancelling with the negative button must leave the driver's link to the kid on the
        // server.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        settle()
        assertTrue(nasserDriven())

        tap(profile.findViewById(R.id.txtRemoveStudent))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor { profile.isFinishing }
        assertTrue(!nasserDriven())
        // Only the text before the first {{ in the resource is compared, so a filled-in
        // placeholder does not break the match; with no {{ the whole string is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(profile.getString(R.string.deauthorize_success_toast).substringBefore("{{")))
        waitFor { "S-0004" !in storedKids() }
        // Four kids were listed before the removal, so three remain.
        assertEquals(3, storedKids().size)
    }
}
