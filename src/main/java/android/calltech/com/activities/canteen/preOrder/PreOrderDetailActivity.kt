/*
 * Shows one canteen pre-order booking, passed in as JSON under the "canteenOrder" extra, and lets
 * the user edit or cancel it. onCreate decodes the booking with Gson, fills the order number, date
 * and amount fields, then calls showProducts to bind the item list to the RecyclerView. The update
 * button sends the same booking, re-serialised, on to OrderActivity. The delete button asks for
 * confirmation and passes the booking id to ProductViewModel. The screen closes only when
 * EventsListners.deletedBookingOrders emits, so the cancellation result arrives through that
 * observer rather than through the dialog callback.
 */
package android.calltech.com.activities.canteen.preOrder

import android.calltech.com.R
import android.calltech.com.adapter.OrderDetailAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPreOrderDetailBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataOrderBooking
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.ProductViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson

class PreOrderDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPreOrderDetailBinding

    /**
     * Stays null when the intent has no extras or the JSON decodes to null, and then no field on
     * the screen is filled.
     */
    var canteenOrder: DataOrderBooking? = null

    var cartProductAdapter: OrderDetailAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(this)
        binding.btnUpdateOrder.setOnClickListener(this)
        binding.btnDeleteOrder.setOnClickListener(this)

        // Close the screen once the booking has been cancelled
        (EventsListners.deletedBookingOrders).observe(this, Observer {
            // The toast is still shown after finish, using this activity as its context.
            finish()
            Toast.makeText(
                this, resources.getString(R.string.cancel_order_success),
                Toast.LENGTH_LONG
            ).show()
        })


        intent.extras?.let {
            val json = it.getString("canteenOrder")
            canteenOrder = Gson().fromJson(json, DataOrderBooking::class.java)

            if (canteenOrder != null) {
                // A true canUpdate shows the row holding the update and delete buttons; false or
                // null hides it.
                if (canteenOrder?.canUpdate == true) {
                    binding.linOrderActions.visibility = View.VISIBLE

                } else {
                    binding.linOrderActions.visibility = View.GONE
                }
                binding.tvOrderId.text = canteenOrder!!.orderNumber
                // Each amount is formatted to two decimals, passed through
                // Constants.convertToEnglish and followed by the currency label.
                binding.tvAmountPaid.text =
                    Constants.convertToEnglish(
                        String.format(
                            "%.2f",
                            (canteenOrder!!.orderAmount)
                        )
                    ) +
                            " " +
                            resources.getString(R.string.lbl_sar)
                if (isLangArabic()) {
                    // Only the Arabic layout passes the date through convertToAr, and the !!
                    // throws if created is null.
                    binding.tvOrderDate.text = convertToAr(canteenOrder!!.created!!)
                } else binding.tvOrderDate.text = canteenOrder!!.created

                showProducts()

                binding.txtOrderVat.text =
                    Constants.convertToEnglish(
                        String.format(
                            "%.2f",
                            canteenOrder!!.vatAmount!!
                        )
                    ) + " " + resources.getString(R.string.lbl_sar)
                // The subtotal is derived as the order amount minus VAT; for example, a total of
                // 115.00 with 15.00 VAT shows 100.00. Either value being null throws.
                binding.txtOrderSubtotal.text =
                    Constants.convertToEnglish(
                        String.format(
                            "%.2f",
                            (canteenOrder!!.orderAmount!! - canteenOrder!!.vatAmount!!)
                        )
                    ) + " " + resources.getString(R.string.lbl_sar) + " "
                binding.txtOrderTotal.text =
                    Constants.convertToEnglish(
                        String.format("%.2f", canteenOrder!!.orderAmount)
                    ) + " " +
                            resources.getString(R.string.lbl_sar)


            }
        }


    }

    /**
     * The layout manager and adapter are created only on the first call, and later calls reuse the
     * adapter and replace its items. Throws if canteenOrder or its item list is null.
     */
    fun showProducts() {
        if (cartProductAdapter == null) {
            binding.rvItemsPurchased.layoutManager = LinearLayoutManager(
                AppDelegate.getInstance(),
                LinearLayoutManager.VERTICAL, false
            )
            cartProductAdapter = OrderDetailAdapter()
        }

        cartProductAdapter!!.cartProducts = canteenOrder!!.canteenOrderItems!!
        binding.rvItemsPurchased.adapter = cartProductAdapter
        // Needed when the adapter is reused, so that the replaced list is redrawn.
        binding.rvItemsPurchased.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnUpdateOrder -> {
                val intent = Intent(this, OrderActivity::class.java)
                // OrderActivity gets the whole booking as JSON and the student id as a separate
                // extra.
                intent.putExtra("canteenOrder", Gson().toJson(canteenOrder))
                intent.putExtra("student_unique_id", canteenOrder?.studentUniqueId)
                startActivity(intent)
            }
            R.id.btnDeleteOrder -> {
                deleteOrderBookingPopup()

            }

        }

    }


    private fun deleteOrderBookingPopup() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.cancel_order))
        builder.setMessage(getString(R.string.cancel_order_body))

        val positiveButtonText = getString(R.string.confirm)
        val negativeButtonText = getString(R.string.cancel_full)

        builder.setPositiveButton(positiveButtonText)
        { dialog, which ->
            var productViewModal = ProductViewModel()
            // Starts the deletion on a new ProductViewModel; closing the screen is left to the
            // deletedBookingOrders observer in onCreate.
            productViewModal.deleteBookingOrder(canteenOrder?.orderBookingId!!)
        }

        // Cancel only dismisses the dialog and leaves the booking untouched.
        builder.setNegativeButton(negativeButtonText)
        { dialogInterface, i -> }

        val dialog = builder.create()
        dialog.show()
    }
}
