/*
 * Shows one student's canteen wallet summary and routes each tap to a detail screen, or to a
 * placeholder screen when the matching count is zero or there is no canteen. Wallet figures are
 * always read from the local store through DataBaseRepository. onResume asks
 * walletViewModel.GetWallet for the wallet, and the screen redraws from the store whenever
 * EventsListners.fetchWallet emits. A bottom sheet edits the daily withdraw limit and sends it
 * through ApiService. A pre-order tap calls walletViewModel.CanCreateNewOrder, and the reply
 * arrives on EventsListners.createNewOrder, which picks one of two dialogs.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.activities.canteen.preOrder.OrderActivity
import android.calltech.com.activities.canteen.preOrder.PreOrderListActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityWalletBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.model.CreateOrder
import android.calltech.com.model.DataStudent
import android.calltech.com.model.OrderSpending
import android.calltech.com.model.Wallet
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.WalletViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletActivity : BaseActivity(), View.OnClickListener {
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * Set once in onCreate from the daily-limit sheet; every onClick branch that expands or
     * collapses the sheet dereferences it with !!, so it must be assigned before any click can
     * arrive.
     */
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private lateinit var binding: ActivityWalletBinding
    /**
     * Starts empty and is replaced by the "student_unique_id" extra; Bundle.getString gives null
     * when that key is absent, and the many !! reads of this field would then throw.
     */
    var studentUniqueid: String? = ""
    var balanceAmount = 0.0
    var dailyLimit = 0.0
    /**
     * Bundle.getInt yields 0 when "student_id" is missing; the value is used for the student
     * lookup and passed on to ProductsActivity, PreOrderListActivity and OrderActivity.
     */
    var studentId = 0
    var student: DataStudent? = null
    /**
     * A plain instance held by this activity; its calls here use no return value, and the screen
     * reacts to EventsListners instead.
     */
    var walletViewModel  = WalletViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // only by view id.
        binding.activityChargeCredit.btnManageCredits.setOnClickListener(this)
        binding.activityChargeCredit.btnDailyLimit.setOnClickListener(this)
        binding.activityItemCanteenOrders.linOrderLayout.setOnClickListener(this)
        binding.activityCanteenMenu.linProductLayout.setOnClickListener(this)
        binding.activityItemPreOrder.cardPreOrder.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.sheetDailyLimit.btnUpdateNow.setOnClickListener(this)
        binding.sheetDailyLimit.btnCloseSheet.setOnClickListener(this)
        binding.activityChargeCredit.linWalletLayout.setOnClickListener(this)
        binding.activityItemPreOrder.btnPreOrder.setOnClickListener(this)
        binding.activityItemPreOrder.linPreOrderLayout.setOnClickListener(this)
        // The behavior is taken from the sheet inside the daily-limit include; its state decides
        // whether the limit editor is shown (expanded) or hidden (collapsed).
        val sheet= binding.sheetDailyLimit.bottomSheet
        sheetBehavior = BottomSheetBehavior.from(sheet)

        val extras = intent.extras
        if (extras != null) {
            studentId = extras.getInt("student_id")
            studentUniqueid = extras.getString("student_unique_id")
            // The student record comes from the local store by numeric id, and the header below
            // dereferences it with !!, so the id must exist there.
            student = DataBaseRepository().getStudent(studentId)
            // The header template's {{StudentName}} placeholder is swapped for the student's name.
            binding.txtHeader.text =
                resources.getString(R.string.canteen_control_header)
                .replace("{{StudentName}}", student!!.student_name)
        }
        // Observed with this activity as lifecycle owner; the emitted value is ignored and the
        // wallet is simply reloaded from the local store.
        EventsListners.fetchWallet.observe(this) {
            fillWallet()
        }
        // Only a student with a future order that can still be updated gets the "view order"
        // dialog; for example has_future_order true with can_update false falls to the new-order
        // dialog.
        EventsListners.createNewOrder.observe(this) {
            if(it.has_future_order && it.can_update){
                updateOrderBookingPopup(it)
            }else{
                newOrderBookingPopup(it)
            }
        }
        // Draws stored figures right away; the network refresh starts later in onResume, which
        // runs after onCreate.
        fillWallet()
    }

    /**
     * Each call rereads the wallet from the store and fills every card; amounts use Double's
     * default text, so a balance of 25.0 shows as "25.0" followed by the currency label.
     */
    private fun fillWallet() {
        val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
        balanceAmount = wallet.balance_amount
        dailyLimit = wallet.daily_withdraw_limit
        binding.activityChargeCredit.txtWalletBalance.text ="${wallet.balance_amount} ${resources.getString(R.string.lbl_sar)}"
        binding.activityChargeCredit.txtWalletLimit.text ="${wallet.daily_withdraw_limit} ${resources.getString(R.string.lbl_sar)}"
        binding.activityItemCanteenOrders.txtSpending.text ="${wallet.total_spending} ${resources.getString(R.string.lbl_sar)}"
        binding.activityItemCanteenOrders.txtOrderCounts.text = wallet.total_orders.toString()
        binding.activityCanteenMenu.txtTotalProducts.text = wallet.total_products.toString()
        binding.activityCanteenMenu.txtForbiddenProducts.text = wallet.forbidden_products.toString()
        binding.activityItemPreOrder.txtTotalPreOrder.text = wallet.total_pre_orders.toString()
        binding.activityItemPreOrder.txtDelivered.text = wallet.total_delivered_orders.toString()

    }

    override fun onResume() {
        super.onResume()
        // school_id is force-unwrapped, so the stored student must carry one for the refresh to
        // run.
        if (studentUniqueid != null)
            walletViewModel.GetWallet(
                student!!.student_unique_id, student!!.school_id!!
            )

    }

    override fun onClick(v: View?) {
        // The view passed by a click listener is the clicked view, so the !! holds for taps
        // registered in onCreate.
        when (v!!.id) {
            // Clicks on linProductLayout reach this branch only when the include's id has replaced
            // that view's id, as with the wallet layout below.
            R.id.activity_canteen_menu -> {
                // The wallet is reread on each tap so the zero check uses the latest stored
                // counts.
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                // With no products the placeholder screen is shown instead of an empty product
                // list, carrying only school and student names.
                if (wallet.total_products == 0) {
                    val intent = Intent(this, NoCanteenActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)

                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else {
                    val intent =
                        Intent(this, ProductsActivity::class.java)
                    intent.putExtra(
                        "student_unique_id",
                        studentUniqueid
                    )
                    intent.putExtra("student_id", studentId)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                }
            }
            R.id.activity_item_canteen_orders -> {
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                // With zero orders the placeholder gets the unique id as well; otherwise the order
                // list receives only the unique id.
                if (wallet.total_orders == 0) {
                    val intent = Intent(this, NoPurchaseActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    intent.putExtra("student_unique_id", student?.student_unique_id)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else {
                    val intent =
                        Intent(this, OrderListsActivity::class.java)
                    intent.putExtra(
                        "student_unique_id",
                        studentUniqueid
                    )
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )

                }
            }
            R.id.btnManageCredits -> {
                DataBaseRepository().getWallet(studentUniqueid!!)
                val intent =
                    Intent(this, ManageWalletActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                startActivity(
                    intent
                )
                overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )
            }
            // Validation and sending both happen in updateDailyWalletLimit; this branch does
            // nothing else.
            R.id.btnUpdateNow -> {
                updateDailyWalletLimit()
            }
            R.id.btnCloseSheet -> {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The checks run in order: a balance of exactly 0.0 wins first, then a missing canteen
            // with no products; for example balance 10.0, is_canteen_exist false, total_products 3
            // still opens the sheet.
            R.id.btnDailyLimit -> {
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                if (wallet.balance_amount == 0.0) {
                    val intent = Intent(this, NoBalanceActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else if(!wallet.is_canteen_exist && wallet.total_products <=0){
                    val intent = Intent(this, NoBalanceActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                }else {
                    // The sheet opens prefilled with the stored limit, so a limit of 15.0 appears
                    // as "15.0" and can be edited in place.
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.sheetDailyLimit.etAmount.setText(
                        wallet.daily_withdraw_limit.toString()
                    )
                }
            }
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnPreOrder -> {
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                // The same zero-product check as the menu card guards ordering ahead.
                if (wallet.total_products == 0) {
                    val intent = Intent(this, NoCanteenActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else {
                    // No screen opens here; the reply is delivered to the createNewOrder observer
                    // set in onCreate, which shows one of the two dialogs.
                    walletViewModel.CanCreateNewOrder(student!!.student_unique_id)
                }
            }
            R.id.cardPreOrder -> {
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                if (wallet.total_products == 0) {
                    val intent = Intent(this, NoCanteenActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else {
                    // Unlike the dialog path in updateOrderBookingPopup, this list is opened with
                    // both the unique id and the numeric id.
                    val intent = Intent(this, PreOrderListActivity::class.java)
                    intent.putExtra("student_unique_id", studentUniqueid)
                    intent.putExtra("student_id", studentId)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                }
            }
            // Unlike btnDailyLimit, this path does not test for a zero balance before opening the
            // sheet.
            // The include's id replaces the id of linWalletLayout, its root.
            R.id.linWalletLayout, R.id.activity_charge_credit -> {
                // Only the canteen and product test is made here before the sheet is shown with
                // the stored limit.
                val wallet = DataBaseRepository().getWallet(studentUniqueid!!)
                if (!wallet.is_canteen_exist && wallet.total_products <=0) {
                    val intent = Intent(this, NoBalanceActivity::class.java)
                    intent.putExtra("school_name", student?.school_name)
                    intent.putExtra("student_name", student?.student_name)
                    startActivity(
                        intent
                    )
                    overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                }else {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.sheetDailyLimit.etAmount.setText(
                        wallet.daily_withdraw_limit.toString()
                    )
                }
            }

        }
    }

    /**
     * Empty text and any value below 1.0 both end in the same validation toast; non-numeric text
     * such as "abc" parses to null, becomes 0.0 and is rejected the same way, while "1" passes.
     */
    fun updateDailyWalletLimit() {
        if (binding.sheetDailyLimit.etAmount.text!!.isNotEmpty()) {
            var txtAmount =
                binding.sheetDailyLimit.etAmount.text.toString().toDoubleOrNull() ?: 0.0
            if (txtAmount < 1.0) {
                Toast.makeText(
                    this, resources.getString(R.string.charge_wallet_validation),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The progress bar stays visible until either subscriber callback hides it.
                binding.sheetDailyLimit.progressBar.visibility = View.VISIBLE
                val businessRepository =
                    ApiService.create()
                // only the student id and the new daily limit are sent, all other fields keep their defaults
                val newWallet =
                    Wallet(student_unique_id = studentUniqueid!!,
                        daily_withdraw_limit = txtAmount)
                // The request runs on the IO scheduler, and results are observed on the main
                // thread because both callbacks touch views.
                var callORder: Flowable<OrderSpending> =
                    businessRepository.UpdateDailyWalletLimit(newWallet)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // The subscription is handed to setDisposable from BaseActivity rather than kept
                // in a field here.
                setDisposable(callORder.subscribe(
                    { result ->

                        Toast.makeText(
                            this, resources.getString(R.string.wallet_update_limit_success)
                                .replace("{{StudentName}}", student!!.student_name),
                            Toast.LENGTH_LONG
                        ).show()
                        // On success the sheet is hidden and GetWallet is called again so the
                        // cards can show the new limit.
                        binding.sheetDailyLimit.progressBar.visibility = View.GONE
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                        walletViewModel.GetWallet(
                            student!!.student_unique_id, student!!.school_id!!
                        )
                    },
                    { error ->
                        binding.sheetDailyLimit.progressBar.visibility = View.GONE
                    })
                )
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.charge_wallet_validation),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The message template gets the student's name and the order's start and end values, each
     * passed through Constants.convertToAr before substitution.
     */
    private fun updateOrderBookingPopup(response: CreateOrder) {
        val popupMessage = resources.getString(R.string.message_update_order)
            .replace("{{StudentName}}", student!!.student_name)
            .replace(
                "{{Date}}",
                Constants.convertToAr(response.order_on)
            )
            .replace("{{Time}}",
                Constants.convertToAr(response.order_end_on)
                 )




        // The builder is fully qualified, so this is the AppCompat AlertDialog, not the framework
        // one.
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        // set title and message of alert dialog
        dialogBuilder.setTitle(getString(R.string.headerPreOrder))
        dialogBuilder.setMessage(popupMessage)
            .setPositiveButton(getString(R.string.view_order)) { dialog, id ->
                val intent = Intent(this, PreOrderListActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                startActivity(
                    intent
                )
                overridePendingTransition(
                    R.anim.bottom_up,
                    R.anim.nothing
                )
            }
            // negative button text and action
            .setNegativeButton(getString(R.string.back)) { dialog, id ->
            }
        // create dialog box
        val alert = dialogBuilder.create()
        // show alert dialog
        alert.show()

    }

    /**
     * Uses the new-order template with the same three placeholders as updateOrderBookingPopup.
     */
    private fun newOrderBookingPopup(response: CreateOrder) {
        val popupMessage = resources.getString(R.string.message_new_order)
            .replace("{{StudentName}}", student!!.student_name)
            .replace(
                "{{Date}}",
                 Constants.convertToAr(response.order_on)
            )
            .replace("{{Time}}",
                Constants.convertToAr(response.order_end_on)
            )

        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        // set title and message of alert dialog
        dialogBuilder.setTitle(getString(R.string.headerPreOrder))
        dialogBuilder.setMessage(popupMessage)
            .setPositiveButton(getString(R.string.ok)) { dialog, id ->
                val intent = Intent(this, OrderActivity::class.java)
                intent.putExtra("student_unique_id", studentUniqueid)
                intent.putExtra("student_id", studentId)
                startActivity(
                    intent
                )
                overridePendingTransition(
                    R.anim.bottom_up,
                    R.anim.nothing
                )
            }
            // negative button text and action
            .setNegativeButton(getString(R.string.back)) { dialog, id ->
            }
        // create dialog box
        val alert = dialogBuilder.create()
        // show alert dialog
        alert.show()
    }
}
