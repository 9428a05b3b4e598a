/*
 * Builds a canteen pre-order screen. It shows a student's products in a two-column grid, filtered
 * by category, and tapping a product adds or removes one unit in a locally stored cart identified
 * by cartId. onCreate reads the student and an optional existing booking from the intent extras,
 * clears the stored cart on a fresh launch, builds the adapters through refreshProducts, and
 * preloads the booking's items through fillCart. refreshProductItems is the central recompute: it
 * reloads products and cart rows, copies cart quantities onto products, and updates the item
 * count, the total price and the remaining-limit caption. Refresh events from EventsListners and
 * category taps all lead back into these refresh methods.
 */
package android.calltech.com.activities.canteen.preOrder

import android.calltech.com.R
import android.calltech.com.activities.canteen.ProductDetailActivity
import android.calltech.com.adapter.CategoryListAdapter
import android.calltech.com.adapter.OrderProductAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityOrderBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DataOrderBooking
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DataStudentCart
import android.calltech.com.model.StudentProduct
import android.calltech.com.model.Wallet
import android.calltech.com.utilities.Constants.convertToEnglish
import android.calltech.com.viewModel.DataBaseCanteenRepository
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.ProductViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

/**
 * Handles its own clicks for the cancel button and the cart panel through onClick.
 */
class OrderActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityOrderBinding
    lateinit var wallet: Wallet
    lateinit var student: DataStudent
    /**
     * Category id used to filter products; 0 matches the "All" entry added in refreshCategory and
     * loads every product.
     */
    var selectedCategory: Int = 0
    var orderProductAdapter: OrderProductAdapter? = null
    var categoryListAdapter: CategoryListAdapter? = null
    /**
     * Set from the "student_unique_id" extra; it is the key for wallet, student and cart lookups.
     */
    var studentUniqueId: String =""
    /**
     * Parsed from the "canteenOrder" JSON extra; a positive orderBookingId means an existing
     * booking is being edited.
     */
    var canteenOrder: DataOrderBooking?=null
    /**
     * Products currently shown; every refreshProductItems call replaces them with the full or
     * category-filtered list.
     */
    var products = ArrayList<DataCanteen>()
    var forbiddenProductsIds = ArrayList<Int>()
    /**
     * Identifies this session's cart rows. It is picked at random on a fresh launch and restored
     * from saved state afterwards, so a configuration change keeps reading the same rows.
     */
    var cartId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCancel.setOnClickListener(this)
        binding.relCart.setOnClickListener(this)

        val extras: Bundle? = intent.extras
        if (extras != null) {
            studentUniqueId = extras.getString("student_unique_id")!!
            val jsonString = extras.getString("canteenOrder")
            canteenOrder= Gson().fromJson(jsonString, DataOrderBooking::class.java)
            // Loaded once here; the add handler checks against this wallet, while
            // refreshProductItems reads a fresh copy for its caption.
            wallet = DataBaseRepository().getWallet(studentUniqueId)
            student = DataBaseRepository().getStudent(studentUniqueId)
        }
        // The cart is emptied on every fresh launch so that each screen starts from only this
        // session's items.
        if (savedInstanceState == null) {
            DataBaseCanteenRepository().deleteCart()
            // A random id in 0..100000 inclusive.
            cartId = (0..100000).random()
        } else {
            cartId = savedInstanceState.getInt("cart_id")
        }
        // Must run before fillCart and before the observers are registered, because
        // refreshProductItems dereferences orderProductAdapter, which only refreshProducts
        // creates.
        refreshProducts()
        // An existing booking is being edited: preload its items into the cart
        if (savedInstanceState == null && canteenOrder?.orderBookingId != null && canteenOrder?.orderBookingId!! > 0) {
            fillCart()
        }


        EventsListners.refreshProducts.observe(this) {
            refreshProducts()
        }

        EventsListners.refreshCategory.observe(this) {
            refreshCategory()
        }

        EventsListners.refreshOrderProducts.observe(this) {
            refreshProductItems()
        }

        // The student is fetched again rather than read from the field; school_id must be non-null
        // or the !! throws.
        val student = DataBaseRepository().getStudent(studentUniqueId)
        val studentProduct = StudentProduct(0, studentUniqueId, student.school_id!!)
        ProductViewModel().GetAllProductsByStudentId(studentProduct)
        // Puts the student's name into the {{StudentName}} placeholder of the header string.
        binding.toolbarTitle.text = resources.getString(R.string.canteen_header_products).replace("{{StudentName}}",student.student_name)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the cart id across recreation so onCreate restores it instead of picking a new
        // random one.
        outState.putInt("cart_id", cartId)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.relCart ->{
                // The cart screen opens only when refreshProductItems has computed a positive
                // total; it receives the cart id, the student and the booking id, which is null
                // for a new order. Otherwise a message asks for at least one product.
                if (totalPrice > 0.0) {
                    val intent = Intent(this, CartActivity::class.java)
                    intent.putExtra("cart_id", cartId)
                    intent.putExtra("student_unique_id", studentUniqueId)
                    intent.putExtra("order_booking_id", canteenOrder?.orderBookingId)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.one_product_message),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.btnCancel ->{
                // Cancel simply goes back.
                onBackPressed()
            }
        }
    }


    private fun refreshProducts() {
        // The adapter and the grid layout are built only once; later calls just rebind data.
        if (orderProductAdapter == null) {
            binding.rvProducts.layoutManager = GridLayoutManager(this, 2)
            orderProductAdapter = OrderProductAdapter(object :
                OrderProductAdapter.OrderUpdateListner {
                override fun onAddOrder(dataCanteen: DataCanteen) {
                    // Result of canAddProducts: 1 stores the product, -1 shows the limit message,
                    // -2 shows the out-of-stock message, and any other value does nothing.
                    val canAddProduct = canAddProducts(dataCanteen, wallet)
                    when (canAddProduct) {
                        1 -> {
                            // Writes the quantity one higher with the flag false; a product at 2
                            // in the cart becomes 3.
                            DataBaseCanteenRepository().InsertCart(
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
                        -1 -> {
                            Toast.makeText(
                                this@OrderActivity,
                                resources.getString(R.string.limit_exceed_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        -2 -> {
                            Toast.makeText(
                                this@OrderActivity,
                                resources.getString(R.string.no_stock_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onRemoveOrder(dataCanteen: DataCanteen) {
                    // Writes the quantity one lower with the flag true; a product at 1 becomes 0.
                    DataBaseCanteenRepository().InsertCart(
                        DataStudentCart(
                            studentUniqueId,
                            dataCanteen.product_id,
                            dataCanteen.cart_quantity - 1,
                            dataCanteen.product_price,
                            dataCanteen.base_price,
                            cartId,
                            dataCanteen.product_name!!
                        ), true
                    )
                }

                override fun onProductDetails(product: DataCanteen) {
                    val intent = Intent(this@OrderActivity, ProductDetailActivity::class.java)
                    // The product is handed over as JSON together with the student id.
                    intent.putExtra("product", Gson().toJson(product))
                    intent.putExtra("student_unique_id", studentUniqueId)
                    startActivity(intent)
                    this@OrderActivity.overridePendingTransition(R.anim.enter,R.anim.exit)
                }
            })
            binding.rvProducts.adapter = orderProductAdapter
        }
        // Reloads products and cart totals first; the lines that follow reassign the same lists.
        refreshProductItems()
        orderProductAdapter!!.serverProducts = products
        orderProductAdapter!!.forbiddenProductsIds = forbiddenProductsIds
        binding.rvProducts.adapter?.notifyDataSetChanged()

        // Rebuilds the category bar so its highlight follows selectedCategory.
        refreshCategory()
    }

    private fun refreshProductItems() {
        val wallet = DataBaseRepository().getWallet(studentUniqueId)
        val student = DataBaseRepository().getStudent(studentUniqueId)
        // Cart rows only for this student and this session's cartId.
        val studentItems = DataBaseCanteenRepository().getCart(studentUniqueId, cartId)
        products = if (selectedCategory == 0) {
            DataBaseCanteenRepository().getAllProducts()
        } else {
            DataBaseCanteenRepository().getAllProduct(selectedCategory)
        }
        var totalQty = 0
        // Copies cart quantities onto matching products. totalQty counts every cart row, including
        // products outside the selected category; rows of 2 and 1 show 3.
        for (item in studentItems) {
            for (i in products) {
                if (i.product_id == item.product_id) {
                    i.cart_quantity = item.product_quantity
                }
            }
            totalQty += item.product_quantity
        }
        binding.txtQuantity.text="$totalQty"

        // Totals are reset before summing so that repeated refreshes don't accumulate.
        totalPrice = 0.0
        totalVat = 0.0
        for (item in studentItems) {
            // Prices come from the full product list, not the category-filtered one, so cart items
            // outside the selected category still count. A cart product missing from that list is
            // skipped. For example, 2 × 3.50 plus 1 × 5.00 gives 12.00.
            val product = DataBaseCanteenRepository().getAllProducts()
                .firstOrNull { it.product_id == item.product_id } ?: continue
            totalPrice += product.product_price * item.product_quantity
        }
        // totalVat ends up as 85% of totalPrice: 12.00 gives 10.20. It isn't displayed by this
        // screen.
        totalVat = totalPrice - ((totalPrice) * 15) / 100
        binding.txtTotalPrice.text =
            "${String.format("%.2f", totalPrice).convertToEnglish()} ${
                resources.getString(R.string.lbl_sar)
            }"

        orderProductAdapter!!.forbiddenProductsIds = forbiddenProductsIds
        orderProductAdapter!!.serverProducts = products
        binding.rvProducts.adapter?.notifyDataSetChanged()

        // The smaller of the daily limit and the balance. A limit of 20.00 and a balance of 15.00
        // give 15.00, and with a 12.00 cart the caption shows 3.00 left of 15.00.
        dailyLeftLimit = if (wallet.daily_withdraw_limit < wallet.balance_amount) wallet.daily_withdraw_limit else wallet.balance_amount
        binding.txtOrderCaption.text = resources.getString(R.string.lbl_limit_caption).replace(
            "{{DailyLeftLimit}}",
            "${String.format("%.2f", (dailyLeftLimit - totalPrice)).convertToEnglish()}"
        ).replace("{{TotalLeftLimit}}", "${String.format("%.2f", dailyLeftLimit).convertToEnglish()}").replace("{{StudentName}}", student.student_name)
    }

    private fun refreshCategory() {
        // The "All" entry with id 0 goes first, so selecting it sets selectedCategory to 0 and
        // loads every product.
        val categories = ArrayList<DataCanteen>()
        categories.add(DataCanteen(0, null, 0, null, 0, "All", "الكل"))
        categories.addAll(DataBaseCanteenRepository().getAllCategories())
        if (categoryListAdapter == null) {
            binding.rvCategories.layoutManager = LinearLayoutManager(
                AppDelegate.getInstance(), LinearLayoutManager.HORIZONTAL,false
            )
            categoryListAdapter = CategoryListAdapter(object : CategoryListAdapter.categoryListInterface{
                // Stores the chosen id and rebuilds the products, which also rebuilds this bar.
                override fun onCategorySelection(categoryId: Int) {
                    selectedCategory = categoryId
                    refreshProducts()
                }
            })
            binding.rvCategories.adapter = categoryListAdapter
        }
        // These adapter fields are set on every call so the selection and the list stay in step.
        categoryListAdapter!!.activity = this
        categoryListAdapter!!.selectedCategoryId = selectedCategory
        categoryListAdapter!!.categoryProducts = categories
        binding.rvCategories.adapter?.notifyDataSetChanged()
    }
    private fun fillCart() {
        // Each booked item is inserted with its booked quantity and price, a base price of 0.0 and
        // a default name; the !! fields must be non-null. Because the cart was just cleared, the
        // rows hold only the booking's items.
        for (item in canteenOrder?.canteenOrderItems!!) {
            DataBaseCanteenRepository().InsertCart(
                DataStudentCart(
                    studentUniqueId,
                    item.productId!!,
                    item.productQuantity!!,
                    item.productPrice!!,
                    0.0,
                    cartId
                ), false
            )

        }
        // Recomputes the totals so the preloaded cart shows before any refresh event arrives.
        refreshProductItems()
    }
}
