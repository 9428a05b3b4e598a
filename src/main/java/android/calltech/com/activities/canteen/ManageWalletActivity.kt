/*
 * Shows a student's canteen wallet: the balance, the daily withdraw limit and a short preview of
 * recent transactions, with buttons that open the charge, withdraw and full-history screens.
 * onCreate reads the student id from the intent and fills the balance and limit from locally
 * stored wallet data. onResume then fetches the live balance and the latest transactions over the
 * network through RxJava, so the figures refresh each time the user comes back from a launched
 * screen. The student id field is used by every request and passed to every launched screen.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.adapter.WalletHistoryAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityManageWalletBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Pagination
import android.calltech.com.model.Wallet
import android.calltech.com.model.WalletTransactions
import android.calltech.com.network.ApiService
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManageWalletActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding:ActivityManageWalletBinding
    /**
     * Page index sent with the history request. This class never changes it, so the preview always
     * asks for page 0.
     */
    var pageNumber = 0
    var student: DataStudent? = null
    var wallet: Wallet? = null
    var walletHistoryAdapter: WalletHistoryAdapter? = null
    /**
     * Starts as an empty string, so it stays non-null when the intent has no extras. The !! uses
     * in the request methods then send an empty id rather than throwing.
     */
    var studentUniqueid:String?=""
    /**
     * Filter text passed as the first Pagination argument. It is left empty, so the history
     * request carries no filter.
     */
    var filter:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageWalletBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
             // If extras exist but lack this key, getString returns null and the !! on the
             // following lines throws, so callers must supply the id.
             studentUniqueid =
                extras.getString("student_unique_id")
            val repository=DataBaseRepository()
            student = repository.getStudent(studentUniqueid!!)
             val baseDB=DataBaseRepository()
            // Reads the locally stored wallet, which must exist for this id because wallet!! below
            // throws otherwise. The network value from GetWalletBalance later replaces the balance
            // shown here.
            wallet=baseDB.getWallet(studentUniqueid!!)
            binding.txtCurrentBalance.text =
                wallet!!.balance_amount.toString() + " " + this.resources
                    .getString(R.string.lbl_sar)
            binding.txtDailyLimit.text =
                wallet!!.daily_withdraw_limit.toString() + " " + this.resources
                    .getString(R.string.lbl_sar)
        }
        binding.btnBack.setOnClickListener(this)
        binding.btnAddCredit.setOnClickListener(this)
        binding.btnWithdrawCredit.setOnClickListener(this)
        binding.btnTransactions.setOnClickListener(this)
    }
    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, not only the first. Returning from the charge or
        // withdraw screen therefore shows the updated balance and history.
        GetWalletBalance()
        withdrawBalanceHistory()
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Each button passes the student id to the next screen under the same extra key this
            // screen reads, then plays the enter/exit animation.
            R.id.btnAddCredit -> {                val intent = Intent(this, ChargeWalletActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )
            }
            R.id.btnBack -> onBackPressed()
            R.id.btnTransactions -> {
                val intent = Intent(this, WalletTransactionHistoryActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )
            }
            R.id.btnWithdrawCredit -> {
                val intent = Intent(this, WithdrawWalletActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )

            }
        }
    }

    /**
     * Requests the current balance on an IO thread and handles the reply on the main thread,
     * because the reply updates a view. On success the wallet is saved through the repository
     * before the balance text is set. Failures are ignored, which leaves the locally loaded
     * balance on screen.
     */
    fun GetWalletBalance() {
        val apiService = ApiService.create()
        setDisposable(
            apiService.GetWalletBalance(
                Wallet(
                    student_unique_id = studentUniqueid!!
                )
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { wallet: Wallet? ->
                    val repository = DataBaseRepository()
                    repository.InsertStudentBalance(wallet!!)
                    binding.txtCurrentBalance.text =
                        wallet.balance_amount
                            .toString() + "  " + this.resources.getString(R.string.lbl_sar)
                },
                { }
            )
        )
    }


    fun withdrawBalanceHistory() {
        binding.progressBar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // Asks for page 0 with two entries, newest first, so the list shows only the latest two
        // transactions. The full list is behind btnTransactions.
        val pagination = Pagination(filter,
            pageNumber = pageNumber,
            pageSize = 2,
            sortOrder = "DESC",
            student_unique_id = studentUniqueid!!
        )
        setDisposable(
            apiService.WalletBalanceHistory(
                pagination
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { walletTransactions: List<WalletTransactions>? ->
                    binding.progressBar.visibility = View.GONE
                    binding.rvTransactions.layoutManager = LinearLayoutManager(
                        AppDelegate.getInstance(), LinearLayoutManager.VERTICAL, false
                    )
                    binding.rvTransactions.hasFixedSize()
                    // The adapter is built once and reused across resumes. Later responses only
                    // replace its transaction list.
                    if (walletHistoryAdapter == null) {
                        walletHistoryAdapter = WalletHistoryAdapter(object : WalletHistoryAdapter.OrderInterface {
                            override fun orderDetail(transaction: WalletTransactions) {

                            }
                        })
                    }
                    // The full-history button appears only when the preview has at least one
                    // entry. A null list would throw at the !! here.
                    if (!walletTransactions!!.isEmpty()) {
                        binding.btnTransactions.visibility = View.VISIBLE
                    } else {
                        binding.btnTransactions.visibility = View.GONE
                    }
                    walletHistoryAdapter?.transactions = walletTransactions
                    binding.rvTransactions.adapter = walletHistoryAdapter
                    // Notifies after setting the list, because the adapter may already be attached
                    // from an earlier resume.
                    binding.rvTransactions.getAdapter()!!.notifyDataSetChanged()
                },
                {
                    // On failure the spinner is hidden and a generic error toast is shown. Any
                    // list from an earlier response stays as it was.
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, resources.getString(R.string.common_error), Toast.LENGTH_SHORT).show()
                }
            )
        )
    }


}
