/*
 * Displays one canteen order decoded with Gson from the JSON string extra "canteenOrder", filling
 * the order id, date, amounts and VAT labels and a vertical list of purchased items. showProducts
 * reads canteenOrder, so it must run only after onCreate has decoded the order. The invoice button
 * opens InvoiceActivity with the order's canteenOrderId as the "orderId" extra.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.adapter.OrderDetailAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityOrderDetailsBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.CanteenOrder
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import java.io.Serializable

class OrderDetailsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityOrderDetailsBinding
    var canteenOrder: CanteenOrder? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(this)
        binding.btnInvoice.setOnClickListener(this)
        // Gson returns null for a null JSON string, so a missing "canteenOrder" extra leaves every
        // label at its layout default.
        if (intent.extras != null) {
            canteenOrder = Gson().fromJson(
                intent.extras!!.getString("canteenOrder"),
                CanteenOrder::class.java
            )
            if (canteenOrder != null) {
                binding.tvOrderId.setText(canteenOrder!!.orderNumber)
                // This uses plain toString, so unlike the totals below it is not rounded to two
                // decimals.
                binding.tvAmountPaid.text = canteenOrder!!.orderAmount.toString() + " " +
                        resources.getString(R.string.lbl_sar)
                binding.tvOrderDate.text = canteenOrder!!.created
                showProducts()
                // VAT must be present or this throws; the subtotal is derived as total minus VAT,
                // for example a total of 115.00 with VAT 15.00 gives a subtotal of 100.00.
                val vatAmount = canteenOrder!!.vatAmount!!
                // %.2f formats with the device's default locale before Constants.convertToEnglish
                // is applied.
                binding.txtOrderVat.text = Constants.convertToEnglish(String.format("%.2f", vatAmount)) + " " +
                        resources.getString(R.string.lbl_sar)
                binding.txtOrderSubtotal.text =
                    Constants.convertToEnglish(String.format("%.2f", canteenOrder!!.orderAmount!! - vatAmount)) + " " +
                            resources.getString(R.string.lbl_sar) + " "
                binding.txtOrderTotal.text =
                    Constants.convertToEnglish(String.format("%.2f", canteenOrder!!.orderAmount)) + " " +
                            resources.getString(R.string.lbl_sar)
            }
        }
    }

    /**
     * The layout manager and adapter are created once and reused; each call to showProducts
     * replaces the item list and refreshes the whole list.
     */
    var cartProductAdapter: OrderDetailAdapter? = null
    fun showProducts() {
        if (cartProductAdapter == null) {
            binding.rvItemsPurchased.layoutManager =
                LinearLayoutManager(AppDelegate.getInstance(), LinearLayoutManager.VERTICAL, false)
            cartProductAdapter = OrderDetailAdapter()
        }
        // Both the order and its item list must be non-null here, or the !! calls throw.
        cartProductAdapter!!.cartProducts = canteenOrder!!.canteenOrderItems!!
        binding.rvItemsPurchased.adapter = cartProductAdapter
        binding.rvItemsPurchased.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> onBackPressed()
            R.id.btnInvoice -> {
                val intent = Intent(this, InvoiceActivity::class.java)
                // This relies on canteenOrder having been decoded in onCreate; the id is passed as
                // a Serializable extra.
                intent.putExtra("orderId", canteenOrder!!.canteenOrderId as Serializable)
                startActivity(intent)
            }
        }
    }
}
