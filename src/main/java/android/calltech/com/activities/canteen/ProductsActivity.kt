/*
 * Shows one student's canteen products as a vertical list, with a horizontal category strip above
 * it that filters the list. onCreate reads the student from the intent extras and the local
 * repository, then observes EventsListners.refreshCanteenProducts. Each onResume asks
 * ProductViewModel to fetch products, and each emission replaces categories and rebuilds both
 * lists. Picking a category sets selectedCategory and reruns refreshProducts, which ends by
 * refreshing the strip. Tapping a product opens ProductDetailActivity with the product as JSON.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.adapter.CanteenCategoryListAdapter
import android.calltech.com.adapter.ProductAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityCanteenProductsBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.Category
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Product
import android.calltech.com.model.StudentProduct
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.ProductViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson

class ProductsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityCanteenProductsBinding

    var categoryListAdapter: CanteenCategoryListAdapter? = null
    var orderProductAdapter: ProductAdapter? = null

    /**
     * 0 means no filter; any other value is compared with Category.categoryId when the product
     * list is built.
     */
    var selectedCategory: Int = 0
    var student: DataStudent? = null
    var studentId: Int = 0
    var forbiddenProductsIds = ArrayList<Int>()
    var categories = ArrayList<Category>()
    var studentUniqueid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCanteenProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(this)

        val extras = intent.extras
        if (extras != null) {
            // Without extras, student stays null and onResume never starts a fetch.
            studentId = extras.getInt("student_id")
            studentUniqueid = extras.getString("student_unique_id")
            student = DataBaseRepository().getStudent(studentId)
            // Replaces the {{StudentName}} placeholder, matched case-sensitively, with the name
            // from the locally stored student.
            binding.txtHeader.text = resources.getString(R.string.canteen_header_products).replace("{{StudentName}}", student!!.student_name, false)
        }

        // The observer is bound to this activity's lifecycle. It also hides the progress view that
        // onResume shows.
        EventsListners.refreshCanteenProducts.observe(this) {
            binding.relProgressView.visibility = View.GONE
            categories.clear()
            categories = it
            // Both lists are rebuilt before the empty-state check, so the adapters always hold the
            // latest categories.
            refreshProducts()

            if (categories.isNotEmpty()) {
                binding.rvProducts.visibility = View.VISIBLE
                binding.rvCategories.visibility = View.VISIBLE
                binding.linNoCanteen.visibility = View.GONE
            } else {
                binding.rvProducts.visibility = View.GONE
                binding.rvCategories.visibility = View.GONE
                binding.linNoCanteen.visibility = View.VISIBLE
                // Empty state: when no categories come back, it names the student's school.
                binding.txtNoCanteenBody.text = resources.getString(R.string.no_canteen_or_products).replace("{{SchoolName}}", student?.school_name!!, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (student != null) {
            // The progress view stays up until the observer receives data.
            binding.relProgressView.visibility = View.VISIBLE
            // The call's return value is unused; the lists are filled from the
            // refreshCanteenProducts observer.
            ProductViewModel().GetAllProductsByStudentId(StudentProduct(student_unique_id = student!!.student_unique_id, school_id = student!!.school_id!!))
        }
    }

    /**
     * Refresh order products
     */
    private fun refreshProducts() {
        val products = ArrayList<Product>()
        // The layout manager and adapter are created only on the first call; later calls just
        // replace the data.
        if (orderProductAdapter == null) {
            binding.rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            orderProductAdapter = ProductAdapter(
                object : ProductAdapter.OrderUpdateListner {
                    override fun onProductDeatils(product: Product) {
                        val intent = Intent(this@ProductsActivity, ProductDetailActivity::class.java)
                        intent.putExtra("product", Gson().toJson(product))
                        intent.putExtra("student_unique_id", studentUniqueid)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    }
                },
            )
            binding.rvProducts.adapter = orderProductAdapter
        }

        // For example, with selectedCategory 3 only products of categories whose categoryId is 3
        // are listed; with 0 every category's products are merged in order. Null product lists are
        // skipped.
        if (selectedCategory > 0) {
            categories.filter {
                it.categoryId == selectedCategory
            }.forEach { category ->
                category.products?.let { products.addAll(it) }
            }
        } else {
            categories.forEach { category ->
                category.products?.let { products.addAll(it) }
            }
        }
        // The whole dataset is replaced, so a full notifyDataSetChanged follows.
        orderProductAdapter!!.serverProducts = products
        binding.rvProducts.adapter?.notifyDataSetChanged()

        refreshCategory()
    }

    private fun refreshCategory() {
        val products = ArrayList<Category>()
        // A leading "All" entry is prepended, so the strip holds categories.size + 1 items.
        products.add(Category("All", "الكل", 0, 0, null))
        products.addAll(categories)
        if (categoryListAdapter == null) {
            // The layout manager uses the application instance from AppDelegate as its context,
            // not this activity.
            binding.rvCategories.layoutManager = LinearLayoutManager(AppDelegate.getInstance(), RecyclerView.HORIZONTAL, false)
            categoryListAdapter = CanteenCategoryListAdapter(object : CanteenCategoryListAdapter.categoryListInterface {
                override fun onCategorySelection(position: Int) {
                    selectedCategory = position
                    refreshProducts()
                }
            })
        }
        categoryListAdapter!!.activity = this
        // The current selection is pushed to the adapter on every refresh, together with the
        // rebuilt list.
        categoryListAdapter!!.selectedCategoryId = selectedCategory
        categoryListAdapter!!.categoryProducts = products
        binding.rvCategories.adapter = categoryListAdapter
        binding.rvCategories.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        // Only btnBack is registered with this listener.
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()

            }
        }
    }
}
