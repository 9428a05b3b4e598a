/*
 * Shows a paged attendance log for one student, filtered by a selectable time range. onCreate
 * reads the student ids from the intent extras, requests page 0, and observes
 * EventsListners.refreshStudentTracking. Each page that arrives there is appended to list and
 * pushed into TrackingAdapter by fillList. Scrolling to the bottom requests the next page only
 * while loadMore is true. Picking another range through toggleGroup calls reLoad, which resets
 * paging before a new request. pageNumber, loadMore, hasMoreData and list are shared by the scroll
 * listener, the observer and the toggle handler.
 */
package android.calltech.com.activities.tracking

import android.calltech.com.R
import android.calltech.com.activities.chart.ChartActivity
import android.calltech.com.adapter.TrackingAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityTrackingBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.ReportList
import android.calltech.com.model.RequestListReport
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TrackingActivity : BaseActivity() {
    private lateinit var binding: ActivityTrackingBinding
    /**
     * Zero-based page index sent with each request; reLoad sets it back to 0 and the scroll
     * listener increments it.
     */
    var pageNumber: Int = 0
    var studentId: Int = 0
    var trackingAdapter: TrackingAdapter? = null
    var hasMoreData: Boolean = true
    var list: ArrayList<ReportList> = ArrayList()
    /**
     * Gate for the scroll listener. It is cleared as soon as a page is requested, so further
     * scrolling cannot ask for the same page twice, and the observer sets it again only after a
     * full page.
     */
    var loadMore: Boolean = true
    /**
     * Range code sent with each request; the toggle handler sets it to 1W, 4W, 3M, 12M or All.
     */
    var sortBy: String = "1W"
    var studentUniqueId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        if (bundle != null) {
            // The !! throws if extras exist but this key is missing.
            studentUniqueId = bundle.getString("student_unique_id")!!
            studentId = bundle.getInt("student_id")

            val student = DataBaseRepository().getStudent(studentId)
            binding.txtAttendanceLog.text = resources.getString(R.string.headerAttendanceLog)
                .replace("{{StudentName}}", student.student_name)

            binding.relProgressView.visibility = View.VISIBLE
            // The first request happens only when extras are present; without them nothing is
            // loaded.
            studentTracking()
        }

        binding.rvTracking.layoutManager =
            LinearLayoutManager(AppDelegate.instance, RecyclerView.VERTICAL, false)
        binding.rvTracking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    //check for scroll down
                    if (!recyclerView.canScrollVertically(1) && loadMore) {
                        loadMore = false
                        pageNumber++
                        studentTracking()
                    }
                }
            }
        })
        binding.rvTracking.hasFixedSize()
        trackingAdapter = TrackingAdapter()

        val adapterNotification = EventsListners.refreshStudentTracking
        adapterNotification.observe(this) { it ->
            loadMore = it.size >= 10
            hasMoreData = true
            if (it.size < 10)
                hasMoreData = false

            binding.relProgressView.visibility = View.GONE
            // An empty page leaves rvTracking's visibility unchanged, but fillList still runs so
            // that the adapter receives the hasMoreData flag.
            if (it.isNotEmpty()) {
                binding.rvTracking.visibility = View.VISIBLE
                list.addAll(it)
            }
            fillList()
        }



        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            when (checkedId) {

                R.id.btnPerWeek -> {
                    sortBy = "1W"
                    reLoad()
                    studentTracking()
                }
                R.id.btnPerMonth -> {
                    // Ranges other than one week are loaded only when needSubscription returns
                    // false. sortBy changes only then.
                    if (!needSubscription(studentId, this)) {
                        sortBy = "4W"
                        reLoad()
                        studentTracking()
                    }
                }
                R.id.btnPerSem -> {
                    if (!needSubscription(studentId, this)) {
                        sortBy = "3M"
                        reLoad()
                        studentTracking()
                    }
                }
                R.id.btnPerYear -> {
                    if (!needSubscription(studentId, this)) {
                        sortBy = "12M"
                        reLoad()
                        studentTracking()
                    }
                }
                R.id.btnAll -> {
                    if (!needSubscription(studentId, this)) {
                        sortBy = "All"
                        reLoad()
                        studentTracking()
                    }
                }
            }
        }

        binding.cardReport.setOnClickListener {
            val intent = Intent(this, ChartActivity::class.java)
            // ChartActivity receives only the numeric id, under the key "studentId".
            intent.putExtra("studentId", studentId)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    private fun studentTracking() {
        val requestListReport = RequestListReport(
            studentId,
            sortBy,
            pageNumber
        )
        // The return value is not used here; pages reach this screen through the
        // refreshStudentTracking observer.
        HomeViewModel().syncStudentTracking(requestListReport)
    }

    private fun fillList() {
        trackingAdapter!!.hasMoreData = hasMoreData
        trackingAdapter?.studentTrackings = list

        // The adapter is attached only for page 0, so later pages update the existing adapter
        // instead of replacing it. The !! below depends on a page-0 call having attached it.
        if (pageNumber == 0)
            binding.rvTracking.adapter = trackingAdapter
        binding.rvTracking.adapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the progress view, clears the accumulated items and pushes the empty list, so rows
     * from the previous range disappear before the new request.
     */
    private fun reLoad(){
        binding.relProgressView.visibility = View.VISIBLE
        loadMore = true
        pageNumber = 0
        list.clear()
        fillList()
    }

}
