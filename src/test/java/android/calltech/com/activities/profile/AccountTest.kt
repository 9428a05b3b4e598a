/*
 * Tests the parent's account screens: masked values, and changes to name, mobile, password and
 * picture. Each flow starts at the profile tab, goes through My Account to a change screen, and
 * ends by checking the fake server's user 101, the string prefs and the Realm user row.
 * Confirmation and error messages are read from the newest AlertDialog, so a check fails when a
 * sheet or other dialog is the newest.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.fragments.tabs.profileTab
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class AccountTest : AppTest() {

    /**
     * Parent 101 as the fake server holds it.
     */
    private fun user() = server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("user_id").asInt == 101 }
    private fun pref(key: String) = AppDelegate.instance.getStringFromPref(key)
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * The cast fails when the newest dialog is not an AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    private fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

    /** Signs in and opens the profile tab's row [row]; returns the main screen. */
    private fun fromProfileTab(row: Int): Activity {
        val (main, tab) = profileTab()
        tap(tab.findViewById(row))
        return main
    }

    private fun account() = next(fromProfileTab(R.id.relProfile), MyAccountActivity::class.java)

    /** Types the code and then the password into ChangeMobileActivity's two sheets. */
    private fun verify(otp: String, password: String) {
        // Each lookup takes the newest dialog, so the password sheet must be the newest one once
        // the code is accepted.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etAuthOtp).setText(otp)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnProceed).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etAuthPassword).setText(password)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnProceedPassword).performClick()
    }

    @Test
    fun maskedMobileAndIdentityShowTheMessageInsteadOfTheChangeScreen() {
        // The server already holds a masked identity before sign-in.
        user().addProperty("user_identity", "10xxxxxx89")
        val main = fromProfileTab(R.id.relProfile)
        // Masks the stored mobile locally after sign-in, before the account screen reads it.
        DataBaseRepository().updateUserMobile("5xxxxxx01")
        val account = next(main, MyAccountActivity::class.java)
        // Masked values are replaced by fixed messages instead of being shown.
        assertEquals(account.getString(R.string.maarif_user_mobile), account.findViewById<TextView>(R.id.txtMobile).text.toString())
        assertEquals(account.getString(R.string.maarif_user_identity), account.findViewById<TextView>(R.id.txtNID).text.toString())
        click(account, R.id.viewMobile)
        assertEquals(account.getString(R.string.maarif_mobile_update), dialogMessage())
        click(account, R.id.viewNID)
        assertEquals(account.getString(R.string.maarif_user_identity_update), dialogMessage())
        // Neither masked row opens a change screen.
        assertNull(shadowOf(account).nextStartedActivity)
    }

    @Test
    fun changeNameSendsTheFourPartsAndStoresThem() {
        val account = account()
        assertTrue(account.findViewById<TextView>(R.id.txtUserName).text.startsWith("Khalid Saad Ali Alharbi"))
        assertEquals("500000001", account.findViewById<TextView>(R.id.txtMobile).text.toString())
        assertEquals("1023456789", account.findViewById<TextView>(R.id.txtNID).text.toString())
        click(account, R.id.viewName)
        val change = next(account, ChangeNameActivity::class.java)
        assertEquals("Khalid", change.findViewById<EditText>(R.id.etEntry).text.toString())
        typeInto(change, R.id.etEntry, "Khaled")
        typeInto(change, R.id.etSecondNameEntry, "Saud")
        // An empty third name is allowed; only the second name is required.
        typeInto(change, R.id.etThirdNameEntry, "")
        typeInto(change, R.id.etFourthNameEntry, "Alotaibi")
        click(change, R.id.done)
        confirm()
        waitFor { change.isFinishing }

        // The server stores all four parts, with the third as an empty string.
        assertEquals(listOf("Khaled", "Saud", "", "Alotaibi"), listOf("first_name", "second_name", "third_name", "fourth_name").map { user().get(it).asString })
        // The first name is kept under USER_NAME and the fourth under its own key.
        assertEquals("Khaled", pref(Constants.USER_NAME))
        assertEquals("Alotaibi", pref(Constants.FOURTH_NAME))
        // The stored full name keeps a gap where the empty third name was, so runs of whitespace
        // are collapsed before comparing.
        assertEquals("Khaled Saud Alotaibi", DataBaseRepository().getUser().user_name!!.replace(Regex("\\s+"), " ").trim())
    }

    @Test
    fun changeNameRefusesAnEmptySecondName() {
        val account = account()
        click(account, R.id.viewName)
        val change = next(account, ChangeNameActivity::class.java)
        typeInto(change, R.id.etSecondNameEntry, "")
        click(change, R.id.done)
        assertEquals(change.getString(R.string.enter_correct_detial), dialogMessage())
        settle()
        // The refusal sent nothing, and the server's second name is unchanged.
        assertEquals("Saad", user().get("second_name").asString)
    }

    @Test
    fun changeMobileWithCodeAndPasswordStoresTheNewNumber() {
        val account = account()
        click(account, R.id.viewMobile)
        val change = next(account, ChangeMobileActivity::class.java)
        // The number is typed in Arabic-Indic digits and saved as the ASCII digits 512345678.
        typeInto(change, R.id.etMobile, "٥١٢٣٤٥٦٧٨") // typed with Arabic digits
        click(change, R.id.done)
        // The code goes to the current PARENT_MOBILE, not to the new number.
        waitFor { server.lastOtp(PARENT_MOBILE) != null }
        verify(server.lastOtp(PARENT_MOBILE)!!, PARENT_PASSWORD)
        waitFor { change.isFinishing }

        assertEquals("512345678", user().get("mobile").asString)
        assertEquals("512345678", pref(Constants.USER_MOBILE))
        assertEquals("512345678", DataBaseRepository().getUser().mobile)
        assertEquals(change.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changeMobileRefusesShortNumbersCodesAndWrongAnswers() {
        val account = account()
        click(account, R.id.viewMobile)
        val change = next(account, ChangeMobileActivity::class.java)
        // Eight digits are refused on the screen, and no code is sent.
        typeInto(change, R.id.etMobile, "51234567")
        click(change, R.id.done)
        assertEquals(change.getString(R.string.check_mobile), dialogMessage())
        settle()
        assertNull(server.lastOtp(PARENT_MOBILE))

        typeInto(change, R.id.etMobile, "512345678")
        click(change, R.id.done)
        waitFor { server.lastOtp(PARENT_MOBILE) != null }
        // The screen refuses a five-digit code.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etAuthOtp).setText("12345")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnProceed).performClick()
        assertEquals(change.getString(R.string.login_error_otp_msg), dialogMessage())

        // Each retry asks for a new code.
        click(change, R.id.done)
        waitFor { server.lastOtp(PARENT_MOBILE) != null }
        // The code is right and the password is wrong.
        verify(server.lastOtp(PARENT_MOBILE)!!, "Wrong#2024")
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && dialogMessage() == change.getString(R.string.login_error_password_msg) }

        click(change, R.id.done)
        waitFor { server.lastOtp(PARENT_MOBILE) != null }
        val otp = server.lastOtp(PARENT_MOBILE)!!
        // Chooses a six-digit code that differs from the one sent.
        verify(if (otp == "000000") "111111" else "000000", PARENT_PASSWORD)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && dialogMessage() == change.getString(R.string.login_error_otp_msg) }
        // No failed attempt changed the mobile, and the screen stays open.
        assertEquals("500000001", user().get("mobile").asString)
        assertTrue(!change.isFinishing)
    }

    @Test
    fun changePasswordSendsTheNewPassword() {
        val main = fromProfileTab(R.id.relChangePassword)
        val reset = next(main, ResetPasswordActivity::class.java)
        typeInto(reset, R.id.etoldPassword, PARENT_PASSWORD)
        typeInto(reset, R.id.etNewPassword, "Garden#2025")
        typeInto(reset, R.id.etConfirmNewPassword, "Garden#2025")
        click(reset, R.id.btnResetPassword)
        waitFor { reset.isFinishing }
        assertEquals("Garden#2025", user().get("password").asString)
        assertEquals(reset.getString(R.string.success_reset_password), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changePasswordChecksLengthMatchAndTheOldPassword() {
        val main = fromProfileTab(R.id.relChangePassword)
        val reset = next(main, ResetPasswordActivity::class.java)
        typeInto(reset, R.id.etoldPassword, PARENT_PASSWORD)
        // Seven characters breaks the length rule.
        typeInto(reset, R.id.etNewPassword, "Short#7")
        typeInto(reset, R.id.etConfirmNewPassword, "Short#7")
        click(reset, R.id.btnResetPassword)
        assertEquals(reset.getString(R.string.enter_password_length), dialogMessage())

        // The new password and its confirmation differ.
        typeInto(reset, R.id.etConfirmNewPassword, "Garden#2026")
        typeInto(reset, R.id.etNewPassword, "Garden#2025")
        click(reset, R.id.btnResetPassword)
        assertEquals(reset.getString(R.string.check_mismatch_password), dialogMessage())

        typeInto(reset, R.id.etoldPassword, "Wrong#2024")
        typeInto(reset, R.id.etConfirmNewPassword, "Garden#2025")
        click(reset, R.id.btnResetPassword)
        // Only the server can tell that the old password is wrong, so the message is waited for.
        waitFor { dialogMessage() == reset.getString(R.string.fail_reset_password) }
        assertEquals(PARENT_PASSWORD, user().get("password").asString)
        typeInto(reset, R.id.etNewPassword, "")
        // Emptying the new password disables the button.
        assertFalse(reset.findViewById<View>(R.id.btnResetPassword).isEnabled)
    }

    /** Picks [file] through the image picker that [pic] opens. */
    private fun pick(pic: Activity, file: File) {
        click(pic, R.id.txtEdit)
        // The edit label starts the picker for a result; the answer returns the file's Uri with
        // RESULT_OK.
        val picker = shadowOf(pic).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(pic).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * createTempFile adds characters after the name, and the file holds 64 bytes counting up from
     * 0.
     */
    private fun picture(name: String) = File.createTempFile(name, ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    @Test
    fun parentPictureIsUploadedStoredAndDeleted() {
        val account = account()
        click(account, R.id.imgUserPic)
        val pic = next(account, ProfilePicActivity::class.java)
        // Delete is hidden while the parent has no picture.
        assertEquals(View.GONE, pic.findViewById<View>(R.id.imgDelete).visibility)
        pick(pic, picture("parent"))
        waitFor { !pref(Constants.USER_PROFILE_PIC).isNullOrEmpty() }
        val url = user().get("user_profile_image").asString
        assertTrue(url.contains("/images/user-101"))
        assertEquals(url, pref(Constants.USER_PROFILE_PIC))
        // The uploaded url is stored in the prefs and in the Realm user.
        assertEquals(url, DataBaseRepository().getUser().user_profile_image)

        click(account, R.id.imgUserPic)
        val again = next(account, ProfilePicActivity::class.java)
        // The second opening has a picture, so delete is offered.
        click(again, R.id.imgDelete)
        confirm()
        // Deleting sets the url to an empty string, both locally and on the server.
        waitFor { DataBaseRepository().getUser().user_profile_image == "" }
        assertEquals("", user().get("user_profile_image").asString)
    }

    @Test
    fun aPictureOpenedWithoutUpdateRightsCannotBeChanged() {
        // canUpdateImage false opens the picture read-only.
        val intent = Intent(AppDelegate.instance, ProfilePicActivity::class.java)
            .putExtra("imageUrl", "http://127.0.0.1:1/images/driver.jpg").putExtra("canUpdateImage", false)
        val pic = launch(ProfilePicActivity::class.java, intent).get()
        assertEquals(View.GONE, pic.findViewById<View>(R.id.txtEdit).visibility)
        assertEquals(View.GONE, pic.findViewById<View>(R.id.imgDelete).visibility)
    }
}
