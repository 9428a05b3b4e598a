/*
 * Lets a signed-in user replace their stored mobile number, but only after an OTP and a password
 * check. Tapping done with nine characters sends an OTP and opens the OTP sheet; its proceed
 * button opens the password sheet, whose proceed button runs dualAuthenticate. Only a server code
 * of 1 there leads to updatemobileOrUserName, and only its code 0 saves the new number to the
 * local database and preferences and closes the screen. otpDeclared and passwordDeclared carry the
 * typed values from the sheets into the request, and both requests that show the loader hide it on
 * result or error.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityChangeMobileActiivityBinding
import android.calltech.com.databinding.ActivityDialogOtpVerificationBinding
import android.calltech.com.databinding.ActivityPasswordVerificationBinding
import android.calltech.com.launcher.AppDelegate.Companion.getInstance
import android.calltech.com.model.DualAuth
import android.calltech.com.model.MobileModel
import android.calltech.com.model.Result
import android.calltech.com.model.UpdateMobileOrUserName
import android.calltech.com.utilities.Constants.USER_ID
import android.calltech.com.utilities.Constants.USER_IDENTITY
import android.calltech.com.utilities.Constants.USER_MOBILE
import android.calltech.com.utilities.Constants.convertToEnglish
import android.calltech.com.utilities.Constants.getUniqueId
import android.calltech.com.utilities.Constants.loader
import android.calltech.com.viewModel.DataBaseRepository
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.regex.Matcher
import java.util.regex.Pattern

class ChangeMobileActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityChangeMobileActiivityBinding
    private lateinit var dialogOtpVerificationBinding: ActivityDialogOtpVerificationBinding
    /**
     * Becomes true only when dualAuthenticate gets code 1; nothing here resets it.
     */
    var isValidUser = false
    lateinit var otpDialog: BottomSheetDialog
    lateinit var passwordDialog: BottomSheetDialog
    private lateinit var passwordVerificationBinding: ActivityPasswordVerificationBinding
    /**
     * Filled by the password sheet just before dualAuthenticate reads it, and the same goes for
     * otpDeclared with the OTP sheet.
     */
    var passwordDeclared = ""
    var otpDeclared = ""
    var oldEntry: String? = ""
    /**
     * Kept so a resend can cancel the running countdown and onDestroy can stop it.
     */
    private var otpTimer: CountDownTimer? = null

    override fun onClick(v: View?) {
        if (v === binding.done) {
            // The field is also capped at 9 by its LengthFilter, so exactly nine characters is the
            // only accepted entry.
            if (binding.etMobile.text.length != 9) {
                showMessage(resources.getString(R.string.check_mobile), resources.getString(R.string.error), this)
                return
            }
            sendOTP()
            // Clearing the field first means a code typed on an earlier attempt is not submitted
            // again.
            dialogOtpVerificationBinding.etAuthOtp.setText("")
            otpDialog.show()
        } else if (v === binding.back) onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeMobileActiivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.done.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.txtTitle.setText(R.string.change_mobile)
        binding.txtSubTitle.setText(R.string.enter_mobile)
        // Prefills the number currently saved in preferences, which is also the number sendOTP and
        // dualAuthenticate send.
        binding.etMobile.setText(getInstance().getStringFromPref(USER_MOBILE))
        oldEntry = binding.etMobile.text.toString()
        binding.lbl966.visibility = View.VISIBLE
        binding.etMobile.inputType = InputType.TYPE_CLASS_PHONE
        binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(9))
        initBottomSheet()
    }

    // Drops every character that is not a letter or a space
    val editTextFilter: InputFilter
        get() = InputFilter { source, start, end, dest, dstart, dend ->
            val keepOriginal = StringBuilder(end - start)
            // Becomes false as soon as any character is dropped; returning null in that case tells
            // Android to keep the source text unchanged.
            var isKeepOriginal = true
            for (i in start until end) {
                val c = source[i]
                if (isCharAllowed(c)) keepOriginal.append(c) else isKeepOriginal = false
            }
            if (isKeepOriginal) null else {
                if (source is Spanned) {
                    val sp = SpannableString(keepOriginal)
                    TextUtils.copySpansFrom(
                        source,
                        start,
                        keepOriginal.length,
                        null,
                        sp,
                        0
                    )
                    sp
                } else {
                    keepOriginal
                }
            }
        }

    private fun isCharAllowed(c: Char): Boolean {
        // The pattern is ASCII-only, so 'b' and ' ' pass while 'é' or a digit is dropped.
        val ps: Pattern = Pattern.compile("^[a-zA-Z ]+$")
        val ms: Matcher = ps.matcher(c.toString())
        return ms.matches()
    }

    fun initBottomSheet() {
        otpDialog = BottomSheetDialog(this)
        passwordDialog = BottomSheetDialog(this)
        dialogOtpVerificationBinding = ActivityDialogOtpVerificationBinding.inflate(layoutInflater)
        passwordVerificationBinding = ActivityPasswordVerificationBinding.inflate(layoutInflater)
        otpDialog.setContentView(dialogOtpVerificationBinding.root)
        passwordDialog.setContentView(passwordVerificationBinding.root)
        // A resend goes through sendOTP, which restarts the 30 second lock on this button.
        dialogOtpVerificationBinding.btnResendOtp.setOnClickListener(View.OnClickListener { view: View? -> sendOTP() })
        dialogOtpVerificationBinding.btnProceed.setOnClickListener(View.OnClickListener {
            // The sheet closes before the length check, so after a bad code the user must tap done
            // again, which sends a fresh OTP.
            otpDialog.dismiss()
            val otp = dialogOtpVerificationBinding.etAuthOtp.text.toString()
            // A five-digit entry such as 12345 fails here and shows the OTP error without
            // contacting the server.
            if (otp.length != 6) {
                showMessage(
                    resources.getString(R.string.login_error_otp_msg),
                    resources.getString(R.string.auth_fail),
                    this
                )
                return@OnClickListener
            }
            otpDeclared = otp
            passwordVerificationBinding.etAuthPassword.setText("")
            passwordDialog.show()
        })
        passwordVerificationBinding.btnProceedPassword.setOnClickListener(View.OnClickListener {
            val password = passwordVerificationBinding.etAuthPassword.text.toString()
            // A blank password is ignored silently and the password sheet stays open.
            if (password.isBlank()) {
                return@OnClickListener
            }
            passwordDeclared = password
            dualAuthenticate()
        })
        passwordVerificationBinding.btnCancel.setOnClickListener(View.OnClickListener {
            passwordDialog.dismiss()
        })
    }

    fun sendOTP() {
        // Without a network the method returns before the timer starts, so the resend button stays
        // usable.
        if (!isNetCheck(this)) return
        startOtpTimmer()
        // The OTP goes to the number saved in preferences after convertToEnglish, not to the new
        // number typed in etMobile.
        val msg = convertToEnglish(getInstance().getStringFromPref(USER_MOBILE))
        val mobileModel = MobileModel(0, msg, "", false, false, deviceType)
        val apiResponse = getApiServe().sendOTP(
            mobileModel
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success only shows a toast. The result body is not read, and errors go to
        // handleExceptions.
        disposable= apiResponse.subscribe({ result: Result? ->
            toast(this, R.string.sms_sent)
        })
        { throwable: Throwable ->
            handleExceptions(
                throwable
            )
        }
    }

    fun startOtpTimmer() {
        // Cancelling first stops a resend from leaving two countdowns writing to the same button.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time shows as whole seconds without padding. At 29400 ms it reads
                // 00:29, and at 5000 ms it reads 00:5.
                dialogOtpVerificationBinding.btnResendOtp.text =
                    "00:" + millisUntilFinished / 1000
                dialogOtpVerificationBinding.btnResendOtp.isEnabled = false
            }

            override fun onFinish() {
                dialogOtpVerificationBinding.btnResendOtp.isEnabled = true
                dialogOtpVerificationBinding.btnResendOtp.text = resources.getString(R.string.resend_otp)
            }
        }.start()
    }

    fun dualAuthenticate() {
        if (!isNetCheck(this)) return
        // The preference mobile, the typed OTP, the password and the stored user id are sent
        // together, so all of them must match on the server side.
        val mobile = getInstance().getStringFromPref(USER_MOBILE)
        val userID = getInstance().getIntFromPref(
            USER_ID
        )
        // The sheet closes before the loader appears so the loader is not hidden behind it.
        passwordDialog.dismiss()
        showLoader()
        val dualAuth = DualAuth(
            convertToEnglish(mobile),
            convertToEnglish(otpDeclared),
            passwordDeclared,
            userID
        )
        val apiResponse = getApiServe().dualAuthenticate(dualAuth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable=apiResponse.subscribe({ result: Result ->
            binding.animationView.visibility = View.GONE
            // Code 1 goes on to the update, -1 blames the password, -2 the OTP and 0 the two-step
            // check. Any other code only hides the loader and shows nothing.
            if (result.code == 1) {
                isValidUser = true
                passwordDialog.dismiss()
                updatemobileOrUserName()
            } else if (result.code == -1) showMessage(
                resources.getString(R.string.login_error_password_msg),
                resources.getString(R.string.auth_fail),
                this
            ) else if (result.code == -2) showMessage(
                resources.getString(R.string.login_error_otp_msg),
                resources.getString(R.string.auth_fail),
                this
            ) else if (result.code == 0) showMessage(
                resources.getString(R.string.twoStepAuth_fail),
                resources.getString(R.string.auth_fail),
                this
            )
        }) { throwable: Throwable ->
            binding.animationView.visibility = View.GONE
            handleExceptions(
                throwable
            )
        }
    }

    private fun updatemobileOrUserName() {
        if (!isNetCheck(this)) return
        val userID = getInstance().getIntFromPref(
            USER_ID
        )
        val userIdentity = getInstance().getStringFromPref(USER_IDENTITY)
        // Unlike the verification steps, this request carries the newly typed number, converted
        // with convertToEnglish.
        val mobile = convertToEnglish(binding.etMobile.text.toString())
        passwordDialog.dismiss()
        showLoader()
        val updateUserPinModel = UpdateMobileOrUserName(
            mobile,
            null,
            null,
            null,
            null,
            userIdentity,
            userID,
            "M",
            getUniqueId(this)
        )
        val apiResponse = getApiServe().updateMobileOrUserName(
            updateUserPinModel
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable=apiResponse.subscribe({ result: Result ->
            binding.animationView.visibility = View.GONE
            // -1 means the identity or mobile is already linked, 0 means success, and every other
            // code gets the generic refusal.
            when (result.code) {
                -1 -> showMessage(
                    resources.getString(R.string.userIdentityorMobileAlreadyLinked),
                    resources.getString(R.string.auth_fail),
                    this
                )

                0 -> {
                    toast(
                        this,
                        R.string.update_success
                    )
                    // Saving to the database and preferences before leaving makes later OTPs go to
                    // the new number.
                    DataBaseRepository().updateUserMobile(mobile)
                    getInstance().addStringToPref(USER_MOBILE, mobile)
                    onBackPressed()
                }

                else -> showMessage(
                    resources.getString(R.string.request_cannot_processed),
                    resources.getString(R.string.auth_fail),
                    this
                )
            }
        }) { throwable: Throwable ->
            binding.animationView.visibility = View.GONE
            handleExceptions(
                throwable
            )
        }
    }

    /**
     * Shown before each verification or update request and hidden again in its result and error
     * handlers.
     */
    fun showLoader() {
        binding.animationView.setAnimation(loader)
        binding.animationView.loop(true)
        binding.animationView.playAnimation()
        binding.animationView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Stopping the timer here keeps onTick and onFinish from touching the sheet's views after
        // the activity is gone.
        otpTimer?.cancel()
        super.onDestroy()
    }
}
