/*
 * Robolectric tests of the parent's sign-in: the splash screen's choice of next screen and the
 * extras it passes on, sign-in with password and code, registering and resetting a password,
 * resending the code, the second-device sheet, and each mistake's message. Top-level helpers post
 * JSON straight to the server at the calltech.baseUrl system property. That lets a test act as a
 * second phone with its own token and ask whether that token must log out. Inside the class,
 * enterMobile, enterCode and newPassword drive one SigninActivity through its steps in that order,
 * each waiting for the next field.
 */
package android.calltech.com.activities.signin

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** A call to the school server's stand-in as another phone would make it; answers the status and body. */
internal fun post(path: String, body: String, token: String? = null): Pair<Int, String> {
    // The URL is the property followed directly by the path, with no separator added.
    val c = URL(System.getProperty("calltech.baseUrl") + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    // The Authorization header is sent only when a token is given.
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    c.outputStream.use { it.write(body.toByteArray()) }
    val code = c.responseCode
    // Codes below 400 are read from the input stream and others from the error stream; a null
    // stream gives an empty body.
    return code to ((if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: "")
}

/** The sample parent signs in on a second phone (with the code the server sends it); answers that phone's token. */
internal fun signInOnAnotherPhone(): String {
    // The sample number is sent with the +966 prefix added in front.
    val mobile = "+966" + AppTest.PARENT_MOBILE
    // The login needs the code the server generated for this mobile, so a code is requested first
    // and read back with lastOtp.
    post("Authentication/ParentSendOtp", """{"mobile":"$mobile"}""")
    val answer = post("Authentication/ParentLogin", """{"mobile":"$mobile","password":"${AppTest.PARENT_PASSWORD}",""" +
        """"device_unique_id":"second-phone","otp":"${AppTest.server.lastOtp(mobile)}"}""").second
    // Throws if the answer has no data.token, as when the login is refused.
    return JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["token"].asString
}

/** Whether that phone may stay signed in: the server's device check does not ask it to log out. */
internal fun signedIn(token: String) =
    !JsonParser.parseString(post("validateDevice", "{}", token).second).asJsonObject["isLogOutNeeded"].asBoolean

class SignInTest : AppTest() {

    private val app get() = AppDelegate.instance

    private fun done(a: Activity) = tap(a.findViewById(R.id.btnDone))
    private fun shows(a: Activity, id: Int) = a.findViewById<View?>(id) != null

    /** The sign-in screen with [mobile] sent, waiting for the next step ([next]) to show. */
    private fun enterMobile(mobile: String, next: Int): SigninActivity {
        val signin = launch(SigninActivity::class.java).get()
        typeInto(signin, R.id.etMobile, mobile)
        done(signin)
        waitFor { shows(signin, next) }
        return signin
    }

    /** Types the code the server sent to [mobile] and presses Done. */
    private fun enterCode(signin: Activity, mobile: String) {
        waitFor { server.lastOtp(mobile) != null }
        typeInto(signin, R.id.etOtp, server.lastOtp(mobile)!!)
        done(signin)
    }

    private fun newPassword(signin: Activity, password: String, confirmation: String = password) {
        typeInto(signin, R.id.etPassword, password)
        typeInto(signin, R.id.etConfirmPassword, confirmation)
        done(signin)
    }

    /** Runs [action] and answers the message of the dialog it shows. */
    private fun message(action: () -> Unit): String {
        // Counting dialogs first makes the wait below end only on a dialog the action opened, not
        // on an earlier one.
        val shown = ShadowDialog.getShownDialogs().size
        action()
        waitFor { ShadowDialog.getShownDialogs().size > shown }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun user(id: Int): JsonObject =
        server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["user_id"].asInt == id }

    private fun splash(extras: Intent.() -> Unit): Intent {
        val splash = launch(SplashActivity::class.java, Intent().apply(extras)).get()
        // Six seconds of looper time let the splash's delayed hand-off run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val started = shadowOf(splash).nextStartedActivity
        // Every call requires the splash to open the main screen; the returned intent is checked
        // for the extras passed on.
        assertEquals(ParentMainActivity::class.java.name, started.component!!.className)
        return started
    }

    @Test
    fun splashWithoutTokenOpensSignIn() {
        val splash = launch(SplashActivity::class.java).get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(SigninActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashWithTokenOpensMainScreenAndReportsTheOpenedNotification() {
        signIn()
        val main = splash {
            putExtra("notification_id", 2); putExtra("notification_action_id", 2)
            putExtra("launch_screen", "HOME"); putExtra("notification_category", "exit")
            putExtra("student_unique_id", "S-0002")
        }
        // The splash renames extras: launch_screen becomes launchScreen and student_unique_id
        // becomes StudentUniqueId.
        assertEquals("HOME", main.getStringExtra("launchScreen"))
        assertEquals("exit", main.getStringExtra("notification_category"))
        assertEquals("S-0002", main.getStringExtra("StudentUniqueId"))
        // Opening with notification 2 posts a receipt for it, and the server marks it seen.
        waitFor { server.state.getAsJsonArray("receipts").any { it.asJsonObject["noti_id"].asInt == 2 } }
        val seen = server.state.getAsJsonArray("notifications").map { it.asJsonObject }.first { it["noti_id"].asInt == 2 }
        waitFor { seen["seen"].asBoolean }
    }

    @Test
    fun splashPassesOnOnlyTheExtrasItsScreenTakes() {
        // A saved token alone is enough for the splash to open the main screen, with no sign-in.
        app.addStringToPref(Constants.KEY_AUTH_TOKEN, "saved-token")
        val bare = splash { putExtra("student_unique_id", "S-0001") }
        // Without launch_screen the screen defaults to HOME and the category to an empty string.
        assertEquals("HOME", bare.getStringExtra("launchScreen"))
        assertEquals("", bare.getStringExtra("notification_category"))
        val list = splash { putExtra("launch_screen", "NOTIFICATION"); putExtra("notification_category", "present"); putExtra("student_unique_id", "S-0001") }
        assertEquals("present", list.getStringExtra("notification_category"))
        // NOTIFICATION keeps the category but drops the student id.
        assertFalse(list.hasExtra("StudentUniqueId"))
        val profile = splash { putExtra("launch_screen", "STUDENTPROFILE"); putExtra("student_unique_id", "S-0001") }
        // STUDENTPROFILE passes no extras at all, and with no notification_id given no receipt is
        // posted.
        assertNull(profile.extras)
        assertTrue(server.state.getAsJsonArray("receipts").isEmpty)
    }

    @Test
    fun knownParentSignsInWithPasswordAndCode() {
        val main = signIn()
        assertTrue(app.isAuthToken)
        assertTrue(app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))
        assertEquals("Khalid", app.getStringFromPref(Constants.USER_NAME))
        assertEquals(101, app.getIntFromPref(Constants.USER_ID))
        assertEquals("U-101-7F3A", Realm.getDefaultInstance().where(tblUser::class.java).findFirst()!!.user_unique_id)
        assertTrue(main.javaClass.name.endsWith("ParentMainActivity"))
    }

    @Test
    fun newParentGetsACodeAndRegistersAPassword() {
        // A mobile whose server user has no password goes straight to the code step, not the
        // password step.
        val signin = enterMobile("500000002", R.id.etOtp)
        enterCode(signin, "500000002")
        waitFor { shows(signin, R.id.etConfirmPassword) }
        newPassword(signin, "Fahad#2025")
        waitFor { shadowOf(signin).peekNextStartedActivity() != null }
        next(signin, ParentMainActivity::class.java)
        // The chosen password is written to user 102 on the server, and that user's id and name
        // are saved locally.
        assertEquals("Fahad#2025", user(102)["password"].asString)
        assertEquals(102, app.getIntFromPref(Constants.USER_ID))
        assertEquals("Fahad", app.getStringFromPref(Constants.USER_NAME))
        assertTrue(app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))
    }

    @Test
    fun forgottenPasswordIsResetWithACode() {
        // A mobile with a password goes to the password step, and the forgot link switches it to
        // the code step.
        val signin = enterMobile(PARENT_MOBILE, R.id.etPassword)
        tap(signin.findViewById(R.id.txtForgotPassword))
        waitFor { shows(signin, R.id.etOtp) }
        enterCode(signin, PARENT_MOBILE)
        waitFor { shows(signin, R.id.etConfirmPassword) }
        newPassword(signin, "Khalid#2025")
        waitFor { shadowOf(signin).peekNextStartedActivity() != null }
        next(signin, ParentMainActivity::class.java)
        assertEquals("Khalid#2025", user(101)["password"].asString)
    }

    @Test
    fun codeIsResentOnlyAfterTheCountdown() {
        val signin = enterMobile("500000002", R.id.etOtp)
        waitFor { server.lastOtp("500000002") != null }
        val first = server.lastOtp("500000002")
        val resend = signin.findViewById<View>(R.id.tbResendOTP)
        // A tap within the countdown sends nothing, so the last code stays the same.
        tap(resend)
        settle()
        assertEquals(first, server.lastOtp("500000002"))
        // After 31 seconds of looper time the resend is allowed, and the new code must differ from
        // the first.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        tap(resend)
        waitFor { server.lastOtp("500000002") != first }
        enterCode(signin, "500000002")
        waitFor { shows(signin, R.id.etConfirmPassword) }
    }

    @Test
    fun secondDeviceMeetsTheMultipleDeviceSheet() {
        // The other phone signs in first, so this sign-in meets the multiple-device sheet after
        // the code.
        val otherPhone = signInOnAnotherPhone()
        val signin = enterMobile(PARENT_MOBILE, R.id.etPassword)
        typeInto(signin, R.id.etPassword, PARENT_PASSWORD)
        done(signin)
        waitFor { shows(signin, R.id.etOtp) }
        enterCode(signin, PARENT_MOBILE)
        val sheet = BottomSheetBehavior.from(signin.findViewById<View>(R.id.sheet_multiple_devices))
        waitFor { sheet.state == BottomSheetBehavior.STATE_EXPANDED }

        tap(signin.findViewById(R.id.btnUpgradeNow))
        val upgrade = shadowOf(signin).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, upgrade.component!!.className)
        // Upgrading opens the subscribe screen with slider priority 6 and leaves this phone signed
        // out.
        assertEquals(6, upgrade.getIntExtra(Constants.SLIDER_PRIORITY_ID, 0))
        assertFalse(app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))

        // Signing in anyway opens the main screen and ends the other phone's session, which the
        // server's device check then reports.
        tap(signin.findViewById(R.id.btnLoginNow))
        next(signin, ParentMainActivity::class.java)
        assertTrue(app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))
        waitFor { !signedIn(otherPhone) }
    }

    @Test
    fun signInMistakesShowTheirMessage() {
        val signin = launch(SigninActivity::class.java).get()
        // Done with no mobile, then with a mobile the server does not know, each shows its
        // message, and the password field never appears.
        assertEquals(signin.getString(R.string.enter_user_mobile), message { done(signin) })
        typeInto(signin, R.id.etMobile, "599999999")
        assertEquals(signin.getString(R.string.login_error_msg), message { done(signin) })
        assertFalse(shows(signin, R.id.etPassword))

        val known = enterMobile(PARENT_MOBILE, R.id.etPassword)
        assertEquals(known.getString(R.string.enter_password), message { done(known) })
        typeInto(known, R.id.etPassword, "Parent#2023")
        // A wrong password is refused before any code is sent, and no screen is started.
        assertEquals(known.getString(R.string.login_error_password_msg), message { done(known) })
        assertNull(server.lastOtp(PARENT_MOBILE))
        assertNull(shadowOf(known).peekNextStartedActivity())
    }

    @Test
    fun codeAndNewPasswordMistakesShowTheirMessage() {
        val signin = enterMobile("500000002", R.id.etOtp)
        waitFor { server.lastOtp("500000002") != null }
        val code = server.lastOtp("500000002")!!
        // Dropping the first character gives a code one character too short.
        typeInto(signin, R.id.etOtp, code.substring(1))
        assertEquals(signin.getString(R.string.login_error_otp_msg), message { done(signin) })
        // This wrong code of full length is chosen so it can never equal the real one.
        typeInto(signin, R.id.etOtp, if (code == "000000") "111111" else "000000")
        assertEquals(signin.getString(R.string.login_error_otp_msg), message { done(signin) })
        // A refused code clears the field.
        assertEquals("", signin.findViewById<TextView>(R.id.etOtp).text.toString())

        enterCode(signin, "500000002")
        waitFor { shows(signin, R.id.etConfirmPassword) }
        // A seven-character password fails the length check, and entries that differ fail the
        // match check.
        assertEquals(signin.getString(R.string.enter_password_length), message { newPassword(signin, "Fahad#1") })
        assertEquals(signin.getString(R.string.login_error_password_mismatch_msg), message { newPassword(signin, "Fahad#2025", "Fahad#2026") })
        // Neither refused password reaches the server, so user 102's password stays JSON null and
        // the app is not marked signed in.
        assertTrue(user(102)["password"].isJsonNull)
        assertNotEquals(true, app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))
    }
}
