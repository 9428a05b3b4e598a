/*
 * Verifies a one-time code sent by SMS to the mobile number stored for the current user. It then
 * returns to the caller with RESULT_OK and the code, or with RESULT_CANCELED when the user goes
 * back. onCreate requests a code through sendOtp and starts a 30-second resend countdown. When
 * Play services are present, it also registers an SMS Retriever receiver that fills the code field
 * when a message arrives. Typing or filling six characters triggers btnProcess, which checks the
 * code with Firebase phone auth or with the backend, depending on the loginMode that sendOtp sets.
 * Fields such as mobile, otpTrial and resendOtp carry state from the send step to the check step,
 * so a code must be sent before it can be checked.
 */
package android.calltech.com.activities.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.calltech.com.Broadcast.SMSBroadcastReceiver
import android.calltech.com.R
import android.calltech.com.activities.signin.OtpReceivedInterface
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityOtpverificationBinding
import android.calltech.com.model.MobileModel
import android.calltech.com.model.OTPModel
import android.calltech.com.model.Result
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Every handler, timer tick and callback here touches binding, so binding must be set in onCreate
 * before any of them runs.
 */
class OTPVerificationActivity : BaseActivity(), OtpReceivedInterface {
    /*region Constant*/
    companion object
    /*endregion */

    /*region Variables*/
    private lateinit var binding: ActivityOtpverificationBinding
    /**
     * Chooses both the send path in sendOtp and the check path in btnProcess; it is null until the
     * first sendOtp sets it.
     */
    var loginMode: SigninActivity.LoginModeAvailable? = null
    var code = 0
    var canResendOtp = false
    var userIdd = 0
    var mobile: String? = ""
    var mobilePrefix: String? = ""
    /**
     * Cleared in onDestroy so that timer callbacks still pending stop writing to the views.
     */
    var hasInstance = true
    val TAG = "SigninActivity"
    /**
     * Counts sends on the Calltech and Firebase paths; callTechSendOtp reads it before sendOtp
     * increments it.
     */
    var otpTrial = 0
    /**
     * Filled by Firebase onCodeSent; until then it is empty, and btnProcess skips the Firebase
     * check.
     */
    var firebaseVerificationId: String = ""
    lateinit var mAuth: FirebaseAuth
    var mSmsBroadcastReceiver: SMSBroadcastReceiver? = null
    var resendOtp = false
    var countDownTimer: CountDownTimer? = null
    /*endregion */

    /*region Component Method*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpverificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAuth = FirebaseAuth.getInstance()
        // userIdd is read once here and sent with every send and check request.
        userIdd = DataBaseRepository().getUser().user_id
        // This local mobile only builds the title; the mobile field is filled by sendOtp, which
        // reads the stored user again.
        val mobile = DataBaseRepository().getUser().mobile
        val str = getString(R.string.titleOTPVerification)
        val finalStr: String =
            str.replace("{{UserMobile}}", mobile!!)
        binding.txtLabelOtp?.text = finalStr
        hasInstance = true

        // Consuming the long press keeps the field's default long-press handling, such as the text
        // selection and paste menu, from running.
        binding.etOtp?.setOnLongClickListener() {
            true
        }
        // Taps are ignored while the countdown runs, because only the timer's onFinish sets
        // canResendOtp to true.
        binding.tbResendOTP.setOnClickListener {
            if (canResendOtp) {
                sendOtp()
            }
        }
        binding.btnBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        // sendOtp must run before any check, because it fills the mobile field, which
        // parentCheckOtp dereferences with !!.
        sendOtp()
        setTimmer()
        binding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            // A code is checked as soon as six characters are present, whether the user typed them
            // or fillOtp wrote them after an SMS arrived.
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.length == 6) {
                    btnProcess()
                }
            }

        })
        // Without Play services the SMS Retriever cannot run, so the receiver is never created and
        // the user must type the code.
        if (isGooglePlayServicesAvailable(this)) {
            mSmsBroadcastReceiver = SMSBroadcastReceiver()
            registerListeners()
        }
    }
    /*endregion */

    /*region Code Block*/
    fun btnProcess() {
        var otp = getOtp()
        // getOtp has already trimmed the text, so any six-character entry passes this test even
        // when it is not all digits.
        if (otp.isBlank() || otp.length != 6) {
            showMessage(getString(R.string.login_error_otp_msg), getString(R.string.login_error), this,)
            return
        }
        if (loginMode == SigninActivity.LoginModeAvailable.Firebase) {
            val firebaseRequester: String = firebaseVerificationId
            val isFbOTP = firebaseRequester.isNotEmpty()
            // If no verification id has arrived yet, nothing happens: no message is shown and no
            // loader appears.
            if (isFbOTP) {
                val credential = PhoneAuthProvider.getCredential(firebaseVerificationId, otp)
                signInWithPhoneAuthCredential(credential)
            }
        } else {
            // Every mode other than Firebase, including Calltech, Maarif and null, is checked by
            // the backend.
            parentCheckOtp(otp)
        }
    }

    private fun parentCheckOtp(otp: String) {
        hideKeyBoard()
        showLoader()
        try {
            // When offline, the loader is hidden and no request is sent; the entered code stays in
            // the field.
            if (isNetCheck(this) == false) {
                binding.animationView.visibility= View.GONE
                return
            }
            // Passes along the resendOtp flag from the latest Calltech send, with the code's
            // digits normalised by convertToEnglish.
            val model = OTPModel(
                userIdd,
                mobile!!,
                Constants.convertToEnglish(otp),
                resendOtp,
                getDeviceType()
            )
            setDisposable(getApiServe()
                .parentCheckOtp(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result? ->
                    binding.animationView.visibility= View.GONE
                    if (result!!.success) {
                        onOtpVerificationSuccess()
                    } else {
                        showMessage(getString(R.string.login_error_otp_msg), getString(R.string.login_error), this,)
                        // After a rejected code, the field is cleared and the SMS receiver is
                        // registered again, because onOtpReceived unregistered it after the first
                        // SMS.
                        clearOtp()
                        registerListeners()
                    }
                }) { e: Throwable? ->
                    showMessage(getString(R.string.common_error), getString(R.string.login_error), this,)
                   binding.animationView.visibility= View.GONE
                })
        } catch (e: Exception) {
            // Exceptions thrown while building or subscribing to the request are recorded in
            // Crashlytics; failures of the request itself go to the error handler above.
            FirebaseCrashlytics.getInstance().recordException(e)
            showMessage(getString(R.string.common_error), getString(R.string.login_error), this,)

        }
    }

    /*endregion */

    /*region Firebase Send OTP*/
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        binding.animationView.visibility= View.VISIBLE
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                binding.animationView.visibility= View.GONE
                if (task.isSuccessful) {
                    onOtpVerificationSuccess()
                    Log.i("Firebase", "signInWithCredential:success")
                    // onOtpVerificationSuccess has already called finish(); that does not stop
                    // this block, so the Firebase user from this sign-in is still deleted.
                    val user = task.result.user
                    user?.delete()
                } else {
                    Log.i("Firebase", "signInWithCredential:failure", task.exception)
                    // Failures other than an invalid code are only logged; the user sees no
                    // message.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                        Log.i("Firebase", "The verification code entered was invalid")
                        showMessage(getString(R.string.login_error_otp_msg), getString(R.string.login_error), this,)

                    }
                }
            }
    }
    /*endregion */

    private fun sendOtp() {
        // The stored user is read again on every send, so a resend uses the current number.
        mobile = DataBaseRepository().getUser().mobile
        mobilePrefix = getCountryCode()

        // Maarif is never assigned in this class; once loginMode holds it, every send, resends
        // included, goes to maarifSendOtp and otpTrial stays unchanged.
        if(loginMode == SigninActivity.LoginModeAvailable.Maarif){
            maarifSendOtp()
        }else if (otpTrial >= 0) {
            loginMode = SigninActivity.LoginModeAvailable.Calltech
            callTechSendOtp()
            otpTrial++
        } else { // Firebase phone auth
            loginMode = SigninActivity.LoginModeAvailable.Firebase
            otpTrial = otpTrial + 1
            val countryPrefix = mobilePrefix
            val number = Constants.convertToEnglish(countryPrefix + mobile)
            mAuth.useAppLanguage()

            // Firebase sends its own SMS here; the verification id it returns in onCodeSent is
            // what btnProcess needs for the check.
            val options = PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(number)
                .setTimeout(2L, TimeUnit.MINUTES)
                .setActivity(this) // Activity (for callback binding)
                .setCallbacks(object :
                    PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // When Firebase verifies without a typed code, the activity finishes with
                    // whatever the field holds, which may be empty.
                    override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                        Log.i("Firebase", "onVerificationCompleted " + phoneAuthCredential.smsCode);
                        onOtpVerificationSuccess();
                    }

                    // Failure is only logged; no message is shown and firebaseVerificationId keeps
                    // its previous value.
                    override fun onVerificationFailed(e: FirebaseException) {
                        Log.i("Firebase", "onVerificationFailed " + e.localizedMessage);
                    }

                    override fun onCodeAutoRetrievalTimeOut(s: String) {
                        super.onCodeAutoRetrievalTimeOut(s)
                        Log.i("Firebase", "onCodeAutoRetrievalTimeOut " + s);
                    }

                    override fun onCodeSent(
                        verificationId: String,
                        forceResendingToken: PhoneAuthProvider.ForceResendingToken
                    ) {
                        firebaseVerificationId = verificationId
                    }
                })
                .build()
            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }

    private fun callTechSendOtp() {
        loginMode = SigninActivity.LoginModeAvailable.Calltech
        // This is read before sendOtp increments otpTrial. The first send sees 0 and the second
        // sees 1, both giving false. The third sees 2, so resendOtp is true from the third send
        // on.
        resendOtp = otpTrial > 1

        val postModel =
            MobileModel(
                userIdd,
                Constants.convertToEnglish(mobile),
                mobilePrefix,
                false,
                resendOtp,
                getDeviceType()
            )

        binding.animationView.visibility= View.VISIBLE
        setDisposable(getApiServe()
            .parentSendOtp(postModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result? ->
                binding.animationView.visibility= View.GONE
                // The countdown restarts only after a successful send; on error the previous timer
                // keeps running.
                setTimmer()

            }) { e: Throwable? ->
                val errorMessage = getString(R.string.login_error_msg)
                // A failed send shows a message and leaves loginMode and otpTrial as they were
                // already set.
                val errorTitle = getString(R.string.new_user)
                showMessage(errorMessage, errorTitle, this,)
                binding.animationView.visibility= View.GONE

            })
    }

    private fun maarifSendOtp() {

        // This path never updates resendOtp, so it sends the value from the last Calltech send, or
        // false if there was none; it also does not restart the countdown.
        val postModel =
            MobileModel(
                userIdd,
                Constants.convertToEnglish(mobile),
                mobilePrefix,
                false,
                resendOtp,
                getDeviceType()
            )

        binding.animationView.visibility= View.VISIBLE
        setDisposable(getApiServe()
            .MaarifSendOtp(postModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result? ->
                binding.animationView.visibility= View.GONE

            }) { e: Throwable? ->
                val errorMessage = getString(R.string.login_error_msg)
                val errorTitle = getString(R.string.new_user)
                showMessage(errorMessage, errorTitle, this,)
                binding.animationView.visibility= View.GONE

            })
    }

    /*region Callback*/
    fun onOtpVerificationSuccess() {
        val returnIntent = Intent()
        // The code comes from the field at finish time, so the caller receives whatever the field
        // shows.
        returnIntent.putExtra("VERIFIED_OTP", getOtp())
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    fun registerListeners() {
        if (isGooglePlayServicesAvailable(this)) {
            // Unregistering first keeps the receiver from being registered twice when this runs
            // again after a rejected code.
            unregisterListeners()
            if (mSmsBroadcastReceiver != null) {
                mSmsBroadcastReceiver!!.setOnOtpListeners(this)
                // Register to receive SMS broadcasts from SMS User Retriever.
                val intentFilter = IntentFilter()
                // SEND_PERMISSION limits delivery to senders that hold the Play services
                // permission. From API 33 on, a receiver for other apps' broadcasts must declare
                // RECEIVER_EXPORTED.
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                if (Build.VERSION.SDK_INT >= 33) {
                    this.registerReceiver(
                        mSmsBroadcastReceiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        RECEIVER_EXPORTED
                    )
                } else {
                    this.registerReceiver(
                        mSmsBroadcastReceiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }

                // Start SMS user consent.
                startSmsUserConsent()
            }
        }
    }


    /**
     * Starts the SMS Retriever so that an incoming one-time code SMS
     * is delivered to the registered SMS receiver.
     */
    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(this /* context */)
        // The retriever listens for a limited time; its success and failure are both ignored, so a
        // failed start simply leaves manual entry.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {

        }
        task.addOnFailureListener {

        }
    }

    /**
     * Unregister receiver.
     */
    fun unregisterListeners() {
        // Registered with the context, so unregistered there; when it is not registered that throws
        // IllegalArgumentException, which is ignored.
        if (mSmsBroadcastReceiver != null)
            try { unregisterReceiver(mSmsBroadcastReceiver) } catch (ignore: IllegalArgumentException) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // hasInstance is cleared before the timer is cancelled, so any tick still queued skips the
        // views.
        hasInstance = false
        unregisterListeners()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onOtpReceived(otp: String?) {
        // Each registration handles one SMS: the receiver is dropped here and registered again
        // only by parentCheckOtp after a rejected code.
        unregisterListeners()
        if (otp != null) {
            val otpCode = extractDigits(otp.toString())!!
            // extractDigits returns an empty string when it finds no six digits, and this length
            // test rejects that. Filling the field then triggers the six-character auto-check.
            if (otpCode.length == 6) {
                val otpNumber = extractDigits(otp.toString())!!
                fillOtp(otpNumber)
            }
        }

    }

    override fun onOtpTimeout() {

    }
    /* Extracts the six-digit code from the message */
    private fun extractDigits(message: String?): String? {

        try {
            // The empty-or-start group matches nothing by itself, so the pattern finds the first
            // run of six digits anywhere. In a seven-digit run like 1234567, the result is 123456.
            val pattern: Pattern = Pattern.compile("(|^)\\d{6}")
            if (message != null) {
                val matcher: Matcher = pattern.matcher(message)
                if (matcher.find()) {
                    return matcher.group(0)
                }
            }
        }catch (e:Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Reached when nothing matches, when the message is null, or after an exception.
        return ""
    }
    /*endRegion*/

    /*region Common Method*/
    @SuppressLint("SetTextI18n")
    fun setTimmer() {
        // Cancelling the old timer first leaves only one countdown writing to the label.
        if (countDownTimer != null) countDownTimer!!.cancel()
        countDownTimer =
            object : CountDownTimer(30000, 1000) {
                override fun onTick(l: Long) {
                    if (hasInstance) {
                        canResendOtp = false
                        // For l = 29000, the minutes are 0 and the seconds are 29 - 0, giving
                        // 00:29.
                        binding.tbResendOTP.text = (Constants.convertDigitsToEnglish(
                            String.format(
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(l),
                                TimeUnit.MILLISECONDS.toSeconds(l) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                            )))
                    }
                }

                override fun onFinish() {
                    if (hasInstance) {
                        canResendOtp = true
                        binding.tbResendOTP.text = resources.getString(R.string.resend_otp)
                    }
                }
            }.start()
    }

    /*region Component Getter*/
    fun getOtp(): String {
        // The text is trimmed, so leading or trailing spaces don't count toward the six
        // characters.
        return binding.etOtp.text.trim().toString()
    }

    /**
     * Always returns an empty string; the callers here ignore it.
     */
    fun clearOtp(): String {
        binding.etOtp?.setText("")
        return ""
    }

    fun fillOtp(Otp: String) {
        // Setting the text fires the TextWatcher, so a six-character value is checked at once.
        binding.etOtp?.setText(Otp)
    }

    fun getCountryCode(): String {
        // The prefix is fixed rather than taken from the stored user; it goes before mobile in the
        // Firebase phone number and is sent as mobilePrefix to the backend.
        return Constants.convertToEnglish("+966")
    }

    /*endregion */

    fun showLoader() {
        // The loader loops until one of the response or error handlers hides the view.
        binding.animationView.setAnimation(Constants.loader)
        binding.animationView.loop(true);
        binding.animationView.playAnimation();
        binding.animationView.visibility= View.VISIBLE
    }
/*endregion */
}
