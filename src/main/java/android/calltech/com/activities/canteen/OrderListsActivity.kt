/*
 * Shows one student's canteen orders as a list, or a "no orders" panel, for the student id passed
 * in the launching intent. onCreate reads that id, calls getStudentCanteenOrders on a new
 * CanteenViewModel, looks up the student through DataBaseRepository for the header name, then
 * observes EventsListners.refreshCanteenOrders. Each emission either fills the RecyclerView
 * through a single reused CanteenOrderAdapter or shows the empty panel. Tapping an order opens
 * OrderDetailsActivity with that order as JSON, and onClick routes button taps by view id.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.activities.canteen.preOrder.PreOrderListActivity
import android.calltech.com.adapter.CanteenOrderAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityCanteenOrdersBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataCanteenOrder
import android.calltech.com.model.DataStudent
import android.calltech.com.viewModel.CanteenViewModel
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson

class OrderListsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCanteenOrdersBinding

    var canteenOrderAdapter: CanteenOrderAdapter? = null

    var studentUniqueId: String? = ""
    var student: DataStudent? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityCanteenOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(this)

        // Without extras, studentUniqueId stays "" and student stays null, so no order request is
        // made and the header text is left unchanged.
        val extras = intent.extras
        if (extras != null) {
            studentUniqueId = extras.getString("student_unique_id")
            // getString gives null when the key is absent, so the request is made only for a
            // present id.
            if (studentUniqueId != null) {
                CanteenViewModel().getStudentCanteenOrders(studentUniqueId!!)

            }

            student = studentUniqueId?.let { DataBaseRepository().getStudent(it) }

            // Swaps the {{StudentName}} placeholder for the name, or for an empty string when no
            // student was found.
            binding.txtHeader.text = resources.getString(R.string.canteen_header_orders).replace(
                "{{StudentName}}",
                student?.student_name ?: ""
            )
        }

      // The observer is bound to this activity's lifecycle, and every emission redraws either the
      // list or the empty state.
      EventsListners.refreshCanteenOrders.observe(this@OrderListsActivity, Observer {
          // A null or empty order list falls through to the empty panel.
          if (it.canteenOrders != null && it.canteenOrders.size > 0) {

              binding.linNoOrders.visibility = View.GONE
              binding.rvCanteenOrders.visibility = View.VISIBLE

              binding.rvCanteenOrders.layoutManager = LinearLayoutManager(AppDelegate.instance, LinearLayoutManager.VERTICAL, false)
              binding.rvCanteenOrders.hasFixedSize()
              // The adapter is built on the first non-empty emission only; later emissions just
              // replace its order list.
              if (canteenOrderAdapter == null) {
                  val orderInterface = object : CanteenOrderAdapter.OrderInterface {
                      override fun orderDetail(canteenOrder: DataCanteenOrder) {

                          val intent = Intent(this@OrderListsActivity, OrderDetailsActivity::class.java)
                          // The order is turned into a JSON string with Gson so it can travel as a
                          // String extra.
                          val str = Gson().toJson(canteenOrder)
                          intent.putExtra("canteenOrder", str)
                          startActivity(intent)
                      }
                  }
                  canteenOrderAdapter = CanteenOrderAdapter(orderInterface)
              }
              canteenOrderAdapter?.canteenOrders = it.canteenOrders
              binding.rvCanteenOrders.adapter = canteenOrderAdapter
              binding.rvCanteenOrders.adapter!!.notifyDataSetChanged()
          } else {
              binding.linNoOrders.visibility = View.VISIBLE
              binding.rvCanteenOrders.visibility = View.GONE
              binding.txtNoOrdersBody.text = resources.getString(R.string.canteen_no_orders_body).replace(
                  "{{StudentName}}",
                  student?.student_name ?: ""
              )
          }
      })
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }

            R.id.btnPreOrder -> {
                val intent = Intent(this, PreOrderListActivity::class.java)
                // Passes on the same id this screen received, which may be null or "".
                intent.putExtra("student_unique_id", studentUniqueId)
                startActivity(intent)
            }
            else -> {
            }
        }
    }
}
