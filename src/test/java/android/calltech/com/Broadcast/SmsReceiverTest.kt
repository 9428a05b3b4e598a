/*
 * Tests how SMS Retriever broadcasts reach the sign-in and OTP screens. The test raises these
 * broadcasts from the app itself. The sign-in test walks mobile, password and OTP steps, then
 * fires an SMS carrying the code the server last issued and checks that the field fills and
 * sign-in completes. Other tests check that only the first SMS is read, that the OTP screen fills
 * in the code, submits it and returns it, and how the bare receiver maps each status to a
 * callback. A shadow reports Play services as present, and class-level hooks save the server URL
 * properties and restore them afterwards.
 */
package android.calltech.com.Broadcast

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.profile.OTPVerificationActivity
import android.calltech.com.activities.signin.OtpReceivedInterface
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.launcher.AppDelegate
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A phone with Play services, which the sign-in and OTP screens need to listen for the SMS. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Always reports success, so the screens take the path that starts SMS listening.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * Applies the shadow to every test in this class only.
 */
@Config(shadows = [PlayServicesPresent::class])
class SmsReceiverTest : AppTest() {

    companion object {
        // The shadow gives this class its own sandbox and so its own server stand-in, which points the
        // app's server settings at itself: they are handed back to the other classes' server after.
        private val settings = HashMap<String, String?>()

        /**
         * Records each property's value before any test, including null when it was unset.
         */
        @BeforeClass @JvmStatic
        fun keepSettings() = listOf("calltech.baseUrl", "calltech.baseUrlV2", "calltech.baseGoogleApiUrl", "calltech.baseInvoiceUrl")
            .forEach { settings[it] = System.getProperty(it) }

        @AfterClass @JvmStatic
        fun restoreSettings() {
            // Stops this class's server before its settings are replaced.
            server.stop()
            // A property that was unset before is cleared rather than set to null, which
            // System.setProperty does not accept.
            settings.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    /**
     * Broadcasts the retriever intent from the application with the given status and message; the
     * message extra may be null.
     */
    private fun sms(status: Int, message: String? = null) = RuntimeEnvironment.getApplication().also {
        shadowOf(it).grantPermissions(SmsRetriever.SEND_PERMISSION) // held by Play services, which sends it
    }.sendBroadcast(
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))

    /**
     * Goes through mobile, then password, and waits until the OTP field exists and the server has
     * issued a code for the parent's number, so callers can read that code.
     */
    private fun otpScreen(): SigninActivity {
        val signin = launch(SigninActivity::class.java).get()
        typeInto(signin, R.id.etMobile, PARENT_MOBILE)
        tap(signin.findViewById(R.id.btnDone))
        waitFor { signin.findViewById<View?>(R.id.etPassword) != null }
        typeInto(signin, R.id.etPassword, PARENT_PASSWORD)
        tap(signin.findViewById(R.id.btnDone))
        waitFor { signin.findViewById<View?>(R.id.etOtp) != null && server.lastOtp(PARENT_MOBILE) != null }
        return signin
    }

    /** Signs in with the code that the SMS fills in; returns the code. */
    private fun signInBySms(): String {
        val signin = otpScreen()
        val code = server.lastOtp(PARENT_MOBILE)!!
        // The code sits inside longer text with a hash line after it; the field must end up
        // holding exactly the code.
        sms(CommonStatusCodes.SUCCESS, "<#> 2024 Calltech: your verification code is $code\nFA+9qCX9VSu")
        waitFor { signin.findViewById<EditText>(R.id.etOtp).text.toString() == code }
        tap(signin.findViewById(R.id.btnDone))
        // Sign-in is done once the screen has started ParentMainActivity.
        waitFor { shadowOf(signin).peekNextStartedActivity()?.component?.className == ParentMainActivity::class.java.name }
        return code
    }

    @Test
    fun signInTakesTheCodeFromTheSms() {
        signInBySms()
        assertTrue(AppDelegate.instance.isAuthToken)
    }

    @Test
    fun onlyTheFirstSmsIsReadAndAMessageWithoutACodeLeavesTheField() {
        val signin = otpScreen()
        // Its digits are split by spaces, so it holds no whole code and the field stays empty.
        sms(CommonStatusCodes.SUCCESS, "Calltech: your code 12 34 56 expires soon")
        settle()
        // This one holds a code, but it comes after the first SMS was already read, so it is
        // ignored.
        sms(CommonStatusCodes.SUCCESS, "Calltech: your verification code is 482913")
        settle()
        assertEquals("", signin.findViewById<EditText>(R.id.etOtp).text.toString())
    }

    @Test
    fun otpScreenFillsAndSubmitsTheCode() {
        val signInCode = signInBySms()
        val otp = launch(OTPVerificationActivity::class.java).get()
        // Waits for the new code that the OTP screen asked the server to send.
        waitFor { server.lastOtp(PARENT_MOBILE) != signInCode } // the screen has the server send a new code
        waitFor { otp.findViewById<View>(R.id.animationView).visibility == View.GONE } // and has its answer
        val code = server.lastOtp(PARENT_MOBILE)!!
        // Different wording from the sign-in SMS, so the screen must pull out the code itself; it
        // then finishes with RESULT_OK and the code under "VERIFIED_OTP".
        sms(CommonStatusCodes.SUCCESS, "Your wallet withdrawal code is $code.")
        waitFor { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertEquals(code, shadowOf(otp).resultIntent.getStringExtra("VERIFIED_OTP"))
    }

    @Test
    fun receiverPassesOnTheMessageOrTheTimeout() {
        val seen = ArrayList<String?>()
        val receiver = SMSBroadcastReceiver()
        receiver.setOnOtpListeners(object : OtpReceivedInterface {
            override fun onOtpReceived(otp: String?) { seen.add(otp) }
            override fun onOtpTimeout() { seen.add("timeout") }
        })
        val context = RuntimeEnvironment.getApplication()
        for ((status, message) in listOf(CommonStatusCodes.SUCCESS to "code 482913", CommonStatusCodes.TIMEOUT to null,
                CommonStatusCodes.INTERNAL_ERROR to "ignored")) {
            receiver.onReceive(context, Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
        }
        // SUCCESS passes on the whole message text, not just the code; TIMEOUT becomes "timeout";
        // INTERNAL_ERROR causes no callback, so two entries remain.
        assertEquals(listOf("code 482913", "timeout"), seen)
    }
}
