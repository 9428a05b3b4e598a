/*
 * Shows a student's pre-order canteen cart and lets them change item quantities or go on to
 * payment. The intent extras give the cart, the student and the booking, and they are used to load
 * the wallet and student. refreshProducts builds the list adapter once, and its add and remove
 * callbacks write changed quantities through DataBaseCanteenRepository. refreshProductItems
 * reloads the cart rows and recomputes the subtotal, VAT, total and limit caption, and it runs
 * again on each refreshOrderProducts event. The totals and the limit fields it writes are
 * inherited from BaseActivity and are read back through getTotalPrice and getDailyLeftLimit.
 */
package android.calltech.com.activities.canteen.preOrder

import android.calltech.com.R
import android.calltech.com.adapter.CartProductAdapter
import android.calltech.com.adapter.OrderProductAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityCartBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DataStudentCart
import android.calltech.com.model.Wallet
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseCanteenRepository
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager

class CartActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCartBinding

    /**
     * Identifies the cart rows together with studentUniqueId. The same value is passed on to
     * PaymentActivity.
     */
    var cartId = 0
    var studentUniqueId = ""
    /**
     * Bundle.getInt returns 0 when the key is absent, so this is 0 rather than null when no
     * booking id was sent.
     */
    var bookingOrderId: Int? = null
    lateinit var wallet: Wallet
    lateinit var student: DataStudent

    /**
     * After refreshProductItems runs, this holds the amount without VAT, not the raw sum of line
     * prices.
     */
    var subTotalPrice = 0.0
    var cartProductAdapter: CartProductAdapter? = null
    var products = ArrayList<DataCanteen>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener(this)
        binding.relCart.setOnClickListener(this)

        // The extras must be present. Without them, wallet and student stay uninitialised, and
        // refreshProductItems throws when it reads them. A missing student_unique_id also throws
        // at the !! below.
        intent.extras?.let {
            cartId = it.getInt("cart_id")
            studentUniqueId = it.getString("student_unique_id")!!
            bookingOrderId = it.getInt("order_booking_id")

            this.wallet = DataBaseRepository().getWallet(studentUniqueId)
            this.student = DataBaseRepository().getStudent(studentUniqueId)
        }

        // refreshProductItems dereferences cartProductAdapter with !!, so it relies on
        // refreshProducts below having created the adapter.
        EventsListners.refreshOrderProducts.observe(this) {
            refreshProductItems()
        }

        refreshProducts()

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> onBackPressed()
            R.id.relCart -> {
                // Payment opens only when the inherited total is positive. An empty or zero-value
                // cart shows the one-product message instead.
                if (getTotalPrice() > 0) {
                    val intent = Intent(this, PaymentActivity::class.java)
                    intent.putExtra("cart_id", cartId)
                    // The three cart identifiers are forwarded unchanged so PaymentActivity
                    // addresses the same cart.
                    intent.putExtra(
                        "student_unique_id",
                        studentUniqueId
                    )
                    intent.putExtra("order_booking_id", bookingOrderId)
                    startActivity(intent)
                } else {
                    val message = resources.getString(R.string.one_product_message)
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun refreshProducts() {

        // The adapter and its callbacks are built only once. Later calls just rebind the product
        // list.
        if (cartProductAdapter == null) {

            binding.rvCartProducts.layoutManager =
                LinearLayoutManager(
                    AppDelegate.getInstance() as Context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            cartProductAdapter =
                CartProductAdapter(object : OrderProductAdapter.OrderUpdateListner {
                    override fun onProductDetails(dataCanteen: DataCanteen) {

                    }

                    override fun onAddOrder(dataCanteen: DataCanteen) {

                        // canAddProducts is checked against the wallet. A result of -1 shows the
                        // limit message and -2 the stock message. Only 1 writes a row with the
                        // quantity raised by one, and any other result does nothing.
                        when (canAddProducts(dataCanteen, wallet)) {
                            -1 -> {
                                val message =
                                    resources.getString(R.string.limit_exceed_message)
                                Toast.makeText(this@CartActivity, message, Toast.LENGTH_LONG)
                                    .show()
                            }

                            -2 -> {
                                val message = resources.getString(R.string.no_stock_message)
                                Toast.makeText(this@CartActivity, message, Toast.LENGTH_LONG)
                                    .show()
                            }

                            1 -> {
                                val dbCanteenRepository = DataBaseCanteenRepository()
                                dbCanteenRepository.InsertCart(
                                    DataStudentCart(
                                        studentUniqueId,
                                        dataCanteen.product_id,
                                        dataCanteen.cart_quantity + 1,
                                        dataCanteen.product_price,
                                        dataCanteen.base_price,
                                        cartId,
                                        dataCanteen.product_name!!
                                    ), false
                                )
                            }
                        }
                    }

                    // Writes the quantity lowered by one, with both prices set to 0.0 and the flag
                    // true. There is no limit or stock check.
                    override fun onRemoveOrder(dataCanteen: DataCanteen) {
                        val dbCanteenRepository = DataBaseCanteenRepository()
                        dbCanteenRepository.InsertCart(
                            DataStudentCart(
                                studentUniqueId,
                                dataCanteen.product_id,
                                dataCanteen.cart_quantity - 1,
                                0.0,
                                0.0,
                                cartId,
                                dataCanteen.product_name!!
                            ), true
                        )
                    }
                })
        }

        // refreshProductItems fills products and totals first, so the adapter gets the current
        // list when it is attached.
        refreshProductItems()
        cartProductAdapter!!.cartProducts = products
        binding.rvCartProducts.adapter = cartProductAdapter
        binding.rvCartProducts.adapter?.notifyDataSetChanged();
    }

    private fun refreshProductItems() {
        val dbCanteenRepository = DataBaseCanteenRepository()
        // Each cart row is matched to its product by product_id in the loop below.
        val studentCarts = dbCanteenRepository.getCart(studentUniqueId, cartId)

        totalPrice = 0.0
        subTotalPrice = 0.0
        products.clear()
        for (studentCart in studentCarts) {
            val dataCanteen = DataBaseCanteenRepository().getProduct(studentCart.product_id)

            // Rows with quantity 0 or less are left out of the list, so the adapter shows only
            // items actually in the cart.
            if (studentCart.product_quantity > 0) {
                dataCanteen.cart_quantity = studentCart.product_quantity
                products.add(dataCanteen)
            }

            // This runs for every row, but a zero-quantity row adds nothing. For example, price 10
            // times quantity 0 adds 0.
            subTotalPrice += (dataCanteen.product_price * studentCart.product_quantity)
        }
        cartProductAdapter!!.cartProducts = products
        binding.rvCartProducts.adapter?.notifyDataSetChanged();

        binding.txtOrderCaption.text =
            resources.getString(R.string.lbl_limit_caption).replace(
                "{{DailyLeftLimit}}",
                Constants.convertToEnglish(String.format("%.2f", getDailyLeftLimit() - getTotalPrice()))
                    .toString()
            )
                .replace(
                    "{{TotalLeftLimit}}",
                    Constants.convertToEnglish(String.format("%.2f", getDailyLeftLimit())).toString()
                )
                .replace(
                    "{{StudentName}}",
                    student.student_name
                )

        // 15% VAT is taken out of the subtotal and shown separately
        totalVat = (subTotalPrice * 15) / 100
        // The VAT is taken out of the gross sum rather than added to it. For example, 100 gives a
        // VAT of 15 and a subtotal of 85. The total is then 85 + 15 = 100, so it always equals the
        // gross sum of the lines.
        subTotalPrice -= (subTotalPrice * 15) / 100
        totalPrice = subTotalPrice + totalVat

        // The left limit is the smaller of the daily limit and the balance. For example, a daily
        // limit of 50 and a balance of 30 give 30.
        dailyLeftLimit =
            if (wallet.daily_withdraw_limit < wallet.balance_amount)
                wallet.daily_withdraw_limit
            else
                wallet.balance_amount

        // Amounts are formatted to two decimals, converted with Constants.convertToEnglish and
        // suffixed with the currency label.
        binding.txtOrderSubtotal.text =
            "${
                Constants.convertToEnglish(String.format("%.2f", subTotalPrice))
            } ${resources.getString(R.string.lbl_sar)}"

        binding.txtOrderVat.text =
            "${
                Constants.convertToEnglish(String.format("%.2f", totalVat))
            } ${resources.getString(R.string.lbl_sar)}"

        binding.txtOrderTotal.text =
            "${
                Constants.convertToEnglish(String.format("%.2f", totalPrice))
            } ${resources.getString(R.string.lbl_sar)}"

        // The bottom cart button shows the same total as the summary.
        binding.txtTotalPrice.text =
            "${
                Constants.convertToEnglish(String.format("%.2f", totalPrice))
            } ${resources.getString(R.string.lbl_sar)}"

        // The caption is built again now that totals and the left limit have been recomputed. The
        // first placeholder shows the limit minus this cart's total, the second shows the full
        // left limit, and the third shows the student's name.
        binding.txtOrderCaption.text =
            resources.getString(R.string.lbl_limit_caption).replace(
                "{{DailyLeftLimit}}",
                Constants.convertToEnglish(String.format("%.2f", getDailyLeftLimit() - getTotalPrice()))
                    .toString()
            )
                .replace(
                    "{{TotalLeftLimit}}",
                    Constants.convertToEnglish(String.format("%.2f", getDailyLeftLimit())).toString()
                )
                .replace(
                    "{{StudentName}}",
                    student.student_name
                )

    }
}
