/*
 * Places a canteen pre-order for one student as soon as the screen opens. The cart is read from
 * the local database, totalled and shown, and then submitted as a paid, completed booking order.
 * The result comes back through the shared EventsListners.orderCompleted event. The observer
 * passes it to response, which clears the cart and shows an alert whose OK button returns to
 * WalletActivity. refreshProductItems must run before the submission, because the submission reads
 * orderAmount and totalVat, which refreshProductItems sets.
 */
package android.calltech.com.activities.canteen.preOrder

import android.calltech.com.R
import android.calltech.com.activities.canteen.WalletActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPaymentBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.model.CanteenOrder
import android.calltech.com.model.CanteenPurchaseOrder
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Wallet
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseCanteenRepository
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.ProductViewModel
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.hadilq.liveevent.LiveEvent

class PaymentActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPaymentBinding
    var cartId: Int = 0

    var nfcAdapter: NfcAdapter? = null
    var orderAmount: Double = 0.0
    var orderBookingId: Int? = null

    lateinit var wallet: Wallet
    lateinit var student: DataStudent

    var studentUniqueId: String = ""
    var products = ArrayList<DataCanteen>()

    val TIME_OUT = 1500


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener(this)
        binding.relProgressViewStep2.visibility = View.GONE

        // wallet and student are only loaded when extras are present; without extras these
        // lateinit fields stay unset. orderBookingId comes from getInt, which gives 0 when the key
        // is absent, so it is not null here.
        val extras = intent.extras
        if (extras != null) {
            cartId = extras.getInt("cart_id")
            studentUniqueId = extras.getString("student_unique_id")!!
            orderBookingId = extras.getInt("order_booking_id")

            wallet = DataBaseRepository().getWallet(studentUniqueId)
            student = DataBaseRepository().getStudent(studentUniqueId)
        }

        // The observer is tied to this activity's lifecycle. Both branches hide the progress bar
        // and call response; they differ only in the order of those two steps.
        val orderCompleted: LiveEvent<CanteenOrder> = EventsListners.orderCompleted
        orderCompleted.observe(this, Observer {
            if (it.response_code==1) {
                response(it)
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
                response(it)
            }
        })

        refreshProductItems()
        cardScannedForPayment()
    }

    /**
     * Submits at once without waiting for any input. The step-2 progress view is shown while the
     * order request is pending.
     */
    private fun cardScannedForPayment() {
        binding.relProgressViewStep2.visibility = View.VISIBLE

        InsertUpdateOrder()
    }

    /**
     * Builds the order from the cart lines again rather than from products. Order lines with
     * quantity zero are therefore still included, and vat_percentage 15 matches the rate used in
     * refreshProductItems.
     */
    private fun InsertUpdateOrder() {
        val cartItems = DataBaseCanteenRepository().getCart(studentUniqueId, cartId)

        val order = CanteenPurchaseOrder()
        order.student_unique_id = studentUniqueId
        order.is_paid = true
        order.order_completed = true
        order.vat_percentage = 15
        order.vat_amount = totalVat
        order.order_amount = orderAmount
        order.bookingOrderItems = cartItems
        order.order_booking_id = orderBookingId
        ProductViewModel().InsertUpdateBookingOrder(order)
    }

    /**
     * Sums price times quantity over every cart line. Only lines with a positive quantity go into
     * products, with cart_quantity copied onto the product. For example, lines of 10.0×2 and 5.0×1
     * give a total of 25.0 and VAT of 3.75, and the label shows "25.00" followed by the lbl_sar
     * string.
     */
    private fun refreshProductItems() {
        val carts = DataBaseCanteenRepository().getCart(studentUniqueId, cartId)
        var total = 0.0
        products.clear()
        for (i in 0 until carts.size) {
            val product = DataBaseCanteenRepository().getProduct(carts[i].product_id)
            if (carts[i].product_quantity > 0) {
                product.cart_quantity = carts[i].product_quantity
                products.add(product)
            }
            total += (product.product_price * carts[i].product_quantity)
        }

        // 15% VAT on the cart total
        totalVat = (15 * total) / 100
        orderAmount = total
        // The number is formatted to two decimals before it is passed through
        // Constants.convertToEnglish.
        binding.txtTotalAmount.text =
            Constants.convertToEnglish("%.2f".format(orderAmount)) + " " + resources.getString(R.string.lbl_sar)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnCancel -> {
                onBackPressed()
            }
        }
    }

    /**
     * The cart is deleted before the code is checked, so it is emptied on success and on failure
     * alike. A code of -2 means a duplicate update and -1 means the limit was exceeded. Any other
     * code shows the success text with {{StudentName}} replaced by the student's name.
     */
    fun response(order: CanteenOrder){
        DataBaseCanteenRepository().deleteCart()
        val student=DataBaseRepository().getStudent(studentUniqueId)

        when (order.response_code) {
            -2->{
                val msg = resources.getString(R.string.update_duplicate)
                showMessageAlert(msg)
            }
            -1->{
                val msg = resources.getString(R.string.limit_exceed_message)
                showMessageAlert(msg)
            }
            else ->{
                if(orderBookingId!=null && orderBookingId!! > 0){
                    val msg = resources.getString(R.string.lbl_order_success_body)
                    showMessageAlert(msg.replace("{{StudentName}}", student.student_name))
                }else{
                    val msg = resources.getString(R.string.lbl_order_success_body)
                    showMessageAlert(msg.replace("{{StudentName}}", student.student_name))
                }
            }
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing WalletActivity in the task is brought forward and
     * the activities above it are removed. finish also closes this screen.
     */
    private fun moveToHome(){
        val intent = Intent(this@PaymentActivity, WalletActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Every outcome goes through this dialog, so pressing OK always ends with moveToHome.
     */
    private fun showMessageAlert(msg: String){
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.headerPreOrder))
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(getString(R.string.ok))
        { _, _ ->
            moveToHome()
        }
        val alert = alertDialog.create()
        alert.show()
    }
}
