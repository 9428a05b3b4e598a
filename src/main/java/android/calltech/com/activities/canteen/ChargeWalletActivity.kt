/*
 * Lets a user top up a student's canteen wallet. The total to pay is a typed daily amount times a
 * period of 30, 90 or 365 days. Paying asks for Visa or Mada, then fetches a checkout id from the
 * server and opens the payment SDK's checkout screen with it. Once that screen returns a resource
 * path, the charge is reported back to the server. chargeWallet, checkOutId and resourcePath carry
 * state between these steps, so they must be filled in that order before proceedPostPayment runs.
 */
package android.calltech.com.activities.canteen

import android.app.AlertDialog
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityChargeWalletBinding
import android.calltech.com.model.ChargeWallet
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Wallet
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import com.oppwa.mobile.connect.checkout.meta.CheckoutSettings
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChargeWalletActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityChargeWalletBinding
    var totalBalance: Double = 0.0
    var dailyLimit: Double = 0.0
    /**
     * Multiplier for the daily amount, changed by the period buttons; starts at 30 to match the
     * Monthly button, which is highlighted on start.
     */
    var periodDays = 30
    /**
     * Recomputed by refreshAmountToPay as inputAmount times periodDays; it is checked before
     * paying and sent in the checkout request.
     */
    var totalAmount = 0.0
    var inputAmount: Double = 0.0
    var studentUniqueid: String? = ""
    /**
     * Filled from the GetWalletCheckOut response and required to be non-null by
     * proceedPostPayment.
     */
    var checkOutId: String? = null
    /**
     * Set only when checkout returns result code 100; being non-null is what lets onNewIntent
     * proceed with the charge.
     */
    var resourcePath: String? = null
    var chargeWallet: ChargeWallet? = null
    var cardType: String = "visa"
    var student:DataStudent= DataStudent()
    /**
     * Together with totalProducts, decides whether Pay Now starts a payment or opens
     * NoBalanceActivity.
     */
    var isCanteenExist: Boolean = true
    var totalProducts: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargeWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAnnual.setOnClickListener(this)
        binding.btnMonthly.setOnClickListener(this)
        binding.btnQuarter.setOnClickListener(this)
        binding.btnPayNow.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)

        binding.btnAnnual.background = resources.getDrawable(R.drawable.button_rounded_grey)
        binding.btnMonthly.background = resources.getDrawable(R.drawable.button_rounded_nowhite_border)
        binding.btnQuarter.background = resources.getDrawable(R.drawable.button_rounded_grey)
        periodDays = 30

        val bundle = intent.extras
        if (bundle != null) {
            studentUniqueid = bundle.getString("student_unique_id")
            // The !! throws if the extras lack "student_unique_id".
            val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
            totalBalance = wallet.balance_amount
            dailyLimit = wallet.daily_withdraw_limit
            isCanteenExist = wallet.is_canteen_exist
            totalProducts = wallet.total_products
            // Setting the text here does not trigger refreshAmountToPay, because the watcher is
            // added later, so it is called explicitly. For example, a daily limit of 10.0 gives a
            // starting total of 10.0 × 30 = 300.0.
            binding.etAmount.setText(dailyLimit.toString())
            binding.txtTotalBalance.setText(totalBalance.toString())
            refreshAmountToPay()
            studentUniqueid?.let {
                student = DataBaseRepository().getStudent(studentUniqueid!!)
            }

        }

        // Recomputes the total on every edit of the amount field.
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshAmountToPay()
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if ((resourcePath != null) && (intent.scheme == "calltechllc-wallet")) {
            proceedPostPayment()
        }
    }

    override fun onClick(v: View?) {
        // The !! throws if the click arrives with a null view.
        val buttonId = v!!.id

        when (buttonId) {
            R.id.btnClose -> {
                onBackPressed()
            }
            R.id.btnBack -> {
                onBackPressed()
            }
            // Each period button highlights itself, greys the other two, sets periodDays and
            // recomputes the total.
            R.id.btnAnnual -> {
                binding.btnAnnual.background = resources.getDrawable(R.drawable.button_rounded_nowhite_border)
                binding.btnMonthly.background = resources.getDrawable(R.drawable.button_rounded_grey)
                binding.btnQuarter.background = resources.getDrawable(R.drawable.button_rounded_grey)
                periodDays = 365
                refreshAmountToPay()
            }
            R.id.btnQuarter -> {
                binding.btnAnnual.background = resources.getDrawable(R.drawable.button_rounded_grey)
                binding.btnMonthly.background = resources.getDrawable(R.drawable.button_rounded_grey)
                binding.btnQuarter.background = resources.getDrawable(R.drawable.button_rounded_nowhite_border)
                periodDays = 90
                refreshAmountToPay()
            }
            R.id.btnMonthly -> {
                binding.btnAnnual.background = resources.getDrawable(R.drawable.button_rounded_grey)
                binding.btnMonthly.background = resources.getDrawable(R.drawable.button_rounded_nowhite_border)
                binding.btnQuarter.background = resources.getDrawable(R.drawable.button_rounded_grey)
                periodDays = 30
                refreshAmountToPay()
            }
            R.id.btnPayNow -> {
                // Without a canteen or with zero products, no payment starts. The student's school
                // and name are passed to NoBalanceActivity instead.
                if (isCanteenExist && totalProducts != 0) {
                    // Totals below 1 are refused with a toast. Larger totals go on to the card
                    // brand chooser.
                    if (totalAmount < 1) {
                        binding.btnPayNow.background = resources.getDrawable(R.color.gray)
                        Toast.makeText(this, resources.getString(R.string.charge_wallet_validation), Toast.LENGTH_LONG).show()
                    } else {
                        binding.btnPayNow.background = resources.getDrawable(R.color.colorPrimary)
                        selectPaymentOption(this)
                    }
                } else {
                    val intent = Intent(this, NoBalanceActivity::class.java)
                    intent.putExtra("school_name", student.school_name)
                    intent.putExtra("student_name", student.student_name)
                    startActivity(intent)
                    overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                }

            }
        }

    }

    fun refreshAmountToPay() {
        // Empty or non-numeric text returns early, leaving the previous totalAmount in place.
        if (binding.etAmount.text.isEmpty()) return
        inputAmount = binding.etAmount.text.toString().toDoubleOrNull() ?: return
        // For example, 2.5 with the Quarter period gives 2.5 × 90 = 225.0.
        totalAmount = inputAmount * periodDays

        binding.btnPayNow.text = resources.getString(R.string.wallet_btn_pay_now)
                .replace("{{TotalAmount}}", totalAmount.toString())
        binding.txtTotalBalance.setText(totalBalance.toString())
        // The button is greyed when the total is under 5, or when the canteen or its products are
        // missing. Otherwise it takes the primary color.
        if (totalAmount < 5 || !isCanteenExist || totalProducts == 0)
            binding.btnPayNow.background = resources.getDrawable(R.color.gray) else
            binding.btnPayNow.background = resources.getDrawable(R.color.colorPrimary)
    }


    private fun selectPaymentOption(context: Context) {
        val items = arrayOf<CharSequence>(resources.getString(R.string.pay_visa), resources.getString(R.string.pay_mada))
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.pay_selection_title))
        // The chosen label is compared with the string resources to set cardType before the
        // checkout request is sent.
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == resources.getString(R.string.pay_visa)) {
                cardType = "visa"
                GetCartByCustomerId()
            } else if (items[item] == resources.getString(R.string.pay_mada)) {
                cardType = "mada"
                GetCartByCustomerId()
            } else if (items[item] == resources.getString(R.string.btn_cancel)) {
                dialog.dismiss()
            }
        })
        builder.show()
    }


    fun GetCartByCustomerId() {
        binding.commonProgressBar.visibility = View.VISIBLE
        // The request wallet carries the student id, inputAmount and totalAmount in the positions
        // shown, with empty or zero values elsewhere.
        val wallet = Wallet("", studentUniqueid!!, 0, inputAmount,
                0.0, 0.0, false, totalAmount)
        // Kept in a field so proceedPostPayment can add the checkout id and resource path to this
        // same object.
        chargeWallet = ChargeWallet(wallet, cardType)

        val apiService = getApiServe()
        val _disposal = apiService.GetWalletCheckOut(chargeWallet!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { wallet ->
                    binding.commonProgressBar.visibility = View.GONE
                    // If the response has no checkOutId, the flow stops silently with the progress
                    // bar hidden. An error also only hides the progress bar.
                    checkOutId = wallet?.checkOutId
                    // init the checkout
                    checkOutId?.let { initCheckOut(it) }
                },
                { error ->
                    binding.commonProgressBar.visibility = View.GONE
                }
        )
        // The subscription is handed to setDisposable.
        setDisposable(_disposal)
    }

    fun initCheckOut(checkoutId: String) {
        // Visa allows the VISA and MASTER brands, while Mada allows only MADA. The checkout runs
        // in the LIVE provider mode.
        var paymentBrand = hashSetOf("VISA","MASTER")
        if (cardType == "mada") paymentBrand=  hashSetOf("MADA")
        val checkoutSettings = CheckoutSettings(checkoutId, paymentBrand, Connect.ProviderMode.LIVE)
        // set Shopper result URL
        checkoutSettings.shopperResultUrl = "calltechllc-wallet://result"

        // Request code 242 must match the check in onActivityResult.
        val intent = checkoutSettings.createCheckoutActivityIntent(this)
        startActivityForResult(intent, 242)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 242) {
            when (resultCode) {
                // A completed checkout stores the resource path that proceedPostPayment sends to
                // the server.
                100 -> {
                    /* Transaction completed. */
                    var transaction = data!!.getParcelableExtra<Transaction>("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION")!!
                    // get the resource path from the data
                    resourcePath = data.getStringExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH")

                    // Only synchronous transactions are charged here. Other types wait for the
                    // shopper result URL to reach onNewIntent.
                    if (transaction.transactionType == TransactionType.SYNC) {
                        // check the status of synchronous transaction
                        proceedPostPayment()
                    }
                }
                // Cancellation and errors show the same failure alert, which closes the activity
                // on OK.
                101 -> {
                    /* Shopper canceled the checkout process. */
                    showPaymentFailure()

                }
                102 -> {
                    /* Error occurred. */
                    showPaymentFailure()
                }
            }
        }

    }


    /**
     * A null result is treated as failure. Otherwise a toast shows the total and the student's
     * name, and the activity goes back.
     */
    private fun showPaymentReposeMessage(result: Wallet?) {
        if (result == null) {
            showPaymentFailure()
        } else {
            var message = resources.getString(R.string.wallet_charge_message)
            Toast.makeText(this, message
                    .replace("{{TotalAmount}}", totalAmount.toString())
                    .replace("{{StudentName}}", student.student_name.toString())
                    , Toast.LENGTH_SHORT).show()
            this.onBackPressed()
        }


    }

    private fun showPaymentFailure() {

        val title = getResources().getString(R.string.wallet_charge_message_header)
        val message = getResources().getString(R.string.request_payment_fail)
        showAlertMessage(title, message)

    }

    /**
     * With the default goBackOnClick of true, OK finishes the activity. The dialog is skipped if
     * the activity is already finishing.
     */
    private fun showAlertMessage(title: String, body: String, goBackOnClick: Boolean = true) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(body)
        val okText = getString(R.string.ok)
        builder.setPositiveButton(okText) { dialog, which ->
            if (goBackOnClick) {
                this.finish()
            }
        }
        val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
        if (!this.isFinishing) {
            alertDialog.show()
        }
    }

    /**
     * Needs chargeWallet, checkOutId and resourcePath to be set by the earlier steps; any of them
     * being null throws at the !! below.
     */
    private fun proceedPostPayment() {
        this.hideKeyBoard()
        binding.commonProgressBar.visibility = View.VISIBLE
        chargeWallet!!.checkOutId = checkOutId!!
        chargeWallet!!.resourcePath = resourcePath!!
        val apiService = getApiServe()
        val _disposal = apiService.ChargeWallet(chargeWallet!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { result ->
                    binding.commonProgressBar.visibility = View.GONE
                    // A response with a balance of exactly 0.0 is treated as a failed charge as
                    // well as a null one.
                    if (result == null || result.balance_amount == 0.0) {
                        showPaymentFailure()
                    } else {
                        showPaymentReposeMessage(result)
                    }
                },
                { error ->
                    showPaymentFailure()
                    binding.commonProgressBar.visibility = View.GONE
                    // Logs the error's message after showing the failure alert.
                    Log.i("error", error.localizedMessage)
                }
        )

        setDisposable(_disposal)
    }
}
