/*
 * Lets the user edit four name fields, prefilled from stored preferences, and send them to the
 * server, then copies an accepted change into preferences and the local database. Pressing done
 * checks the fields and asks for confirmation before updateMobileOrUserName posts the request. A
 * separate bottom-sheet chain checks a six-character OTP, then a password, and calls the same
 * update only after the server accepts both. Each network call subscribes on the IO scheduler,
 * handles its result on the main thread and passes its subscription to setDisposable, while the
 * loader shown by showLoader is hidden again in the response handlers.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityChangeNameOrMobileBinding
import android.calltech.com.databinding.ActivityDialogOtpVerificationBinding
import android.calltech.com.databinding.ActivityPasswordVerificationBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DualAuth
import android.calltech.com.model.MobileModel
import android.calltech.com.model.OTPModel
import android.calltech.com.model.Result
import android.calltech.com.model.UpdateMobileOrUserName
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangeNameActivity : BaseActivity(), View.OnClickListener {
    private  var binding: ActivityChangeNameOrMobileBinding? = null
    /**
     * Set to true only when dualAuthenticate gets code 1 from the server.
     */
    var isValidUser = false
    var isValidImageSelected = false
    /**
     * Picks which request shape updateMobileOrUserName builds: "M" when true, "U" when false.
     */
    var needDualAuth = false;
    private var passwordVerificationBinding: ActivityPasswordVerificationBinding? = null
    private var dialogOtpVerificationBinding: ActivityDialogOtpVerificationBinding? = null
    lateinit var otpDialog: BottomSheetDialog
    lateinit var passwordDialog: BottomSheetDialog
    /**
     * Holds the password and OTP between dialog steps; dualAuthenticate sends both together.
     */
    var passwordDeclared=""
    var otpDeclared=""
    /**
     * Assigned only inside showLoader; the response handlers use it to hide the loader.
     */
    lateinit var animationView: LottieAnimationView
    /**
     * The first name as it was shown when the screen opened.
     */
    var oldEntry: String? = ""

    override fun onClick(v: View?) {
        // Compares view references; binding is non-null from onCreate onward.
        if (v == binding!!.done) {
            confirmNameChange()
        } else if (v == binding!!.back) {
            onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNameOrMobileBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        binding!!.done.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        // Each field starts with its stored preference value, so an unchanged field is sent back
        // as it was.
        binding!!.etEntry.setText(AppDelegate.getInstance().getStringFromPref(Constants.USER_NAME))
        binding!!.etSecondNameEntry.setText(AppDelegate.getInstance().getStringFromPref(Constants.SECOND_NAME))
        binding!!.etThirdNameEntry.setText(AppDelegate.getInstance().getStringFromPref(Constants.THIRD_NAME))
        binding!!.etFourthNameEntry.setText(AppDelegate.getInstance().getStringFromPref(Constants.FOURTH_NAME))
        oldEntry=binding!!.etEntry.text.toString()
        //otp and password dialogs initialisation
        initBottomSheet()
    }
    fun initBottomSheet(){
        otpDialog= BottomSheetDialog(this)
        passwordDialog= BottomSheetDialog(this)
        dialogOtpVerificationBinding=ActivityDialogOtpVerificationBinding.inflate(layoutInflater)
        passwordVerificationBinding=ActivityPasswordVerificationBinding.inflate(layoutInflater)

        otpDialog.setContentView(dialogOtpVerificationBinding!!.root)
        passwordDialog.setContentView(passwordVerificationBinding!!.root)
        dialogOtpVerificationBinding!!.btnResendOtp.setOnClickListener {
            sendOTP()
        }
        dialogOtpVerificationBinding!!.btnProceed.setOnClickListener{
            // The sheet closes before the length check, so an entry of the wrong length closes it
            // and shows an error dialog.
            otpDialog.dismiss()
            val otpEntered= dialogOtpVerificationBinding!!.etAuthOtp.text.toString()
            // Counts characters, not digits: "12345" (length 5) fails, and any six characters pass
            // on to checkOTP.
            if (otpEntered.length!=6){
                showMessage(resources.getString(R.string.login_error_otp_msg)!!,resources.getString(R.string.auth_fail),this)
            }else {
                otpDeclared=otpEntered
                checkOTP()
            }
        }
        passwordVerificationBinding!!.btnProceedPassword.setOnClickListener{
            val passwordEntered= passwordVerificationBinding!!.etAuthPassword.text.toString()
            // A blank password is ignored and the dialog stays open with no message.
            if (!passwordEntered.isBlank()){
                passwordDeclared=passwordEntered
                dualAuthenticate()
            }
        }
        passwordVerificationBinding!!.btnCancel.setOnClickListener {
            passwordDialog.dismiss()
        }


    }
    fun sendOTP(){
        // Without a network the timer does not start and no OTP is requested.
        if (!isNetCheck(this)){
            return
        }
        // The timer starts before the request, so the resend button is disabled at once.
        startOtpTimmer()
        val mobile = AppDelegate.getInstance().getStringFromPref(Constants.USER_MOBILE)
        toast(this, R.string.sms_sent)
        val mobileModel = MobileModel(0, Constants.convertToEnglish(mobile), "", false, false, getDeviceType())
        val disposable = apiServe.sendOTP(mobileModel).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code: Result ->

            }) { throwable: Throwable? -> }
        setDisposable(disposable)

    }
    fun startOtpTimmer(){
        // Counts down 30 seconds in one-second ticks; with 25400 ms left the button reads "00:25"
        // and stays disabled, and onFinish enables it again with the resend label.
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                dialogOtpVerificationBinding!!.btnResendOtp.text = "00:" + millisUntilFinished / 1000
                dialogOtpVerificationBinding!!.btnResendOtp.isEnabled = false
            }

            override fun onFinish() {
                dialogOtpVerificationBinding!!.btnResendOtp.isEnabled = true
                dialogOtpVerificationBinding!!.btnResendOtp.text = resources.getString(R.string.resend_otp)
            }
        }.start()
    }
    fun dualAuthenticate(){
        if (!isNetCheck(this))return
        val mobile = AppDelegate.getInstance().getStringFromPref(Constants.USER_MOBILE)
        val userId = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        // The password sheet closes before the loader is shown, so a failure message appears over
        // the screen rather than over the sheet.
        passwordDialog.dismiss()
        showLoader()
        val dualAuth = DualAuth(
            Constants.convertToEnglish(mobile),
            Constants.convertToEnglish(otpDeclared),
            passwordDeclared,
            userId
        )
        val disposable = apiServe.dualAuthenticate(dualAuth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result ->
                animationView.setVisibility(View.GONE);
                // Code 1 is success here, -1 means a wrong password, -2 a wrong OTP and 0 a
                // general two-step failure; any other code only hides the loader.
                if(result.code==1){
                    isValidUser=true
                    passwordDialog.dismiss()
                    // After a successful check the update starts directly, without the
                    // confirmation dialog used by the done button.
                    updateMobileOrUserName()


                }else if (result.code==-1){
                    showMessage(resources.getString(R.string.login_error_password_msg)!!,resources.getString(R.string.auth_fail),this)
                }else if (result.code==-2){
                    showMessage(resources.getString(R.string.login_error_otp_msg)!!,resources.getString(R.string.auth_fail),this)
                }else if (result.code==0){
                    showMessage(resources.getString(R.string.twoStepAuth_fail)!!,resources.getString(R.string.auth_fail),this)
                }
            }) { throwable: Throwable? -> }
        setDisposable(disposable)

    }
    fun checkOTP(){
        if (!isNetCheck(this))return
        val userId = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        val mobile = AppDelegate.getInstance().getStringFromPref(Constants.USER_MOBILE)
        // The OTP passes through convertToEnglish, but the mobile number is sent as stored, unlike
        // in sendOTP and dualAuthenticate.
        val otpModel= OTPModel(userId,mobile,Constants.convertToEnglish(otpDeclared),false, getDeviceType())
        val disposable =
            apiServe.parentCheckOtp(otpModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result? ->
                    animationView.setVisibility(View.GONE);

                    // A null result only hides the loader and leaves the dialogs closed.
                    if (result == null) return@subscribe
                    if (result.success) {
                        // The password field is cleared so that an earlier entry is not submitted
                        // again.
                        passwordVerificationBinding!!.etAuthPassword.setText("")
                        passwordDialog.show()
                    } else {
                        showMessage(resources.getString(R.string.login_error_otp_msg)!!,resources.getString(R.string.auth_fail),this)
                    }
                }) { throwable: Throwable? -> }
        setDisposable(disposable)
    }
    private fun confirmNameChange() {

        val name = binding!!.etEntry.text.toString()
        val secondName = binding!!.etSecondNameEntry.text.toString()
        val fourthName = binding!!.etFourthNameEntry.text.toString()
        // The third name may be empty, but the first, second and fourth may not.
        if (!name.isEmpty() && !secondName.isEmpty() && !fourthName.isEmpty()  ) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.confirm_name_change_title))
            alertDialog.setMessage(getString(R.string.confirm_name_change_text))
            // Not cancelable, so the user has to press confirm or cancel.
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(getString(R.string.confirm)) { _, _ ->

                updateMobileOrUserName()

            }
            alertDialog.setNegativeButton(getString(R.string.cancel_full)) { _, _ -> }
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing) {
                val confirmDialog = alertDialog.create()
                confirmDialog.show()
            }
        } else {
            showMessage(resources.getString(R.string.enter_correct_detial)!!,resources.getString(R.string.enter_details),this)

        }
    }

    private fun updateMobileOrUserName() {
        // Without a network nothing is sent and no loader appears.
        if (!isNetCheck(this)) return
            val userId = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
            val identity = AppDelegate.getInstance().getStringFromPref(Constants.USER_IDENTITY)
            val name = binding!!.etEntry.text.toString()
            val secondName = binding!!.etSecondNameEntry.text.toString()
            val thirdName = binding!!.etThirdNameEntry.text.toString()
            val fourthName = binding!!.etFourthNameEntry.text.toString()
            // Dismisses the password sheet too, since this method can also be reached through
            // dualAuthenticate.
            passwordDialog.dismiss()
            showLoader()

            // When needDualAuth is true, only the first name is sent, as the first argument, with
            // "M" and the device's unique id; otherwise all four names fill the next four slots
            // with "U" and an empty id.
            val mobileOrUserName= if(needDualAuth){
                UpdateMobileOrUserName(
                    name,
                    null,
                    null,
                    null,
                    null,
                    identity,
                    userId,
                    "M",
                    Constants.getUniqueId(this)
                )
            }else {
                UpdateMobileOrUserName(
                    null,
                    name,
                    secondName,
                    thirdName,
                    fourthName,
                    identity,
                    userId,
                    "U",
                    ""
                )
            }
            val disposable = apiServe.updateMobileOrUserName(mobileOrUserName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result ->
                    animationView.setVisibility(View.GONE);
                    // Here code 0 means success, unlike dualAuthenticate, where success is 1.
                    if (result.code==0) {
                        toast(this,R.string.username_update_success)
                        // All four fields are saved, including a third name that may be empty, so
                        // the preferences and the database match what was sent.
                        AppDelegate.getInstance().addStringToPref(Constants.USER_NAME, name)
                        AppDelegate.getInstance().addStringToPref(Constants.SECOND_NAME, secondName)
                        AppDelegate.getInstance().addStringToPref(Constants.THIRD_NAME,thirdName)
                        AppDelegate.getInstance().addStringToPref(Constants.FOURTH_NAME,fourthName)
                        DataBaseRepository().updateUserName(name,secondName,thirdName,fourthName)
                        // Closes the screen after a successful update.
                        onBackPressed()
                    }else if (result.code==-1){
                        showMessage(resources.getString(R.string.userIdentityorMobileAlreadyLinked)!!,resources.getString(R.string.auth_fail),this)
                    }else{
                        showMessage(resources.getString(R.string.request_cannot_processed)!!,resources.getString(R.string.auth_fail),this)
                    }
                }) { throwable: Throwable? ->
                    animationView.setVisibility(View.GONE);
                    showMessage(resources.getString(R.string.request_cannot_processed)!!,resources.getString(R.string.auth_fail),this)
                }
            setDisposable(disposable)

    }
    fun showLoader(){
        // The view is looked up again on each call; the animation loops until a response handler
        // hides it.
        animationView = findViewById(R.id.animation_view)
        animationView.setAnimation(Constants.loader)
        animationView.loop(true)
        animationView.playAnimation()
        animationView.visibility=View.VISIBLE
    }
}
