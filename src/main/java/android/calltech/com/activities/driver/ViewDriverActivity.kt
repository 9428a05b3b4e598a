/*
 * Shows one driver's name and mobile, the students linked to that driver, a dial action and, for
 * unsubscribed users, an adaptive banner ad. When the activity is started with extras, onCreate
 * loads the driver from the local repository by DRIVER_ID and fills the text fields. getDriverInfo
 * copies the driver's accepted and pending student ids into two lists, and hitSchoolStudentList
 * then keeps only the parent students whose ids appear in either list and binds them to the
 * recycler. That refresh runs on every onResume, and also whenever the refreshDrivers event fires,
 * which reloads the driver first.
 */
package android.calltech.com.activities.driver

import android.calltech.com.R
import android.calltech.com.adapter.AssignedStudentAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityViewDriverBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataDriver
import android.calltech.com.model.DataStudent
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm

class ViewDriverActivity : BaseActivity(), View.OnClickListener {

    lateinit var mBottomSheetDialog: BottomSheetDialog

    var driverImageURL: String? = null
    var bannerAdActive = false

    lateinit var adapter: AssignedStudentAdapter
    private lateinit var binding: ActivityViewDriverBinding

    /**
     * Both id lists are rebuilt from driver in getDriverInfo. They act as the filter for students
     * and are also handed to the adapter.
     */
    var approvedStudentIds: ArrayList<Int> = ArrayList()
    var queueOfPendingStudent: ArrayList<Int> = ArrayList()
    var students: ArrayList<DataStudent> = ArrayList()

    lateinit var driver: DataDriver
    var driverId: Int = 0
    var updateDriver: Boolean = false
    var fullName: String? = ""
    var secondName: String? = ""
    var thirdName: String? = ""
    var fourthName: String? = ""
    var mobile: String? = ""
    /**
     * True when the driver has no identity image URL. It is forwarded to AddDriverActivity as
     * IS_UPDATE_DRIVER_INFO.
     */
    var isUpdateDriverInfo = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewDriverBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mBottomSheetDialog = BottomSheetDialog(this)

        binding.txtOption.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)


        val intent = this@ViewDriverActivity.intent.extras
        // Any extras at all select this branch. If the DRIVER_ID key is absent, Bundle.getInt
        // yields 0.
        if (intent != null) {
            updateDriver = true
            driverId = intent.getInt(Constants.DRIVER_ID)
            val driverDataWithId = DataBaseRepository().getDriverByUserId(driverId)
            driver = driverDataWithId
            fullName = driver!!.first_name
            secondName = driver!!.second_name
            thirdName = driver!!.third_name
            fourthName = driver!!.fourth_name
            driverImageURL = driver!!.user_identity_image

            mobile = driver!!.mobile
            if (driverImageURL.isNullOrBlank()) {
                isUpdateDriverInfo = true
            } else {
                isUpdateDriverInfo = false
            }
            updateInfo()
        } else {


            // Here driver is not yet set and both id lists are empty, so the filter keeps no
            // students and an empty list is bound.
            hitSchoolStudentList()
        }

        val driverData = EventsListners.refreshDrivers
        // The emitted value is not used. The driver is fetched again by driverId so the lists
        // reflect the stored record.
        driverData.observe(this) { driverData->
            val driverData = DataBaseRepository().getDriverByUserId(driverId)
            driver = driverData

            getDriverInfo()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgCall, R.id.cardView -> Call()
            R.id.txtOption -> {
                val intent = Intent(this, AddDriverActivity::class.java)
                // Passes the mode flag and the id so the edit screen can load the same driver.
                intent.putExtra(Constants.IS_UPDATE_DRIVER_INFO, isUpdateDriverInfo)
                intent.putExtra(Constants.DRIVER_ID, driverId)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    fun updateInfo() {

        binding.etMobile.setText(mobile)
        // Only the first three name parts are shown, joined by single spaces.
        binding.etFirstName.setText(fullName+" "+secondName+" "+thirdName)
    }

    override fun onResume() {
        super.onResume()
        // The ad is shown or removed on each resume, so a subscription change takes effect when
        // the user returns to this screen.
        if (isUserSubscribed() || isSchoolSubscribed()) {
            hideBanner()
        } else {
            loadBanner()
        }
        getDriverInfo()

    }


    private fun getDriverInfo() {
        // Returns without touching the lists when offline or before any driver has been assigned.
        if (!isNetCheck(this@ViewDriverActivity) || !::driver.isInitialized) {
            return
        }

        // Clearing first stops repeated resumes from appending duplicate ids.
        approvedStudentIds.clear()
        queueOfPendingStudent.clear()

        for (studentId in driver!!.studentsAccepted)
            approvedStudentIds.add(studentId)

        for (studentId in driver!!.studentsPending)
            queueOfPendingStudent.add(studentId)

        binding.txtOption.isEnabled= true

        hitSchoolStudentList()

    }

    private fun hitSchoolStudentList() {

        try {
            // The default Realm instance is stored on the app delegate before the repository is
            // queried.
            AppDelegate.instance.realm = Realm.getDefaultInstance()

            val students = DataBaseRepository().getParentsAllStudents()

            binding.rvAssignStudentList.layoutManager = LinearLayoutManager(
                AppDelegate.instance, LinearLayoutManager.VERTICAL, false
            )
            binding.rvAssignStudentList.hasFixedSize()

            // For example, with accepted [3], pending [7] and students 3, 5 and 7, students 3 and
            // 7 are kept.
            this.students.clear()
            for (student in students) {
                if (approvedStudentIds.contains(student.student_id) || queueOfPendingStudent.contains(
                        student.student_id
                    )
                ) {
                    this.students.add(student)
                }
            }
            // A new adapter is built on each refresh, using the filtered students and both id
            // lists.
            adapter =
                AssignedStudentAdapter(
                    this.students!!,
                    approvedStudentIds,
                    true,
                    queueOfPendingStudent,
                    false,
                    null
                )
            binding.rvAssignStudentList.adapter = adapter
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)

        }
    }

    /**
     * Load the banner ad.
     */
    private fun loadBanner() {
        // Without this guard, each onResume would add another AdView to adLinear.
        if (bannerAdActive) return
        val adView = AdView(this)
        val adRequest: AdRequest
        adRequest = AdRequest.Builder().build()
        adView.adUnitId = Constants.BANNER_Driver_VIEW_AD_UNIT_ID
        adView.adSize = adSize
        binding.adLinear.visibility = View.VISIBLE
        binding.adLinear.addView(adView)
        adView.loadAd(adRequest)
        bannerAdActive = true
        val layoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // A 160-pixel bottom margin keeps the list clear of the ad area. These params replace the
        // recycler's existing layout params.
        layoutParam.bottomMargin = 160
        layoutParam.topMargin = 0
        binding.rvAssignStudentList.layoutParams = layoutParam
    }


    private fun hideBanner() {
        // Resetting the flag lets a later loadBanner add a fresh ad.
        bannerAdActive = false
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility = View.GONE
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = binding.adLinear.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // For example, 1080 pixels at density 3.0 gives an ad width of 360.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    private fun Call() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
        startActivity(intent)
    }

}
