/*
 * Shows a student's wallet transaction history. On creation it reads a student id from the
 * launching intent and loads that student and their wallet from the local repository. It then asks
 * the API for one page of transactions on an IO thread and binds the result to a RecyclerView on
 * the main thread. A progress bar stays visible until the request succeeds or fails, and the
 * subscription is kept in disposable.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.adapter.WalletHistoryAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityWalletTranactionHistoryBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Pagination
import android.calltech.com.model.Wallet
import android.calltech.com.model.WalletTransactions
import android.calltech.com.network.ApiService
import android.calltech.com.viewModel.DataBaseRepository
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletTransactionHistoryActivity : BaseActivity() {
    private var binding: ActivityWalletTranactionHistoryBinding? = null
    var student: DataStudent? = null
    var wallet: Wallet? = null
    /**
     * Sent as the page index of each request.
     */
    var pageNumber = 0
    var walletHistoryAdapter: WalletHistoryAdapter? = null
    var studentUniqueid: String? = ""
    var filter: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletTranactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            studentUniqueid = bundle.getString("student_unique_id")
            // The extras must carry student_unique_id, because a missing value makes the !! here
            // throw.
            student = DataBaseRepository().getStudent(studentUniqueid!!)
            wallet = DataBaseRepository().getWallet(studentUniqueid!!)
        }
        binding!!.btnBack.setOnClickListener { onBackPressed() }
        withdrawBalanceHistory()
    }

    fun withdrawBalanceHistory() {
        binding!!.progressBar.visibility = View.VISIBLE
        // The request combines the current filter and pageNumber with the student id.
        val pagination =
            Pagination(filter, 0, pageNumber, 100, "DESC", studentUniqueid!!)
        ApiService.create().WalletBalanceHistory(pagination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dataWalletTransactions: List<WalletTransactions> ->
                binding!!.progressBar.visibility = View.GONE
                binding!!.rvTransactions.setLayoutManager(
                    LinearLayoutManager(
                        AppDelegate.getInstance(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                )
                binding!!.rvTransactions.hasFixedSize()
                // The adapter is built on the first response and reused on later calls, and its
                // orderDetail callback does nothing.
                if (walletHistoryAdapter == null) {
                    walletHistoryAdapter = WalletHistoryAdapter(object : WalletHistoryAdapter.OrderInterface {
                        override fun orderDetail(transaction: WalletTransactions) {}
                    })
                }
                if (walletHistoryAdapter != null) {
                    walletHistoryAdapter!!.transactions = dataWalletTransactions
                }
                binding!!.rvTransactions.setAdapter(walletHistoryAdapter)
                // This forces a redraw even when the same adapter instance is set again with a new
                // list.
                binding!!.rvTransactions.adapter!!.notifyDataSetChanged()
            }) { throwable -> binding!!.progressBar.visibility = View.GONE }.let { disposable = it }
    }
}
