/*
 * Collects a withdrawal amount, beneficiary name, bank and IBAN, checks them against the locally
 * stored wallet balance, and sends a withdrawal request to the server. onCreate loads the student
 * and wallet for the id passed in the intent extras. The withdraw button runs
 * sendWalletWithdrawalRequest, which stops at the first failed check. The bank name and the
 * verified OTP come back through onActivityResult from two child screens, and receiving the OTP
 * reruns the request. The server's reply appears in a dialog whose OK button closes this screen.
 */
package android.calltech.com.activities.canteen

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.profile.OTPVerificationActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityWithdrawWalletBinding
import android.calltech.com.model.BankWithdraw
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Wallet
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WithdrawWalletActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityWithdrawWalletBinding
    var student: DataStudent? = null
    /**
     * Becomes true only when OTP verification returns a code. While false,
     * sendWalletWithdrawalRequest opens verification instead of calling the server.
     */
    var userVerfied: Boolean = false
    var wallet: Wallet? = null
    var studentUniqueid: String? = ""
    var bankName:String=""
    var verfiedOTP:String=""

    /**
     * Request codes that tell the bank picker's result apart from the OTP result in
     * onActivityResult, so the two values must differ.
     */
    private var BankNameResultCode = 100
    private var UserVerifiedResultCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(this)
        binding.btnWithdrawNow.setOnClickListener(this)
        binding.etBankName.setOnClickListener(this)
        var extras = intent.extras;
        if (extras != null) {
            studentUniqueid = extras.getString("student_unique_id")
            // Both lookups need the "student_unique_id" extra. The caption and amount field are
            // filled only when extras are present.
            student = DataBaseRepository().getStudent(studentUniqueid!!)
            wallet = DataBaseRepository().getWallet(studentUniqueid!!)
            // The {{Balance}} placeholder is replaced with the wallet balance, so a balance of
            // 50.0 shows "50.0" in the caption, and the amount field starts at the full balance.
            binding.txtBalanceCaption.text = (resources.getString(R.string.lblCurrentBalance) +" "+resources.getString(R.string.lbl_sar))
                .replace("{{Balance}}", wallet!!.balance_amount.toString())
            binding.etAmount.setText(wallet!!.balance_amount.toString())

        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnWithdrawNow -> {
                sendWalletWithdrawalRequest()
            }
            R.id.etBankName -> {
                startActivityForResult(Intent(this,BankListActivity::class.java), BankNameResultCode)
            }
        }
    }

     fun oTPVerificationActivity(){
        var intent = Intent(this, OTPVerificationActivity::class.java)
        startActivityForResult(intent, UserVerifiedResultCode)
    }

    public fun sendWalletWithdrawalRequest() {
        // The balance is read from the repository again on each call instead of from the wallet
        // field, so every attempt compares against the repository's current value.
        var balance = DataBaseRepository().getWallet(studentUniqueid!!).balance_amount
        if(binding.etAmount.text==null||binding.etAmount.text.length==0)
        {
            var message=resources.getString(R.string.errorNoAmountToWithdraw)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }

        if(binding.etUserName.text==null||binding.etUserName.text.length==0)
        {
            var message=resources.getString(R.string.errorBeneficiaryName)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }

        if(bankName.length==0)
        {
            var message=resources.getString(R.string.errorBankName)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }

        // Only the length is checked: exactly 24 characters passes, with no check of the
        // characters themselves.
        if(binding.etIban.length()!=24)
        {
            var message=resources.getString(R.string.lblCaptionIBAN)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }

        // Unreadable text becomes 0.0. For example, with a balance of 30, "40" fails the balance
        // check, while "-5" or "abc" pass it and are stopped by the amount check below.
        val amount = binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0
        if (balance < amount) {
            var message=resources.getString(R.string.errorWithdrawAmount)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }
        // This runs after the balance check, so a zero, negative or unreadable amount is rejected here.
        if (amount <= 0.0) {
            var message=resources.getString(R.string.errorNoAmountToWithdraw)
            var title=resources.getString(R.string.error)
            this.showMessage(message,title,this)
            return
        }
        // All form checks run before verification, so the user is sent to OTP only with a complete
        // form. When the OTP returns, onActivityResult calls this method again and every check
        // runs once more.
        if(userVerfied==false)
        {
            oTPVerificationActivity()
            return;
        }
        // The button is disabled while the request is in flight to block repeat submissions, and
        // both callbacks enable it again.
        binding.animationView.setVisibility(View.VISIBLE)
        binding.btnWithdrawNow.setClickable(false)
        binding.btnWithdrawNow.setEnabled(false)
        var bankWithDraw = BankWithdraw(binding.etAmount.text.toString().toDouble(),binding.etIban.text.toString(),this.bankName,binding.etUserName.text.toString(),this.verfiedOTP,studentUniqueid)
        var result = getApiServe().WithdrawWallet(bankWithDraw)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = result.subscribe({
                binding.animationView.setVisibility(View.GONE)
                binding.btnWithdrawNow.setClickable(true)
                binding.btnWithdrawNow.setEnabled(true)
                // Only code 1 counts as success, and any other code shows the failure text. Both
                // dialogs close the screen when OK is tapped.
                if (it.code == 1) {
                    showServerMessage(
                        resources.getString(R.string.successAmountWithdrawalBody),
                        resources.getString(R.string.successAmountWithdrawalTitle),
                        this
                    )
                }
                else {
                    showServerMessage(resources.getString(R.string.errorWithdrawFailure), "Failure", this);
                }
        },
            {
                binding.animationView.setVisibility(View.GONE)
                binding.btnWithdrawNow.setClickable(true)
                binding.btnWithdrawNow.setEnabled(true)
                // Network and parsing errors are recorded to Crashlytics before handleExceptions
                // deals with them.
                FirebaseCrashlytics.getInstance().recordException(it)
                handleExceptions(it);
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen or missing data leaves the bank name and verification state
        // unchanged.
        if (data != null && resultCode == RESULT_OK) {
            if(requestCode==BankNameResultCode) {
                if (data.hasExtra("BankName") && data.getStringExtra("BankName")!=null) {
                    bankName= data.getStringExtra("BankName").toString()
                    binding.etBankName.setText(bankName)
                }
            }else if (requestCode == UserVerifiedResultCode) {
                if (data.hasExtra("VERIFIED_OTP") && data.getStringExtra("VERIFIED_OTP")!= null) {
                    verfiedOTP = data.getStringExtra("VERIFIED_OTP").toString()
                    userVerfied=true
                    // This resubmits with the verified OTP. userVerfied stays true, so later taps
                    // skip verification.
                    sendWalletWithdrawalRequest()
                }
            }
        }
    }

    /**
     * context is used only for the isFinishing check, so no dialog is shown on a closing screen.
     * The dialog itself is built on this activity, and its OK button finishes it.
     */
    fun showServerMessage(message: String, header: String, context: Activity) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(header)
        alertDialogBuilder
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                finish()
            }
        val alertDialog = alertDialogBuilder.create()
        if (!context.isFinishing) {
            alertDialog.show()
        }

    }
}
