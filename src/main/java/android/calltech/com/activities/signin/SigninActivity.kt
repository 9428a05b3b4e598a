/*
 * Drives a parent's phone-based sign-in through a series of fragments in loginContainer, swapping
 * the fragment and updating loginProcess as each server reply arrives. The Done button calls
 * btnProcess, which dispatches on loginProcess to the mobile check, the password check, OTP
 * verification or password registration. Each of these posts an Rx request on the io scheduler and
 * handles the reply on the main thread. The OTP is sent and checked either through backend
 * endpoints or through Firebase phone auth, as loginMode selects, and an SMS Retriever receiver
 * can fill the OTP field from an incoming message. The activity keeps mobile, mobilePrefix,
 * userIdd, otp, password and loginTemp as shared state across these calls, and a successful login
 * stores the user in the database and preferences before ParentMainActivity opens.
 */
package android.calltech.com.activities.signin

import android.calltech.com.R
import android.calltech.com.Broadcast.SMSBroadcastReceiver
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySigninBinding
import android.calltech.com.fragments.signin.EnterMobileFragment
import android.calltech.com.fragments.signin.EnterOtpFragment
import android.calltech.com.fragments.signin.EnterPasswordFragment
import android.calltech.com.fragments.signin.RegisterPasswordFragment
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.CheckMobileAndPasswordResponse
import android.calltech.com.model.DataLogin
import android.calltech.com.model.Login
import android.calltech.com.model.MobileModel
import android.calltech.com.model.OTPModel
import android.calltech.com.model.Result
import android.calltech.com.model.UserDeviceInfo
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Implements OtpReceivedInterface so SMSBroadcastReceiver can pass an incoming message to
 * onOtpReceived once registerListeners has set this activity as its listener.
 */
class SigninActivity : BaseActivity(), View.OnClickListener, OtpReceivedInterface {
    private lateinit var binding: ActivitySigninBinding
    lateinit var mAuth: FirebaseAuth
    /**
     * Set by Firebase's onCodeSent. In Firebase mode btnProcess needs it non-empty to build a
     * PhoneAuthCredential, and while it is empty a Done tap does nothing.
     */
    var firebaseVerificationId: String = ""

    /**
     * Current step of the flow, which btnProcess dispatches on. The three OTP values differ only
     * in what onOtpVerificationSuccess does once the code is accepted.
     */
    enum class LoginProcessAvailable {
        EnterMobile, LoginOTP, ForgotPasswordOTP, RegisterPasswordOTP, RegisterPassword, ForgotPassword, EnterPassword
    }

    /**
     * Selects which backend sends and checks the OTP; sendOtp and btnProcess read it.
     */
    enum class LoginModeAvailable {
        Firebase, Calltech, Maarif
    }

    var loginProcess = LoginProcessAvailable.EnterMobile
    /**
     * Null until sendOtp or a step 20/30 reply in parentCheckMobile sets it. Whenever it is not
     * Firebase, including while it is null, the code is checked with parentCheckOtp.
     */
    var loginMode: LoginModeAvailable? = null
    val TAG = "SigninActivity"
    /**
     * Controls the multiple-devices sheet and stays null until showMessageForOtherDevices creates
     * it.
     */
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    lateinit var mBottomSheetDialog: BottomSheetDialog

    /**
     * Created only when Play services are available; while it is null, registerListeners and
     * unregisterListeners do nothing.
     */
    var mSmsBroadcastReceiver: SMSBroadcastReceiver? = null

    /**
     * Request codes that onActivityResult uses to tell the phone-number hint picker apart from the
     * subscribe screen.
     */
    var RESOLVE_HINT: Int = 102
    var Subscribe_Code: Int = 103

    /**
     * Opens the Play services phone-number picker, and the chosen number comes back in
     * onActivityResult under RESOLVE_HINT. Without Play services no picker is shown.
     */
    private fun requestHint() {

        if (isGooglePlayServicesAvailable(this@SigninActivity)) {
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            val intent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
            startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0)
        }
    }

    /**
     * Starts the SMS Retriever so a matching SMS arrives as SMS_RETRIEVED_ACTION at the receiver
     * set up in registerListeners. Both the success and the failure result are ignored.
     */
    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(this)
        client.startSmsRetriever()
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a hint result, the picked credential is used only if the mobile-entry fragment is
        // still showing; otherwise it is dropped.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    if (isGooglePlayServicesAvailable(this@SigninActivity)) {
                        val credential: Credential? =
                            it.getParcelableExtra(Credential.EXTRA_KEY)
                        val mFragment =
                            supportFragmentManager.findFragmentById(R.id.loginContainer)
                        if (mFragment is EnterMobileFragment) {
                            credential?.let {
                                // String.replace removes the "+" and each listed digit string
                                // wherever it occurs in the picked id. The field is filled only if
                                // some text remains.
                                mobile = it.id.replace("+", "").replace("91", "").replace("966", "")
                                if (!mobile.isNullOrEmpty()) {
                                    mFragment.fillMobile(mobile!!)
                                }
                            }
                        }
                    }
                }

            }

        } else if (requestCode == Subscribe_Code && resultCode == RESULT_OK) {
            // Returning from SubscribeActivity with RESULT_OK completes the login held in
            // loginTemp from the multiple-devices sheet. Any other result leaves the sheet open.
            loginTemp?.let {
                userLoginSuccess(it)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mAuth = FirebaseAuth.getInstance()
        val localizationCountry = resources.configuration.locale.country
        // On a rooted device an error is shown and onCreate returns before the first fragment, the
        // click listeners and the SMS receiver are set up.
        if (checkRoot()) {
            showMessage("Device is Rooted", getString(R.string.login_error), this)
            return
        }

        // In right-to-left layouts the Done arrow is replaced by the left-pointing icon.
        if (isRTL()) {
            binding.btnDone.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_left_arrow_login
                )
            )
        }
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        Constants.stripUnderlines(binding.tvTerms)
        // Clears the logged-in flag on entering sign-in; fillData sets it back to true only after
        // a successful login.
        AppDelegate.getInstance().addBoolToPref(Constants.KEY_IS_LOGGDED_IN, false)
        binding.btnDone.setOnClickListener(this)
        binding.txtSupport.setOnClickListener(this)
        // The mobile-entry fragment is the first step, matching the initial loginProcess of
        // EnterMobile.
        val mFragment: Fragment = EnterMobileFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.loginContainer, mFragment)
            .commit()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //disable autofill for the whole window
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        // The SMS receiver and the hint picker both rely on Play services, so neither starts
        // without them.
        if (isGooglePlayServicesAvailable(this@SigninActivity)) {
            mSmsBroadcastReceiver = SMSBroadcastReceiver()
            registerListeners()
            requestHint()
        }
    }

    /**
     * Swallows the hardware menu key; every other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles Done and support from the main layout, plus the two buttons of the multiple-devices
     * sheet, which showMessageForOtherDevices points at this listener.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Continue on this device: asks the server to log out the other device for this user
            // and ignores the reply. The login then goes ahead at once, without waiting for that
            // call. Needs loginTemp, which is set when the sheet is shown.
            R.id.btnLoginNow -> {
                var mDeviceInfo = UserDeviceInfo(
                    Constants.getUniqueId(this)!!,
                    loginTemp!!.data.user_unique_id!!
                )
                val disposable =
                    apiServe.DeviceLogoutForUnsubscribeUser(mDeviceInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { },
                            { }
                        )
                setDisposable(disposable)
                loginTemp?.let {
                    userLoginSuccess(it)
                }
            }

            // Opens the subscribe screen for this user; its result comes back under Subscribe_Code
            // in onActivityResult.
            R.id.btnUpgradeNow -> {
                var intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra(Constants.SLIDER_PRIORITY_ID, 6)
                intent.putExtra(Constants.userUniqueId, loginTemp!!.data.user_unique_id)
                startActivityForResult(intent, Subscribe_Code)
                this.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
            }

            // Nothing happens when isNetCheck reports no network.
            R.id.btnDone -> {
                if (!isNetCheck(this))
                    return
                btnProcess()
            }

            // Opens the Intercom messenger as an unidentified user tagged with UserType Parent, so
            // support is reachable before sign-in.
            R.id.txtSupport -> {
                val userAttributes = UserAttributes.Builder()
                    .withCustomAttribute("UserType", "Parent")
                    .build()
                Intercom.client().registerUnidentifiedUser()
                Intercom.client().updateUser(userAttributes)
                Intercom.client().displayMessenger()
            }
        }
    }

    /**
     * Routes a Done tap by loginProcess. EnterMobile goes to parentCheckMobile and the three OTP
     * steps go to code verification. RegisterPassword and ForgotPassword go to registerPassword,
     * and EnterPassword goes to checkMobileAndPassword.
     */
    fun btnProcess() {
        if (loginProcess == LoginProcessAvailable.EnterMobile) {
            parentCheckMobile()
        } else if ((loginProcess == LoginProcessAvailable.LoginOTP)
            || (loginProcess == LoginProcessAvailable.RegisterPasswordOTP
                    || (loginProcess == LoginProcessAvailable.ForgotPasswordOTP))
        ) {
            // Reads the code from the OTP fragment if it is showing; otherwise the otp field keeps
            // its last value.
            val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
            if (mFragment is EnterOtpFragment)
                otp = mFragment.otp

            // The code must be exactly six characters, so "12345" or "1234567" shows the OTP
            // error. A valid code goes to Firebase in Firebase mode and to parentCheckOtp in every
            // other mode, including a null loginMode.
            if (!otp.isNullOrBlank() && otp!!.length == 6) {
                if (loginMode == LoginModeAvailable.Firebase) {
                    if (firebaseVerificationId.isNotEmpty()) {
                        val credential = PhoneAuthProvider.getCredential(
                            firebaseVerificationId, otp!!
                        )
                        signInWithPhoneAuthCredential(credential)
                    }
                } else
                    parentCheckOtp(otp)
            } else {
                showMessage(
                    getString(R.string.login_error_otp_msg),
                    getString(R.string.login_error),
                    this
                )
            }
        } else if (loginProcess == LoginProcessAvailable.RegisterPassword
            || loginProcess == LoginProcessAvailable.ForgotPassword
        ) {
            registerPassword()
        } else if (loginProcess == LoginProcessAvailable.EnterPassword) {
            checkMobileAndPassword()
        }
    }

    /**
     * Starts the forgot-password path: requests an OTP through sendOtp, shows a new OTP fragment
     * and sets ForgotPasswordOTP, so that a verified code leads to RegisterPasswordFragment. The
     * SMS receiver is re-registered here only if an OTP fragment is already on screen.
     */
    fun forgetPassword() {
        sendOtp()
        val mFragment: Fragment = EnterOtpFragment()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (currentFragment is EnterOtpFragment) {
            registerListeners()
        }

        val fragmentManager = supportFragmentManager.beginTransaction()
        val dataToSend = Bundle()
        dataToSend.putString(Constants.KEY_BUNDLE_ID, "")
        fragmentManager.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
        fragmentManager.replace(R.id.loginContainer, mFragment).commit()
        loginProcess = LoginProcessAvailable.ForgotPasswordOTP
    }

    /**
     * Sent with mobile checks and OTP requests. callTechSendOtp sets it to true from the third
     * Calltech send onward, and since otpTrial only grows it then stays true.
     */
    var resendOtp = false
    /**
     * First step: reads the number and country code from the mobile fragment, asks the server
     * which step this user needs, and shows the matching fragment. A blank number shows an error
     * before any request is made.
     */
    private fun parentCheckMobile() {
        hideKeyBoard()
        val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (mFragment is EnterMobileFragment) {
            mobile = mFragment.mobile
            mobilePrefix = mFragment.countryCode
        }
        if (mobile.isNullOrBlank()) {
            showMessage(getString(R.string.enter_user_mobile), getString(R.string.error), this)
            return
        }
        showLoader()
        try {
            if (!isNetCheck(this))
                return
            val mobileModel =
                MobileModel(
                    userIdd,
                    Constants.convertToEnglish(mobile),
                    mobilePrefix,
                    false,
                    resendOtp,
                    deviceType
                )
            val disposable = apiServe.parentCheckMobile(mobileModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: DataLogin ->
                        binding.animationView.visibility = View.GONE
                        result?.let {
                            // On success the server's mobile and user_id replace the local values
                            // and are sent with every later request. result.step then picks the
                            // next fragment and loginProcess.
                            if (result.success!!) {
                                mobile = result.mobile
                                userIdd = result.user_id
                                var destinationFrag: Fragment? = null
                                when (result.step) {
                                    //2 -> Register User Password (send otp first then enter otp process next)
                                    2 -> {
                                        // sendOtp uses whatever mode is held, and with loginMode
                                        // still null it goes through callTechSendOtp.
                                        sendOtp()
                                        loginProcess =
                                            LoginProcessAvailable.RegisterPasswordOTP
                                        destinationFrag = EnterOtpFragment()

                                        val currentFragment =
                                            supportFragmentManager.findFragmentById(R.id.loginContainer)
                                        // If the OTP fragment is already showing, for example
                                        // after a repeated Done tap, only the SMS receiver is
                                        // re-registered and the fragment is not replaced.
                                        if (currentFragment is EnterOtpFragment) {
                                            registerListeners()
                                            return@let
                                        }
                                    }

                                    //3-> Enter Password
                                    3 -> {
                                        loginProcess = LoginProcessAvailable.EnterPassword
                                        destinationFrag = EnterPasswordFragment()
                                    }

                                    // Step 20 is the registration path in Maarif mode. loginMode
                                    // is set before sendOtp, so the code is requested through
                                    // maarifSendOtp.
                                    20 -> {
                                        loginProcess =
                                            LoginProcessAvailable.RegisterPasswordOTP
                                        loginMode = LoginModeAvailable.Maarif
                                        sendOtp()
                                        destinationFrag = EnterOtpFragment()

                                        val currentFragment =
                                            supportFragmentManager.findFragmentById(R.id.loginContainer)
                                        if (currentFragment is EnterOtpFragment) {
                                            registerListeners()
                                            return@let
                                        }
                                    }

                                    // Step 30 goes to password entry in Maarif mode, so any OTP
                                    // that checkMobileAndPassword later needs is sent through
                                    // maarifSendOtp.
                                    30 -> {
                                        loginProcess = LoginProcessAvailable.EnterPassword
                                        loginMode = LoginModeAvailable.Maarif
                                        destinationFrag = EnterPasswordFragment()
                                    }

                                    else -> {
                                        // Any other step resets to EnterMobile, and since no
                                        // fragment was chosen, a new mobile fragment replaces the
                                        // current one below.
                                        loginProcess = LoginProcessAvailable.EnterMobile
                                    }
                                }
                                if (destinationFrag == null)
                                    destinationFrag = EnterMobileFragment()
                                val fragmentManager =
                                    supportFragmentManager.beginTransaction()
                                val dataToSend = Bundle()
                                dataToSend.putString(Constants.KEY_BUNDLE_ID, "")
                                fragmentManager.setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.exit_to_left
                                )
                                fragmentManager.replace(
                                    R.id.loginContainer,
                                    destinationFrag
                                ).commit()

                            } else if (result.step == 1) {
                                //1-> limit exceeded
                                showMessage(
                                    getString(R.string.login_exceed_msg),
                                    getString(R.string.limit_exceeded),
                                    this
                                )
                            } else {
                                showMessage(
                                    getString(R.string.login_error_msg),
                                    getString(R.string.new_user),
                                    this
                                )
                            }
                        }
                    }
                ) { error ->
                    showMessage(
                        getString(R.string.login_error_msg),
                        getString(R.string.new_user),
                        this
                    )
                    binding.animationView.visibility = View.GONE
                }
            setDisposable(disposable)
        } catch (ex: Exception) {
            showMessage(
                getString(R.string.login_error_msg),
                getString(R.string.new_user),
                this
            )
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Password step: sends the number, password and device id to the server. A verified user
     * either needs an OTP, which shows the OTP fragment under LoginOTP, or is logged in at once
     * through userLogin. An unverified reply shows the wrong-password message.
     */
    private fun checkMobileAndPassword() {
        hideKeyBoard()
        val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        // The blank check runs only when the password fragment is showing; otherwise the password
        // already held is sent.
        if (mFragment is EnterPasswordFragment) {
            password = mFragment.password
            if (password.isNullOrBlank()) {
                showMessage(
                    getString(R.string.enter_password),
                    getString(R.string.login_error),
                    this
                )
                return
            }
        }
        showLoader()
        try {
            if (!isNetCheck(this))
                return
            val mDataLogin = DataLogin(
                userIdd,
                Constants.convertToEnglish(mobile), mobilePrefix,
                password, "",
                deviceType,
                Constants.convertToEnglish(otp),
                null, null, false, Constants.getUniqueId(this),
                false, 0, "", ""
            )

            val disposable = apiServe.ParentCheckMobileAndPassword(mDataLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: CheckMobileAndPasswordResponse ->
                        binding.animationView.visibility = View.GONE
                        if (response.is_user_verified) {
                            if (response.is_otp_verification_needed) {
                                sendOtp()
                                val mFragment: Fragment = EnterOtpFragment()
                                val fragmentManager = supportFragmentManager.beginTransaction()
                                val dataToSend = Bundle()
                                dataToSend.putString(Constants.KEY_BUNDLE_ID, "")
                                fragmentManager.setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.exit_to_left
                                )
                                fragmentManager.replace(R.id.loginContainer, mFragment)
                                    .commit()
                                loginProcess = LoginProcessAvailable.LoginOTP
                            } else {
                                userLogin()
                            }
                        } else {
                            showMessage(
                                getString(R.string.login_error_password_msg),
                                getString(R.string.login_error),
                                this
                            )
                        }
                    }
                ) { error ->
                    showMessage(
                        getString(R.string.common_error),
                        getString(R.string.login_error),
                        this
                    )
                    binding.animationView.visibility = View.GONE
                }
            setDisposable(disposable)
        } catch (ex: Exception) {
            showMessage(
                getString(R.string.login_error_msg),
                getString(R.string.new_user),
                this
            )
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Shared by all steps. Each request builds its model from these fields, so a value set in one
     * step, such as userIdd from parentCheckMobile, carries into the next.
     */
    var mobile: String? = ""
    var mobilePrefix: String? = ""
    var userIdd = 0
    var otp: String? = ""
    var password: String? = ""
    /**
     * Counts the OTP sends that go past the Maarif branch of sendOtp; callTechSendOtp reads it to
     * decide resendOtp.
     */
    var otpTrial = 0

    /**
     * Checks the code with the backend; the model reads the activity field otp, which btnProcess
     * has just set. On a wrong code the fragment is cleared and the SMS receiver is re-registered,
     * so a new message can fill it.
     */
    private fun parentCheckOtp(otp: String?) {
        hideKeyBoard()
        showLoader()
        try {
            // Unlike the other requests, this one hides the loader itself when there is no
            // network.
            if (!isNetCheck(this)) {
                binding.animationView.visibility = View.GONE
                return
            }
            val model = OTPModel(
                userIdd, mobile!!,
                Constants.convertToEnglish(this.otp), resendOtp, deviceType
            )
            val disposable = apiServe.parentCheckOtp(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: Result ->
                        binding.animationView.visibility = View.GONE
                        if (result.success) {
                            onOtpVerificationSuccess()
                        } else {
                            showMessage(
                                getString(R.string.login_error_otp_msg),
                                getString(R.string.login_error),
                                this
                            )
                            val mFragment =
                                supportFragmentManager.findFragmentById(R.id.loginContainer)
                            if (mFragment is EnterOtpFragment) {
                                mFragment.clearOtp()
                                registerListeners()
                            }
                        }
                    }
                ) { error ->
                    showMessage(
                        getString(R.string.common_error),
                        getString(R.string.login_error),
                        this
                    )
                    binding.animationView.visibility = View.GONE
                }
            setDisposable(disposable)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            showMessage(
                getString(R.string.common_error),
                getString(R.string.login_error),
                this
            )
        }
    }

    /**
     * Runs after any accepted code, whether from parentCheckOtp, Firebase sign-in or Firebase
     * auto-verification. LoginOTP logs in and ForgotPasswordOTP moves to ForgotPassword. Any other
     * step, RegisterPasswordOTP included, moves to RegisterPassword, and both of these show
     * RegisterPasswordFragment.
     */
    fun onOtpVerificationSuccess() {
        if (loginProcess == LoginProcessAvailable.LoginOTP) {
            userLogin()
        } else {
            if (loginProcess == LoginProcessAvailable.ForgotPasswordOTP) {
                loginProcess = LoginProcessAvailable.ForgotPassword
                val mFragment: Fragment = RegisterPasswordFragment()
                val fragmentManager = supportFragmentManager.beginTransaction()
                val dataToSend = Bundle()
                dataToSend.putString(Constants.KEY_BUNDLE_ID, "")
                fragmentManager.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
                fragmentManager.replace(R.id.loginContainer, mFragment)
                    .commit()
            } else {
                loginProcess = LoginProcessAvailable.RegisterPassword
                val mFragment: Fragment = RegisterPasswordFragment()
                val fragmentManager = supportFragmentManager.beginTransaction()
                val dataToSend = Bundle()
                dataToSend.putString(Constants.KEY_BUNDLE_ID, "")
                fragmentManager.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
                fragmentManager.replace(R.id.loginContainer, mFragment)
                    .commit()
            }
        }
    }

    /**
     * Validates the new password, then registers it along with the push token and device id. On
     * success fillData stores the returned login, ParentMainActivity opens and this screen
     * finishes.
     */
    private fun registerPassword() {
        hideKeyBoard()
        val mRegisterFragment =
            supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (mRegisterFragment is RegisterPasswordFragment) {
            password = mRegisterFragment.password
        }
        // Checks run in order: blank, then shorter than eight characters (for example "abc1234",
        // with seven, is rejected), then the mismatch marker.
        if (password.isNullOrBlank()) {
            showMessage(
                getString(R.string.enter_password),
                getString(R.string.login_error),
                this
            )
            return
        }
        if (password!!.length < 8) {
            showMessage(
                getString(R.string.enter_password_length),
                getString(R.string.login_error),
                this
            )
            return
        }
        // A password equal to this literal value is treated as a mismatch signal and gets the
        // mismatch message.
        if (password == "password_mismatch") {
            showMessage(
                getString(R.string.login_error_password_mismatch_msg),
                getString(R.string.login_error),
                this
            )
            return
        }
        showLoader()
        try {
            if (!isNetCheck(this))
                return
            val pushToken = AppDelegate.getInstance().getStringFromPref(Constants.PUSH_TOKEN)
            val mRegisterPass = DataLogin(
                userIdd,
                Constants.convertToEnglish(mobile),
                mobilePrefix,
                password,
                pushToken,
                deviceType,
                Constants.convertToEnglish(otp),
                null, null, false,
                Constants.getUniqueId(this),
                false, 0, "", ""
            )
            val disposable =
                apiServe.parentRegisterPassword(mRegisterPass)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response: Login ->
                            binding.animationView.visibility = View.GONE
                            if (response.success) {
                                fillData(response)
                                startActivity(
                                    Intent(
                                        this@SigninActivity,
                                        ParentMainActivity::class.java
                                    )
                                )
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                                finish()
                            } else {
                                showMessage(
                                    getString(R.string.common_error),
                                    getString(R.string.login_error),
                                    this
                                )
                            }
                        }
                    ) { error ->
                        showMessage(
                            getString(R.string.common_error),
                            getString(R.string.login_error),
                            this
                        )
                        binding.animationView.visibility = View.GONE
                    }
            setDisposable(disposable)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            showMessage(
                getString(R.string.common_error),
                getString(R.string.login_error),
                this
            )
        }
    }

    /**
     * Resend: if the OTP fragment is showing, restarts its countdown and re-registers the SMS
     * receiver, then sends a new OTP. Each Calltech send raises otpTrial, which can turn resendOtp
     * on.
     */
    fun setResendOtp() {
        val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (mFragment is EnterOtpFragment) {
            mFragment.setTimmer()
            registerListeners()
        }
        sendOtp()
    }

    /**
     * Final login with all the held values. errorCode 101 shows the server's own message, in
     * Arabic when the UI is Arabic. Otherwise, on success, data.code 0 logs in, or shows the
     * multiple-devices sheet when eligible_for_multiple_device is 0. Code 1 shows the limit
     * message, and any other code shows nothing.
     */
    private fun userLogin() {
        hideKeyBoard()
        showLoader()
        try {
            if (!isNetCheck(this))
                return
            val pushToken = AppDelegate.getInstance().getStringFromPref(Constants.PUSH_TOKEN)
            val mDataLogin = DataLogin(
                userIdd,
                Constants.convertToEnglish(mobile),
                mobilePrefix,
                password,
                pushToken,
                deviceType,
                Constants.convertToEnglish(otp),
                null, null, false,
                Constants.getUniqueId(this),
                false, 0, "", ""
            )
            binding.animationView.visibility = View.VISIBLE

            val disposable = apiServe.parentLogin(mDataLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: Login ->
                        binding.animationView.visibility = View.GONE
                        if (response.errorCode == 101) {
                            if (isLangArabic())
                                showMessage(response?.errorMessageAr, "", this)
                            else
                                showMessage(response?.errorMessage, "", this)
                        } else {
                            if (response.success) {
                                when (response.data.code) {
                                    0 -> {
                                        if (response.data.eligible_for_multiple_device == 0) {
                                            showMessageForOtherDevices(response)
                                        } else {
                                            userLoginSuccess(response)
                                        }
                                    }

                                    1 -> {
                                        showMessage(
                                            getString(R.string.login_exceed_msg),
                                            getString(R.string.limit_exceeded),
                                            this
                                        )
                                    }
                                }
                            } else {
                                showMessage(
                                    getString(R.string.login_error_password_msg),
                                    getString(R.string.login_error),
                                    this
                                )
                            }
                        }
                    }
                ) { error ->
                    showMessage(
                        getString(R.string.common_error),
                        getString(R.string.login_error),
                        this
                    )
                    binding.animationView.visibility = View.GONE
                }
            setDisposable(disposable)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            showMessage(
                getString(R.string.common_error),
                getString(R.string.login_error),
                this
            )
        }
    }

    /**
     * Login reply kept while the multiple-devices sheet is open; the sheet buttons and the
     * subscribe result finish the login with it.
     */
    var loginTemp: Login? = null
    var email: String? = null
    var code = 0
    var mForgotPassword = false

    /**
     * Shows the multiple-devices sheet for a reply with eligible_for_multiple_device equal to 0.
     * It stores the reply in loginTemp and points both sheet buttons at onClick.
     */
    private fun showMessageForOtherDevices(result: Login) {
        loginTemp = result
        sheetBehavior = BottomSheetBehavior.from<LinearLayout>(binding.sheetMultipleDevices.bottomSheet)

        sheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag puts the sheet straight back to expanded, so it cannot be dragged away
                // and the user has to pick one of the buttons.
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> sheetBehavior!!.state =
                        BottomSheetBehavior.STATE_EXPANDED

                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        binding.sheetMultipleDevices.btnLoginNow.setOnClickListener(this)
        binding.sheetMultipleDevices.btnUpgradeNow.setOnClickListener(this)
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
            .load(R.drawable.multiple_devices)
        requestBuilder.into(binding.sheetMultipleDevices.headerImgMultipleDevices)
        mBottomSheetDialog = BottomSheetDialog(this)
        sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Stores the session, then replaces this screen with ParentMainActivity; finish keeps sign-in
     * off the back stack.
     */
    private fun userLoginSuccess(result: Login) {
        fillData(result)
        startActivity(Intent(this@SigninActivity, ParentMainActivity::class.java))
        overridePendingTransition(R.anim.enter, R.anim.exit)
        finish()
    }

    /**
     * Writes the user through DataBaseRepository, then copies identity, names, ids, token and user
     * type into preferences. The identity image and school id are written only when non-null, and
     * the other values are written as they come. Finally sets the logged-in flag that onCreate
     * cleared.
     */
    private fun fillData(result: Login) {
        val dbDelegate = DataBaseRepository()
        dbDelegate.updateUser(result)
        AppDelegate.getInstance().addStringToPref(
            Constants.USER_IDENTITY,
            result.data.user_identity
        )
        result.data.user_identity_image?.apply {
            AppDelegate.getInstance().addStringToPref(
                Constants.USER_IDENTITY_IMAGE,
                this
            )
        }
        AppDelegate.getInstance().addStringToPref(Constants.USER_MOBILE, result.data.mobile)
        result.data.school_id?.apply {
            AppDelegate.getInstance().addIntToPref(Constants.SCHOOL_ID, this)
        }
        AppDelegate.getInstance().addStringToPref(Constants.FULL_NAME, result.data.user_name)
        AppDelegate.getInstance().addStringToPref(Constants.USER_NAME, result.data.first_name)
        AppDelegate.getInstance().addStringToPref(Constants.SECOND_NAME, result.data.second_name)
        AppDelegate.getInstance().addStringToPref(Constants.THIRD_NAME, result.data.third_name)
        AppDelegate.getInstance().addStringToPref(Constants.FOURTH_NAME, result.data.fourth_name)
        AppDelegate.getInstance().addStringToPref(
            Constants.userUniqueId,
            result.data.user_unique_id
        )
        AppDelegate.getInstance().addStringToPref(Constants.KEY_AUTH_TOKEN, result.data.token)
        AppDelegate.getInstance().addIntToPref(Constants.USER_ID, result.data.user_id)
        AppDelegate.getInstance().addIntToPref(Constants.USER_TYPE_ID, result.data.user_type_id)

        AppDelegate.getInstance().addBoolToPref(Constants.KEY_IS_TEMP, false)
        AppDelegate.getInstance().addBoolToPref(Constants.KEY_IS_LOGGDED_IN, true)
        logUser(
            result.data.mobile,
            result.data.first_name,
            result.data.user_unique_id,
            result.data.user_email_id
        )
    }

    /**
     * Attaches the non-null user values to Crashlytics as custom keys. Any exception is ignored,
     * so this logging cannot interrupt the login.
     */
    private fun logUser(mobile: String?, userName: String?, user_unique_id: String?, email: String?) {
        try {
            val mobilePhone = Constants.convertToEnglish(mobile)
            mobilePhone?.let { FirebaseCrashlytics.getInstance().setCustomKey("UserEmail", it) }
            userName?.let { FirebaseCrashlytics.getInstance().setCustomKey("UserName", it) }
            user_unique_id?.let { FirebaseCrashlytics.getInstance().setCustomKey("UserUniqueId", it) }
            email?.let { FirebaseCrashlytics.getInstance().setCustomKey("UserEmail", it) }
        } catch (ignore: Exception) {
        }
    }

    /**
     * After the default back handling, closes every activity in this task affinity, so backing out
     * of sign-in leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * Starts the looping loader; each request handler hides it again with GONE.
     */
    fun showLoader() {
        binding.animationView.setAnimation(Constants.loader)
        binding.animationView.loop(true)
        binding.animationView.playAnimation()
        binding.animationView.visibility = View.VISIBLE
    }

    /**
     * Called by the SMS receiver. It unregisters first, so a message is handled only once, then
     * fills the OTP fragment only with a six-digit run found in the text. A message without one
     * leaves the field unchanged.
     */
    override fun onOtpReceived(otp: String?) {
        unregisterListeners()
        val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (mFragment is EnterOtpFragment) {
            otp?.let {
                var otp = extractDigits(it)
                if (otp!!.length == 6) {
                    otp = extractDigits(it)
                    mFragment.fillOtp(otp!!)
                }
            }

        }
    }

    override fun onOtpTimeout() {

    }

    /**
     * Unregisters before registering, so the receiver is never registered twice. It then listens
     * for SMS_RETRIEVED_ACTION, limited to senders holding SmsRetriever.SEND_PERMISSION, and
     * restarts the retriever.
     */
    fun registerListeners() {
        if (isGooglePlayServicesAvailable(this@SigninActivity)) {
            unregisterListeners()
            mSmsBroadcastReceiver?.let {
                it.setOnOtpListeners(this)

                val intentFilter = IntentFilter()
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

                // From API 33 the flag-taking overload is used and the receiver is marked
                // exported, since the retrieved-SMS broadcast comes from Play services rather than
                // from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    this.registerReceiver(it, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
                } else {
                    this.registerReceiver(it, intentFilter, SmsRetriever.SEND_PERMISSION, null)
                }

                startSmsUserConsent()
            }
        }
    }

    /**
     * Can be called when nothing is registered; the IllegalArgumentException from
     * unregisterReceiver is ignored in that case.
     */
    fun unregisterListeners() {
        mSmsBroadcastReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ignore: IllegalArgumentException) {
                // receiver was not registered
            }
        }
    }

    /**
     * Drops the receiver along with the activity, so it is not left registered after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }

    /**
     * Returns the first six consecutive digits in the text, or "" for null text or no match; for
     * example, "code 1234567" gives "123456". An exception is reported to Crashlytics and also
     * gives "".
     */
    private fun extractDigits(text: String?): String? {
        try {
            val p = Pattern.compile("(|^)\\d{6}")
            if (text != null) {
                val m = p.matcher(text)
                while (m.find()) {
                    return m.group(0)
                }
            }
            return ""
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return ""
        }
    }

    /**
     * Requests an OTP in the current mode. Maarif goes to maarifSendOtp without counting a trial.
     * Otherwise, while otpTrial is zero or more, the mode becomes Calltech, callTechSendOtp runs,
     * and otpTrial then rises by one.
     */
    private fun sendOtp() {
        if (loginMode == LoginModeAvailable.Maarif) {
            maarifSendOtp()
            return
        } else if (otpTrial >= 0) {
            loginMode = LoginModeAvailable.Calltech
            callTechSendOtp()
            otpTrial++
            return
        }
        // Firebase path: counts the trial, rereads the number from the mobile fragment if it is
        // showing, and starts phone verification for the prefix and number joined with no
        // separator.
        loginMode = LoginModeAvailable.Firebase
        otpTrial++

        val mFragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        if (mFragment is EnterMobileFragment) {
            mobile = mFragment.mobile
            mobilePrefix = mFragment.countryCode
        }
        Log.i("Firebase", "PhoneAuthOptions")
        val fullNumber = mobilePrefix + mobile
        // Firebase sends the verification SMS in the app's language.
        mAuth.useAppLanguage()
        val phoneAuthOptions = PhoneAuthOptions.newBuilder(mAuth)
            .setPhoneNumber(fullNumber)       // Phone number to verify
            .setTimeout(2L, TimeUnit.MINUTES) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // The id has to be kept so btnProcess can turn the typed code into a credential.
                override fun onCodeSent(
                    verificationId: String,
                    token: PhoneAuthProvider.ForceResendingToken
                ) {
                    firebaseVerificationId = verificationId
                }

                // Firebase verified the number by itself, so the flow continues without a typed
                // code.
                override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                    Log.i("Firebase", "onVerificationCompleted")
                    onOtpVerificationSuccess()
                }

                // Failures are only logged; the user sees no message.
                override fun onVerificationFailed(e: FirebaseException) {
                    Log.i("Firebase", "onVerificationFailed " + e.localizedMessage)
                }

                override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                    super.onCodeAutoRetrievalTimeOut(verificationId)
                    Log.i("Firebase", "onCodeAutoRetrievalTimeOut $verificationId")

                }
            })          // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions)
    }

    /**
     * resendOtp is computed before sendOtp raises otpTrial: the first send gives 0 > 1, false; the
     * second gives 1 > 1, false; the third gives 2 > 1, true. A success reply only hides the
     * loader, and an error shows the generic message.
     */
    private fun callTechSendOtp() {
        loginMode = LoginModeAvailable.Calltech
        resendOtp = otpTrial > 1
        val model = MobileModel(
            userIdd, Constants.convertToEnglish(mobile),
            mobilePrefix, false, resendOtp,
            deviceType
        )
        binding.animationView.visibility = View.VISIBLE

        val disposable = apiServe.parentSendOtp(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result ->
                    binding.animationView.visibility = View.GONE
                }
            ) { error ->
                showMessage(
                    getString(R.string.login_error_msg),
                    getString(R.string.new_user),
                    this
                )
                binding.animationView.visibility = View.GONE
            }
        setDisposable(disposable)
    }

    /**
     * Sends the OTP through the Maarif endpoint with the current resendOtp value, which this path
     * never changes.
     */
    private fun maarifSendOtp() {
        val model = MobileModel(
            userIdd, Constants.convertToEnglish(mobile),
            mobilePrefix, false, resendOtp,
            deviceType
        )
        binding.animationView.visibility = View.VISIBLE

        val disposable = apiServe.MaarifSendOtp(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result ->
                    binding.animationView.visibility = View.GONE
                }
            ) { error ->
                showMessage(
                    getString(R.string.login_error_msg),
                    getString(R.string.new_user),
                    this
                )
                binding.animationView.visibility = View.GONE
            }
        setDisposable(disposable)
    }

    /**
     * Signs in with the code credential. On success the flow continues through
     * onOtpVerificationSuccess and the signed-in Firebase user is then deleted. An invalid code
     * shows the OTP error, and other failures are only logged.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        binding.animationView.visibility = View.VISIBLE

        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                binding.animationView.visibility = View.GONE
                if (task.isSuccessful) {
                    onOtpVerificationSuccess()
                    Log.i("Firebase", "signInWithCredential:success")
                    val user = task.result.user
                    user?.delete()
                } else {
                    Log.i("Firebase", "signInWithCredential:failure", task.exception)
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                        Log.i("Firebase", "The verification code entered was invalid")
                        showMessage(
                            getString(R.string.login_error_otp_msg),
                            getString(R.string.login_error),
                            this
                        )
                    }
                }
            }
    }
}
