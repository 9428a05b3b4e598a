/*
 * Lets the user change their password from three text fields: old, new and confirm. A text watcher
 * on each field stores the entry only once it is longer than five characters, then re-checks
 * whether the reset button should be enabled. Tapping the button runs changePassword, which
 * re-reads the fields, validates them, and builds a ChangePassword request from the stored user
 * id, the stored mobile number and the device id. The request runs on an io thread and delivers
 * its result on the main thread while a loader animation is shown; success closes the screen, and
 * any failure shows an error dialog.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityChangePasswordBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.ChangePassword
import android.calltech.com.model.Result
import android.calltech.com.utilities.Constants
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ResetPasswordActivity : BaseActivity(),View.OnClickListener {
    private lateinit var binding:ActivityChangePasswordBinding
    var newPassword=""
    var oldPassword=""
    var confirmPassword=""
    override fun onClick(v: View?) {
        // A null view makes the !! throw, so this handler relies on being called only by the two
        // click listeners set in onCreate.
        when(v!!.id)
        {
            R.id.btnResetPassword->changePassword()
            R.id.imgBack->onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnResetPassword.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.txtTitle.setText(R.string.change_password)
        // Gravity is forced to START only when the locale's display language equals one of these
        // three strings; for any other language the layout's own gravity stays.
        if(Locale.getDefault().displayLanguage=="English"||Locale.getDefault().displayLanguage=="en"||Locale.getDefault().displayLanguage=="eng") {
            binding.etNewPassword.setGravity(Gravity.START)
            binding.etoldPassword.setGravity(Gravity.START)
            binding.etConfirmNewPassword.setGravity(Gravity.START)
        }
        // The button starts disabled because all three stored values begin empty. Only the
        // watchers below can enable it.
        binding.btnResetPassword.setEnabled(false)
        binding.etNewPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only text of six or more characters is stored. For example, "abcde" (5
                // characters) clears newPassword.
                newPassword = if (s.length > 5) s.toString() else ""
                isDisableDoneButton()
            }

            override fun afterTextChanged(s: Editable) {
            }


        })
        binding.etoldPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the same six-character rule as the new-password field, so the old password
                // also counts only once it passes five characters.
                oldPassword = if (s.length > 5) s.toString() else ""
                isDisableDoneButton()
            }

            override fun afterTextChanged(s: Editable) {
            }


        })
        binding.etConfirmNewPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                confirmPassword = if (s.length > 5) s.toString() else ""
                isDisableDoneButton()
            }

            override fun afterTextChanged(s: Editable) {
            }


        })

    }

    // The reset button is only enabled once all three stored passwords are longer than five characters.
    fun isDisableDoneButton() {
        val currentlength= newPassword.length
        val currentlength1= confirmPassword.length
        val currentlength2= oldPassword.length
        if (currentlength > 5
            && currentlength1 > 5
            && currentlength2 > 5
        )
            {
            binding.btnResetPassword.setTextColor(resources.getColor(R.color.black))
            binding.btnResetPassword.setEnabled(true)
        } else {

            binding.btnResetPassword.setTextColor(resources.getColor(R.color.gray))
            binding.btnResetPassword.setEnabled(false)
        }
    }
    fun changePassword() {
        val con = this as Context
        if (!isNetCheck(con)) {
            return
        }
        // These locals shadow the watcher-stored properties, so validation uses the full current
        // text of each field rather than the stored copies.
        val newPassword = binding.etNewPassword.text.toString()
        val oldPassword = binding.etoldPassword.text.toString()
        val confirmPassword = binding.etConfirmNewPassword.text.toString()
        // Stops here if the button is disabled, because that means at least one stored value is
        // still too short.
        if (!binding.btnResetPassword.isEnabled)
            return
        if (oldPassword.isBlank()) {
            showMessage(getString(R.string.check_old_password),getString(R.string.error), this)
            return
        }
        if (newPassword.isBlank()) {
            showMessage(getString(R.string.chceck_new_password),getString(R.string.error), this)
            return
        }
        if (confirmPassword.isBlank()) {
            showMessage(getString(R.string.check_confirm_password),getString(R.string.error), this)
            return
        }
        if (newPassword != confirmPassword) {
            showMessage(getString(R.string.check_mismatch_password),getString(R.string.error), this)
            return
        }
        // The button enables at six characters, but this check requires eight. For example, a
        // matching seven-character password passes every earlier check and is rejected here.
        if (newPassword.length < 8) {
            showMessage(getString(R.string.enter_password_length),getString(R.string.error), this)
            return
        }
        val UserId=AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        val Mobile=AppDelegate.getInstance().getStringFromPref(Constants.USER_MOBILE)
        // The !! throws if getUniqueId returns null, before any request is built.
        val DeviceId= Constants.getUniqueId(con)!!

        val pass= ChangePassword(UserId,Mobile,oldPassword,newPassword,DeviceId)
       // The looping loader stays visible until one of the two callbacks below hides it.
       binding.animationView.setAnimation(Constants.loader)
        binding.animationView.loop(true)
        binding.animationView.playAnimation()
       binding.animationView.visibility=View.VISIBLE
        val result : Flowable<Result> =
            getApiServe().ChangePassword(pass).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The subscription is kept in the inherited disposable field, which replaces any earlier
        // value.
        disposable = result.subscribe(
            { result: Result ->
                binding.animationView.visibility=View.GONE
                // A false status means the server answered but refused the change, so the user
                // stays on this screen.
                if(result.status) {
                    toast(this, R.string.success_reset_password)
                    // Closing the screen only after success lets the user correct the fields after
                    // a failure.
                    onBackPressed()
                }else{
                    showMessage(getString(R.string.fail_reset_password),getString(R.string.error), this)
                }
            },
            { t: Throwable ->
                binding.animationView.visibility=View.GONE
                showMessage(getString(R.string.common_error),getString(R.string.error), this)
            }
        )
    }

}
