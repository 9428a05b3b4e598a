/*
 * Shows a student's canteen pre-orders as a list that is reloaded each time the screen resumes.
 * onCreate reads the student id from the intent and observes a shared refresh event. onResume
 * shows a progress view and asks a new ProductViewModel to sync orders for that id. The observer
 * then hides the progress and shows either the list or an empty state. Tapping an order opens the
 * detail screen with the order as JSON.
 */
package android.calltech.com.activities.canteen.preOrder

import android.calltech.com.R
import android.calltech.com.adapter.preOrderAdapter.OrderBookingAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPreOrderBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataOrderBooking
import android.calltech.com.model.OrderBookingResponse
import android.calltech.com.viewModel.ProductViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

class PreOrderListActivity : BaseActivity() {

    private lateinit var binding: ActivityPreOrderBinding
    var canteenOrderAdapter: OrderBookingAdapter? = null
    /**
     * Stays empty when the intent has no extras, and onResume syncs with whatever value it holds.
     */
    var studentUniqueId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        val extras = intent.extras
        if (extras != null) {
            // Throws if extras exist but lack "student_unique_id", because of the !!.
            studentUniqueId = extras.getString("student_unique_id")!!
        }

        // Bound to this activity's lifecycle, so results of the sync started in onResume arrive
        // here.
        EventsListners.refreshBookingOrders.observe(this) { order: OrderBookingResponse ->
            binding.relProgressView.visibility = View.GONE
            if (order.canteenOrders != null && order.canteenOrders.isNotEmpty()) {
                binding.linNoOrders.visibility = View.GONE
                binding.rvCanteenOrders.visibility = View.VISIBLE
                binding.rvCanteenOrders.layoutManager =
                    LinearLayoutManager(AppDelegate.getInstance(), LinearLayoutManager.VERTICAL, false)
                binding.rvCanteenOrders.hasFixedSize()
                // Created once and reused on later refreshes; only its list is replaced.
                if (canteenOrderAdapter == null) {
                    canteenOrderAdapter = OrderBookingAdapter(object : OrderBookingAdapter.OrderInterface {
                        override fun orderDetail(canteenOrder: DataOrderBooking) {
                            val intent = Intent(this@PreOrderListActivity, PreOrderDetailActivity::class.java)
                            // The detail screen has to parse this JSON back into the same model.
                            intent.putExtra("canteenOrder", Gson().toJson(canteenOrder))
                            startActivity(intent)
                        }
                    })
                }
                canteenOrderAdapter?.canteenOrders = order.canteenOrders
                binding.rvCanteenOrders.adapter = canteenOrderAdapter
                binding.rvCanteenOrders.adapter!!.notifyDataSetChanged()
            } else {
                binding.linNoOrders.visibility = View.VISIBLE
                binding.rvCanteenOrders.visibility = View.GONE
                Glide.with(this)
                    .load(R.drawable.no_orders)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgNoOrders)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stays visible until the observer receives a response.
        binding.relProgressView.visibility = View.VISIBLE
        // The screen reads results only through refreshBookingOrders, not from this instance.
        val viewModel = ProductViewModel()
        viewModel.syncStudentBookingOrders(studentUniqueId)
    }
}
