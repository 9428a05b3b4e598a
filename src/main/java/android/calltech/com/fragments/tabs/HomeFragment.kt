/*
 * Shows the home tab for one selected student chosen from the students stored in the local
 * database. The tab has a header, a dismissal countdown, pick-up, announce and bus-track cards,
 * drivers, a wallet, tracking slots and a five-day report strip. onViewCreated loads the students
 * and picks one. It then calls updateStudent, which redraws every section and may start a
 * one-second Timer that counts toward or past the dismissal time. Events observed on
 * EventsListners and the ViewModels write new status, report and wallet data into the shared
 * fields selectedStudent, dismissalStatusResponse and kidsList, which the redraw methods read. The
 * timer is cancelled in onPause and onDestroy and rebuilt in onResume. Clicks open other screens
 * and pass the selected student's ids.
 */
package android.calltech.com.fragments.tabs

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.Announcement.AnnouncementActivity
import android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity
import android.calltech.com.activities.CustomNotitfication.NotificationActivity
import android.calltech.com.activities.canteen.WalletActivity
import android.calltech.com.activities.chart.SmileyActivity
import android.calltech.com.activities.driver.ViewDriverActivity
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.pickUp.PickUpActivity
import android.calltech.com.activities.profile.StudentBasicProfileActivity
import android.calltech.com.activities.profile.StudentProfileForDriverActivity
import android.calltech.com.activities.purchaseCard.NoCardPurchaseActivity
import android.calltech.com.activities.purchaseCard.PurchaseCardActivity
import android.calltech.com.activities.tracking.TrackingActivity
import android.calltech.com.adapter.HomeDriverAdapter
import android.calltech.com.adapter.StudentAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentHomeBinding
import android.calltech.com.fragments.MainFragment
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataDriver
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DismissalStatusResponse
import android.calltech.com.model.Report
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.calltech.com.viewModel.NotificationViewModel
import android.calltech.com.viewModel.WalletViewModel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Acts as the single click listener for every card and button registered in initView. onClick
 * tells them apart by view id.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Evaluated once, when the fragment instance is constructed. A language change after that is
     * not seen by this instance, and every later branch on langArabic uses this stored value.
     */
    val langArabic = isLangArabic()
    lateinit var parentMainActivity: ParentMainActivity
    lateinit var instance: HomeFragment
    var walletViewModel: WalletViewModel? = null
    var studentAdapter: StudentAdapter? = null
    var homeDriverAdapter: HomeDriverAdapter? = null
    var homeViewModel: HomeViewModel? = null
    /**
     * Holds the latest dismissal status lists: picked up, announced, bus track and per-student
     * tracking. In the shown code it is replaced only by the refreshPickUp event. updateStudent,
     * updatePickUpStatus, fillTracking and getTimeDifference all read it, so an update shows on
     * screen only after one of them runs again.
     */
    var dismissalStatusResponse = DismissalStatusResponse()
    /**
     * One animation instance, from 20% to full opacity, shared by the bus-track and pick-up
     * buttons. updatePickUpStatus sets it up and starts it on one button, or cancels it.
     */
    val anim: Animation = AlphaAnimation(0.2f, 1.0f)
    /**
     * The student whose data fills every section. getStudentList treats a student_id of 0 as
     * "nothing selected yet" and then falls back to the first student in the list.
     */
    var selectedStudent = DataStudent()
    /**
     * Non-null only while a countdown is scheduled. onResume uses null, together with a non-empty
     * kidsList, as the sign that the countdown must be rebuilt.
     */
    var timer: Timer? = null
    /**
     * With a delay of 0 and a period of 1000 ms, the first tick runs at once and later ticks
     * follow about once a second at a fixed rate.
     */
    val delay: Long = 0L
    val period = 1000L
    private val TAG = HomeFragment::class.java.name
    lateinit var bottom_sheet: LinearLayout
    var handler = Handler()
    val active = 1
    val inActive = 0
    /**
     * Replaced by a fresh read from the database on every getStudentList call. It stays empty
     * until the first read finds students.
     */
    var kidsList = ArrayList<DataStudent>()
    var realm: Realm? = Realm.getDefaultInstance()
    /**
     * Non-null only between the inflate in onCreateView and onDestroyView. Every binding!! access
     * in this class assumes it is called inside that window and throws NullPointerException
     * otherwise.
     */
    private var binding: FragmentHomeBinding? = null
    var notificationViewModel: NotificationViewModel? = null
    var firstLoad = true
    /**
     * Observers are registered here, before the binding is inflated at the end of the method.
     * Their callbacks dereference binding!!, so they rely on not firing until the view lifecycle
     * has started, which happens after this method returns.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Both of these ViewModels are scoped to this fragment, unlike notificationViewModel,
        // which is scoped to the activity below.
        homeViewModel =
            ViewModelProvider(this)[HomeViewModel::class.java]
        walletViewModel =
            ViewModelProvider(this)[WalletViewModel::class.java]
        //start student view observation
        EventsListners.noStudentFound.observe(viewLifecycleOwner) { event ->
            if (event) {
                // Only a true event changes the layout here, and a false one does nothing. The
                // scroll view and home layout come back only when getStudentList later finds
                // students.
                binding!!.homeScrollView.visibility = View.GONE
                binding!!.linHome.visibility = View.GONE
                binding!!.txtNoKids.visibility = View.VISIBLE
            }

        }
        // This ViewModel is scoped to the activity, so the unseen count is shared with anything
        // else that uses it there. The two observers below use the view lifecycle as owner, so
        // they are removed together with this fragment's view.
        notificationViewModel =
            ViewModelProvider(requireActivity())[NotificationViewModel::class.java]
        notificationViewModel!!.notificationBadge.observe(viewLifecycleOwner) { number ->
            updateNotificationBadge(number)
        }
        notificationViewModel!!.showCustomNotification.observe(viewLifecycleOwner) { show ->
            if (show) {
                val intent = Intent(context, CustomNotificationActivity::class.java)
                startActivity(intent)
            }
        }
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // ParentMainActivity.
        parentMainActivity = activity as ParentMainActivity
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    /**
     * The fragment instance can outlive its view, so the binding is dropped here. Any call that
     * reaches binding!! after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A count of zero or below hides the badge. Any positive count is shown as its plain decimal
     * text, for example 12 gives "12".
     */
    private fun updateNotificationBadge(number: Int) {
        if (number > 0) {
            binding!!.txtNotificationCount.visibility = View.VISIBLE
            binding!!.txtNotificationCount.text = number.toString()
        } else {
            binding!!.txtNotificationCount.visibility = View.GONE
        }
    }

    /**
     * The unseen count is requested again on every resume. A null timer with students present
     * means onPause stopped the countdown, or none was ever started. updateStudent then redraws
     * and, when needed, schedules a new one.
     */
    override fun onResume() {
        super.onResume()
        notificationViewModel?.getUnSeenNotifications()
        if (timer == null && kidsList.isNotEmpty()) {
            updateStudent()
        }

    }

    /**
     * The order matters. Listeners are wired first, then getStudentList picks a student and draws
     * every section. Event observers and layout managers follow, and the wallet is drawn last. The
     * first exception thrown here skips all later steps and is only recorded. getStudentList
     * catches its own errors, so its failures do not stop the steps after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            initView()
            getStudentList()
            observeEvents()
            initAdapters()
            fillWallet()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("HomeFragment", "onStart")
    }

    /**
     * Only updateStudent creates the timer. After this pause the countdown restarts when
     * onResume runs updateStudent again. onDestroy repeats the same
     * cleanup.
     */
    override fun onPause() {
        super.onPause()
        Log.i("HomeFragment", "onPause")
        try {
            // cancel stops future ticks and purge drops cancelled tasks from the timer's queue.
            // Setting the field to null is what lets onResume know it must call updateStudent.
            if (timer != null) {
                timer!!.cancel()
                timer!!.purge()
                timer = null
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * After onPause has already run, timer is null here, so this block does nothing in that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (timer != null) {
                timer!!.cancel()
                timer!!.purge()
                timer = null
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Both lists scroll horizontally. Their layout managers are built with the application context
     * from AppDelegate.instance rather than with the activity.
     */
    private fun initAdapters() {
        binding!!.kidsRecyclerView.layoutManager =
            LinearLayoutManager(AppDelegate.instance, LinearLayoutManager.HORIZONTAL, false)
        binding!!.layoutDriverView.driverRecyclerView.layoutManager =
            LinearLayoutManager(AppDelegate.instance, LinearLayoutManager.HORIZONTAL, false)
        binding!!.kidsRecyclerView.hasFixedSize()
        binding!!.layoutDriverView.driverRecyclerView.hasFixedSize()
    }

    /**
     * Every view registered here calls onClick, which picks its action from the view's id.
     */
    private fun initView() {

        binding!!.layoutSchoolTime.btnAnnounce.setOnClickListener(this)
        binding!!.layoutDriverView.linDrivers.setOnClickListener(this)
        binding!!.layoutTracking.btnReports.setOnClickListener(this)
        binding!!.layoutSchoolTime.btnNotifyAgain.setOnClickListener(this)
        binding!!.layoutSchoolTime.btnPickUP.setOnClickListener(this)
        binding!!.layoutStudentHeader.cardStudent.setOnClickListener(this)
        binding!!.layoutPickupReports.cardPickUpReport.setOnClickListener(this)
        binding!!.layoutSchoolTime.btnBusTrack.setOnClickListener(this)
        binding!!.layoutWallet.linCanteenLayout.setOnClickListener(this)
        binding!!.layoutTracking.linTrackingLayout.setOnClickListener(this)
        binding!!.relNotification.setOnClickListener(this)
    }

    /**
     * All registrations use viewLifecycleOwner, so they end with the view, and each new view
     * registers them again.
     */
    private fun observeEvents() {

        EventsListners.serviceEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // The event text is lower-cased and searched for any of nine keywords. For
                // example, "Student_Exit" becomes "student_exit", contains "student", and triggers
                // a sync from the server. Text matching none of the keywords is ignored, and so is
                // a null event.
                if (event.lowercase(Locale.ROOT).contains("student") ||
                    event.lowercase(Locale.ROOT).contains("driver") ||
                    event.lowercase(Locale.ROOT).contains("bus") ||
                    event.lowercase(Locale.ROOT).contains("present") ||
                    event.lowercase(Locale.ROOT).contains("late") ||
                    event.lowercase(Locale.ROOT).contains("exit") ||
                    event.lowercase(Locale.ROOT).contains("uhf") ||
                    event.lowercase(Locale.ROOT).contains("absent") ||
                    event.lowercase(Locale.ROOT).contains("card")
                ) {
                    homeViewModel?.syncStudentsFromServer()

                }

            }

        }
        // The payload is ignored. The host activity is asked to check the user, and the cast
        // throws if the host is not ParentMainActivity.
        EventsListners.refreshUser.observe(viewLifecycleOwner) {
            (activity as ParentMainActivity).isUserValid()
        }


        // The announcement payload is not used. Only the dismissal status is requested again.
        EventsListners.announcementEvent.observe(viewLifecycleOwner) {
            homeViewModel?.GetDismissalStatus(requireContext())
        }
        // Both requests use the student selected at the moment the event arrives.
        EventsListners.pickUPEvent.observe(viewLifecycleOwner) {
            homeViewModel?.GetDismissalStatus(requireContext())
            homeViewModel?.GetParentReportRatings(selectedStudent.student_id)
        }
        EventsListners.refreshPickUp.observe(viewLifecycleOwner) { model ->

            // The new model is assigned before getStudentList, so updateStudent and the timer
            // branch use it. The pick-up cards, the adapter and tracking are then redrawn.
            dismissalStatusResponse = model
            getStudentList()
            updatePickUpStatus()
            // studentAdapter stays null until showStudents has run with a non-empty list. In that
            // case only the tracking redraw below applies.
            if (studentAdapter != null) {
                studentAdapter!!.dismissalStatusResponse = dismissalStatusResponse
                binding!!.kidsRecyclerView.adapter!!.notifyDataSetChanged()
            }
            fillTracking()
        }
        // resetStudent is true here, so a selected student who is no longer in the database is
        // replaced by the first one in the list.
        EventsListners.refreshStudents.observe(viewLifecycleOwner) {
            getStudentList(true)
            homeViewModel?.GetDismissalStatus(requireContext())

        }
        // The driver list is rebuilt for the currently selected student only.
        EventsListners.refreshDrivers.observe(viewLifecycleOwner) {

            showDrivers()
        }

        // The report list is passed on unchanged. parentReport draws it only when it has exactly
        // five entries.
        EventsListners.refreshParentReport.observe(viewLifecycleOwner) {
            parentReport(it)
        }
        // The wallet is re-read from the local database, not fetched from the network.
        EventsListners.fetchWallet.observe(viewLifecycleOwner) {
            fillWallet()
        }
    }

    /**
     * Shows the balance and the daily withdraw limit, each followed by the currency label. For
     * example, a balance of 25.5 is shown as "25.5 " plus that label. When show_wallet is false,
     * the whole wallet card is hidden and the database is not read.
     */
    private fun fillWallet() {
        if (selectedStudent.show_wallet) {
            binding!!.layoutWallet.linCanteenLayout.visibility = View.VISIBLE
            val realmDB = DataBaseRepository()
            val data = realmDB.getWallet(selectedStudent.student_unique_id)
            binding!!.layoutWallet.txtWalletBalance.text =
                "${data.balance_amount} ${resources.getString(R.string.lbl_sar)}"
            binding!!.layoutWallet.txtWalletLimit.text =
                "${data.daily_withdraw_limit} ${resources.getString(R.string.lbl_sar)}"
        } else {
            binding!!.layoutWallet.linCanteenLayout.visibility = View.GONE
        }

    }

    /**
     * All four slots are first reset to gray icons and "no records". Then only the tracking
     * entries whose student_id matches the selected student light up their slot.
     */
    private fun fillTracking() {
        binding!!.layoutTracking.imgCheckIN.setImageResource(R.drawable.check_in_icon_gray)
        binding!!.layoutTracking.imgCheckOut.setImageResource(R.drawable.check_out_icon_gray)
        binding!!.layoutTracking.imgAnnounce.setImageResource(R.drawable.parent_notify_gray)
        binding!!.layoutTracking.imgPickUp.setImageResource(R.drawable.pick_up_icon_gray)

        binding!!.layoutTracking.txtCheckIN.text =
            resources.getString(R.string.lbl_no_records)
        binding!!.layoutTracking.txtCheckOut.text =
            resources.getString(R.string.lbl_no_records)
        binding!!.layoutTracking.txtAnnouncements.text =
            resources.getString(R.string.lbl_no_records)
        binding!!.layoutTracking.txtPickUp.text =
            resources.getString(R.string.lbl_no_records)

        val trackList =
            dismissalStatusResponse.studentsTracking.filter {
                it.student_id == selectedStudent.student_id
            }
        // With no entries for this student, every slot ends in the gray, no-records state.
        if (trackList.isEmpty()) {
            binding!!.layoutTracking.imgCheckIN.setImageResource(R.drawable.check_in_icon_gray)
            binding!!.layoutTracking.imgCheckOut.setImageResource(R.drawable.check_out_icon_gray)
            binding!!.layoutTracking.imgAnnounce.setImageResource(R.drawable.parent_notify_gray)
            binding!!.layoutTracking.imgPickUp.setImageResource(R.drawable.pick_up_icon_gray)

            binding!!.layoutTracking.txtCheckIN.text = resources.getText(R.string.lbl_no_records)
            binding!!.layoutTracking.txtCheckOut.text =
                resources.getText(R.string.lbl_no_records)
            binding!!.layoutTracking.txtAnnouncements.text =
                resources.getText(R.string.lbl_no_records)
            binding!!.layoutTracking.txtPickUp.text =
                resources.getText(R.string.lbl_no_records)


        } else {
            // status_type is matched exactly and case-sensitively. "present" and "late" share the
            // check-in slot. If several entries map to one slot, the last one in list order wins,
            // and an unknown type leaves its slot gray.
            trackList.forEach { tracking ->


                when (tracking.status_type) {
                    "present", "late" -> {
                        binding!!.layoutTracking.txtCheckIN.text =
                            Constants.convertAr(tracking.tracking_time)
                        binding!!.layoutTracking.imgCheckIN.setImageResource(R.drawable.check_in_icon)
                    }
                    "exit" -> {
                        binding!!.layoutTracking.txtCheckOut.text =
                            Constants.convertAr(tracking.tracking_time)
                        binding!!.layoutTracking.imgCheckOut.setImageResource(R.drawable.check_out_icon)
                    }
                    "Announcement" -> {
                        binding!!.layoutTracking.txtAnnouncements.text =
                            Constants.convertAr(tracking.tracking_time)
                        binding!!.layoutTracking.imgAnnounce.setImageResource(R.drawable.parent_notify)
                    }
                    "PickUp" -> {
                        binding!!.layoutTracking.txtPickUp.text =
                            Constants.convertAr(tracking.tracking_time)
                        binding!!.layoutTracking.imgPickUp.setImageResource(R.drawable.pick_up_icon)
                    }
                }

            }


        }
    }

    /**
     * Reloads the students, re-points or resets the selection, and then redraws through
     * updateStudent and showStudents. Ratings and wallet balance are requested here only when the
     * selection falls back to the first student. Any exception is recorded and leaves the screen
     * as it was.
     */
    private fun getStudentList(resetStudent: Boolean = false) {
        try {
            val realmDB = DataBaseRepository()

            val result = realmDB.getAllStudents()
            kidsList = result
            if (kidsList.isNotEmpty()) {
                // An empty list hides the scroll view and home layout but leaves the no-kids text
                // untouched. Only the noStudentFound event shows that text.
                binding!!.linHome.visibility = View.VISIBLE
                binding!!.layoutStudentHeader.cardStudent.setCardBackgroundColor(
                    resources.getColor(
                        R.color.colorPrimary
                    )
                )
                binding!!.homeScrollView.visibility = View.VISIBLE
                binding!!.txtNoKids.visibility = View.GONE
                for (student in kidsList) {
                    // Students are re-read from Realm on every call, so the selection is
                    // re-pointed to the fresh object with the same student_id. If the selected id
                    // is missing from the new list, the old object stays selected unless
                    // resetStudent is set.
                    if (student.student_id == selectedStudent.student_id) {
                        selectedStudent = student
                    }
                }
                // Example with the list holding ids 7 and 9. If the selected id is 9, it is
                // re-pointed to the fresh object with id 9. If the selected id is 4 and
                // resetStudent is true, the selection is cleared here, and the check below then
                // picks id 7 and requests its ratings and wallet.
                if (resetStudent && kidsList.none { it.student_id == selectedStudent.student_id }) {
                    selectedStudent = DataStudent()
                }
                if (selectedStudent.student_id == 0) {
                    selectedStudent = kidsList[0]
                    homeViewModel?.GetParentReportRatings(selectedStudent.student_id)
                    if (selectedStudent.show_wallet) {
                        walletViewModel?.GetWalletBalance(selectedStudent.student_unique_id)
                    }

                }

                // updateStudent draws the header, timer and cards for the final selection before
                // the adapter receives the list and the same selection.
                updateStudent()
                showStudents(kidsList)
            } else {
                binding!!.homeScrollView.visibility = View.GONE
                binding!!.linHome.visibility = View.GONE
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Creates the student adapter once and reuses it for every later list. A tap in the list
     * re-selects, refreshes the highlight, redraws all sections through updateStudent and requests
     * that student's ratings and wallet balance.
     */
    private fun showStudents(result: ArrayList<DataStudent>) {
        try {
            if (binding!!.kidsRecyclerView == null) {
                return
            }
            if (studentAdapter == null) {
                studentAdapter =
                    StudentAdapter(requireActivity() as Activity, object : StudentAdapter.studentInterface {
                        override fun selectStudent(student: DataStudent) {
                            selectedStudent = student
                            studentAdapter!!.selectedStudent = student
                            binding!!.kidsRecyclerView.adapter!!.notifyDataSetChanged()
                            updateStudent()
                            homeViewModel?.GetParentReportRatings(selectedStudent.student_id)
                            if (selectedStudent.show_wallet) {
                                walletViewModel?.GetWalletBalance(selectedStudent.student_unique_id)
                            }

                        }
                    })
                binding!!.kidsRecyclerView.adapter = studentAdapter
            }
            // The list and selection are replaced on each call, and the whole list is redrawn
            // instead of only the changed rows.
            studentAdapter!!.studentList = result
            studentAdapter!!.selectedStudent = selectedStudent
            binding!!.kidsRecyclerView.adapter!!.notifyDataSetChanged()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Redraws everything that depends on selectedStudent. In order, it does the header and button
     * labels, the dismissal card and countdown timer, then pick-up cards, drivers, wallet,
     * tracking and the driver section. Any exception is recorded, and whatever was drawn before
     * the failure stays on screen.
     */
    private fun updateStudent() {
        try {
            val studentName = selectedStudent.student_name

            // The image URL is trimmed before loading and shown cropped to a circle. The
            // placeholder icon shows while it loads, and a null or empty URL shows the icon
            // directly.
            if (!selectedStudent.student_profile_image.isNullOrEmpty()) {
                Glide.with(context!!)
                    .load(selectedStudent.student_profile_image!!.trim()).apply(
                        RequestOptions.circleCropTransform().placeholder(
                            R.drawable.icon_person
                        )
                    ).into(binding!!.layoutStudentHeader.imgStudent)
            } else {
                binding!!.layoutStudentHeader.imgStudent.setImageResource(R.drawable.icon_person)
            }
            // The name parts are joined with single spaces in the order student_name, first_name,
            // second_name, fourth_name.
            binding!!.layoutStudentHeader.tvStudentName.text =
                selectedStudent.student_name + " " + selectedStudent.first_name + " " + selectedStudent.second_name + " " + selectedStudent.fourth_name
            binding!!.layoutStudentHeader.tvSchoolName.text = selectedStudent.school_name
            // In each button label, the literal "{{StudentName}}" token is replaced by
            // student_name. The match is case-sensitive, and a label without the token stays as it
            // is.
            binding!!.layoutSchoolTime.btnAnnounce.text = resources.getString(R.string.btn_announce).replace(
                "{{StudentName}}", studentName, false
            )
            binding!!.layoutSchoolTime.btnNotifyAgain.text =
                resources.getString(R.string.bt_notify_student_again).replace(
                    "{{StudentName}}", studentName, false
                )
            binding!!.layoutSchoolTime.btnPickUP.text =
                resources.getString(R.string.bt_confirm_pickup).replace(
                    "{{StudentName}}", studentName, false
                )
            binding!!.layoutSchoolTime.btnBusTrack.text = resources.getString(R.string.bt_track)
                .replace(
                    "{{StudentName}}", studentName, false
                )
            // Any running countdown is stopped before a new one may be created, so switching
            // students never leaves a second timer ticking for the old student.
            if (timer != null) {
                timer!!.cancel()
                timer!!.purge()
                timer = null
            }
            // The countdown needs a non-empty dismissal_from. getTimeDifference splits that value
            // on ':', so it is expected in 24-hour hours-and-minutes form.
            if (selectedStudent.dismissal_from != null && selectedStudent.dismissal_from != "") {
                binding!!.layoutSchoolTime.cardDismissalTime.visibility = View.VISIBLE
                // The displayed time comes from Constants.parseDobForServer with the patterns
                // "HH:mm" and "hh:mm a". The raw value is still what the countdown parses.
                val time = Constants.parseDobForServer(
                    selectedStudent.dismissal_from!!, "HH:mm", "hh:mm a"
                )
                if (langArabic) {
                    binding!!.layoutSchoolTime.txtDismissalFrom.text =
                        Constants.convertAr(time)
                } else {
                    binding!!.layoutSchoolTime.txtDismissalFrom.text = time
                }
                // A student who is already picked up gets no timer. The timer row is made
                // INVISIBLE, so it keeps its space, while the status row is removed entirely.
                if (dismissalStatusResponse.studentsPickedUp.contains(selectedStudent.student_id)) {
                    binding!!.layoutSchoolTime.linTimer.visibility = View.INVISIBLE
                    binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.GONE
                    // Only the exact value "M" selects the male caption. Any other gender value
                    // uses the female one, and the same rule applies in getTimeDifference and
                    // showDrivers.
                    if (selectedStudent.gender == "M") {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_after_m).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    } else {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_after_f).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    }
                } else {
                    binding!!.layoutSchoolTime.linTimer.visibility =
                        View.VISIBLE
                    binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.VISIBLE
                    timer = Timer()
                    // TimerTask.run executes on the Timer's own thread, so each tick posts its
                    // work to the UI thread. dismissal_from and selectedStudent are read at tick
                    // time, not when the timer was scheduled.
                    timer!!.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {

                            activity!!.runOnUiThread {
                                val dismissalTime = selectedStudent.dismissal_from!!
                                getTimeDifference(dismissalTime)
                            }
                        }
                    }, delay, period)
                }
            } else {
                // With no dismissal time, the countdown texts are blanked and a fixed caption is
                // shown. No timer is scheduled, because the old one was cancelled above.
                binding!!.layoutSchoolTime.txtDismissalFrom.text = "- -"
                binding!!.layoutSchoolTime.tvTimeStatus.text = ""
                binding!!.layoutSchoolTime.txtTimeDiff.text = ""
                binding!!.layoutSchoolTime.tvDismissalCaption.text =
                    resources.getString(R.string.no_dismissal_time)
                binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.GONE
            }

            // These run after the dismissal block, so updatePickUpStatus can override the
            // status-row visibility set above. For example, a bus-tracked student gets the status
            // row shown again.
            updatePickUpStatus()
            showDrivers()
            fillWallet()
            fillTracking()
            // The driver section is shown only when the user is a parent of the selected student.
            if(selectedStudent.is_parent){
                binding!!.layoutDriverView.layoutDriver.visibility=View.VISIBLE
            }else{
                binding!!.layoutDriverView.layoutDriver.visibility=View.GONE
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Runs once per timer tick on the UI thread. It compares the current time with today's date
     * set to the dismissal hour and minute, picks the before, during or after captions, and shows
     * the remaining or elapsed time. A malformed dismissal value makes the parse throw, and the
     * exception is recorded, leaving the previous texts.
     */
    private fun getTimeDifference(
        dismissalFrom: String,
    ) {
        try {

            // The hour and minute are set back to the values the calendar already has, so
            // nowCalendar keeps the current seconds. That is why the countdown changes every
            // second.
            val nowCalendar = Calendar.getInstance()
            val nowHour = nowCalendar.time.hours
            val nowMinute = nowCalendar.time.minutes
            nowCalendar[Calendar.HOUR_OF_DAY] = nowHour
            nowCalendar[Calendar.MINUTE] = nowMinute

            // For "13:30", hour is "13" and minute is "30". Anything after a second ':' is
            // ignored, and a value without ':' fails on parts[1].
            val parts = dismissalFrom.split(":").toTypedArray()
            val hour = parts[0]
            val minute = parts[1]
            val currentCalendar = Calendar.getInstance()
            currentCalendar[Calendar.HOUR_OF_DAY] = hour.toInt()
            currentCalendar[Calendar.MINUTE] = minute.toInt()
            currentCalendar[Calendar.SECOND] = 0

            val diff: Long
            val timeBefore: Boolean
            // Example with dismissal at "13:30". At 13:15:20 this branch runs and diff is about 14
            // min 40 s, which is shown as "14 m 40 s ". At 15:02:05 the else branch runs with
            // about 1 h 32 min 5 s.
            if (nowCalendar.before(currentCalendar)) {

                binding!!.layoutSchoolTime.tvTimeStatus.text =
                    resources.getString(R.string.lbl_remaining_time)
                if (selectedStudent.gender == "M") {
                    binding!!.layoutSchoolTime.tvDismissalCaption.text =
                        resources.getString(R.string.dismissal_caption_before_m).replace(
                            "{{StudentName}}", selectedStudent.student_name, false
                        )
                } else {
                    binding!!.layoutSchoolTime.tvDismissalCaption.text =
                        resources.getString(R.string.dismissal_caption_before_f).replace(
                            "{{StudentName}}", selectedStudent.student_name, false
                        )
                }
                diff = currentCalendar.time.time - nowCalendar.time.time
                timeBefore = true
            } else {
                binding!!.layoutSchoolTime.tvTimeStatus.text =
                    resources.getString(R.string.lbl_passing_time)

                // After the dismissal time, a picked-up student gets the "after" caption with the
                // timer hidden. Otherwise the "during" caption shows with the elapsed time
                // counting up.
                if (dismissalStatusResponse.studentsPickedUp.contains(selectedStudent.student_id)) {
                    if (selectedStudent.gender == "M") {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_after_m).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    } else {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_after_f).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    }
                    binding!!.layoutSchoolTime.linTimer.visibility = View.INVISIBLE
                    binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.GONE
                } else {
                    if (selectedStudent.gender == "M") {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_during_m).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    } else {
                        binding!!.layoutSchoolTime.tvDismissalCaption.text =
                            resources.getString(R.string.dismissal_caption_during_f).replace(
                                "{{StudentName}}", selectedStudent.student_name, false
                            )
                    }
                    binding!!.layoutSchoolTime.linTimer.visibility = View.VISIBLE
                    binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.VISIBLE
                }
                diff = nowCalendar.time.time - currentCalendar.time.time
                timeBefore = false
            }

            // Minutes and seconds are remainders. They are total minutes minus whole hours times
            // 60, and total seconds minus total minutes times 60. So 5,525,000 ms gives 1 h, 32
            // min and 5 s.
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(diff)
            )
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(diff)
            )

            // "%01d" adds no padding, so 5 seconds is shown as "5" and not "05". The hours part is
            // left out when it is zero.
            val timeDiff = if (hours > 0) {
                if (langArabic) {
                    String.format(
                        Constants.convertAr("%01d hrs %01d m %01d s "), hours, minutes, seconds
                    )
                } else {
                    String.format("%01d hrs %01d m %01d s ", hours, minutes, seconds)
                }
            } else {
                if (langArabic) {
                    String.format(
                        Constants.convertAr("%01d m %01d s "), minutes, seconds
                    )
                } else {
                    String.format("%01d m %01d s ", minutes, seconds)
                }
            }
            // within the first minute after the dismissal time
            if (hours == 0L && minutes == 0L && !timeBefore) {
                // minutes is the remainder after whole hours, so hours is checked as well and this
                // branch runs only in the first minute past the dismissal time.
                binding!!.layoutSchoolTime.tvTimeStatus.text =
                    resources.getString(R.string.lbl_dimissal_time)
                binding!!.layoutSchoolTime.txtTimeDiff.text =
                    resources.getString(R.string.lbl_dimissal_time_status)
                if (selectedStudent.gender == "M") {
                    binding!!.layoutSchoolTime.tvDismissalCaption.text =
                        resources.getString(R.string.dismissal_caption_during_m).replace(
                            "{{StudentName}}", selectedStudent.student_name, false
                        )
                } else {
                    binding!!.layoutSchoolTime.tvDismissalCaption.text =
                        resources.getString(R.string.dismissal_caption_during_f).replace(
                            "{{StudentName}}", selectedStudent.student_name, false
                        )
                }

            } else {
                // The built text is then used as a format string with no arguments under
                // Constants.englishLocale, and passed through Constants.convertToEnglish.
                binding!!.layoutSchoolTime.txtTimeDiff.text = Constants.convertToEnglish(
                    String.format(
                        Constants.englishLocale,
                        timeDiff
                    )
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Dispatches by the clicked view's id. A null view throws at the v!! before any branch runs.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.linDrivers -> {
                // The fragment in fragment_container must be a MainFragment, or the cast throws.
                // This is the path taken when the "no driver" prompt is tapped.
                val fragment = fragmentManager?.findFragmentById(R.id.fragment_container)
                (fragment as MainFragment).switchToDriverTab()

            }
            // Opens the report screen without passing any student extras.
            R.id.cardPickUpReport -> {
                startActivity(Intent(context, SmileyActivity::class.java))
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }
            R.id.relNotification -> {

                startActivity(Intent(context, NotificationActivity::class.java))
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }

            // Parents open the basic profile screen, and other users open the driver-facing
            // profile. Both receive only student_unique_id.
            R.id.layout_student_header -> {
                if (selectedStudent.is_parent) {
                    val intent = Intent(context, StudentBasicProfileActivity::class.java)
                    intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.bottom_up, R.anim.nothing
                    )
                } else {
                    val intent = Intent(context, StudentProfileForDriverActivity::class.java)
                    intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.bottom_up, R.anim.nothing
                    )
                }


            }

            // Wallet and tracking screens receive both student_unique_id and student_id under
            // those exact key names.
            R.id.layout_wallet -> {
                val intent = Intent(requireActivity(), WalletActivity::class.java)
                intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                intent.putExtra("student_id", selectedStudent.student_id)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }
            R.id.layout_tracking -> {

                val intent = Intent(requireActivity(), TrackingActivity::class.java)
                intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                intent.putExtra("student_id", selectedStudent.student_id)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )


            }
            R.id.btnAnnounce -> {
                val intent = Intent(
                    requireActivity(), AnnouncementActivity::class.java
                )
                // Extra key names differ per target. Announcement and pick-up send
                // "StudentUniqueId", and the other screens send "student_unique_id" and
                // "student_id". Each key must match what the receiving activity reads.
                intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }
            R.id.btnNotifyAgain -> {
                val intent = Intent(
                    requireActivity(), AnnouncementActivity::class.java
                )
                intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }
            R.id.btnPickUP -> {
                val intent = Intent(
                    requireActivity(), PickUpActivity::class.java
                )
                intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.bottom_up, R.anim.nothing
                )
            }
            // Opens tracking like the tracking card does, but without the slide-up transition the
            // other screens use.
            R.id.btnBusTrack -> {
                val intent = Intent(
                    context, TrackingActivity::class.java
                )
                intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                intent.putExtra("student_id", selectedStudent.student_id)
                startActivity(intent)

            }
            // Non-parents only get a toast with the student's name. For parents, easy_nida chooses
            // between the no-card purchase screen and the regular card purchase screen.
            R.id.btnOrderCard -> {

                if (selectedStudent.is_parent) {
                    if (selectedStudent.easy_nida) {
                        val intent = Intent(requireActivity(), NoCardPurchaseActivity::class.java)
                        intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                        startActivity(intent)
                        requireActivity().overridePendingTransition(
                            R.anim.bottom_up, R.anim.nothing
                        )

                    } else {
                        val intent = Intent(requireActivity(), PurchaseCardActivity::class.java)
                        intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                        startActivity(intent)
                        requireActivity().overridePendingTransition(
                            R.anim.bottom_up, R.anim.nothing
                        )
                    }

                } else {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.card_order_not_authorized_toast)
                            .replace("{{StudentName}}", selectedStudent.student_name, false),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The same tracking screen as the tracking card, but open only to parents. Everyone
            // else gets a toast with the student's name.
            R.id.btnReports -> {
                if (selectedStudent.is_parent) {
                    val intent = Intent(requireActivity(), TrackingActivity::class.java)
                    intent.putExtra("student_unique_id", selectedStudent.student_unique_id)
                    intent.putExtra("student_id", selectedStudent.student_id)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.bottom_up, R.anim.nothing
                    )
                } else {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.view_reports_not_authorized_toast)
                            .replace("{{StudentName}}", selectedStudent.student_name, false),
                        Toast.LENGTH_LONG
                    ).show()

                }
            }
        }
    }

    /**
     * Bus tracking takes priority over announcement. Example with student 7: if it is in both
     * studentsBusTrack and studentsAnnounce, the bus card pulses. If it is announced but not
     * picked up, the pick-up card pulses. If it is announced and picked up, or not listed at all,
     * the announce card shows and the pulse stops.
     */
    private fun updatePickUpStatus() {
        try {
            if (dismissalStatusResponse.studentsBusTrack.contains(selectedStudent.student_id)) {
                binding!!.layoutSchoolTime.pickupCard.visibility = View.GONE
                binding!!.layoutSchoolTime.announceCard.visibility = View.GONE
                binding!!.layoutSchoolTime.linDismissalStatus.visibility = View.VISIBLE
                binding!!.layoutSchoolTime.busTrackCard.visibility = View.VISIBLE
                // The shared animation is reconfigured before each start. Each fade lasts 700 ms
                // after a 20 ms offset and reverses without end until cancel is called.
                anim.duration = 700
                anim.startOffset = 20
                anim.repeatMode = Animation.REVERSE
                anim.repeatCount = Animation.INFINITE
                binding!!.layoutSchoolTime.btnBusTrack.startAnimation(anim)
            } else if (dismissalStatusResponse.studentsAnnounce.contains(selectedStudent.student_id)) {
                if (!dismissalStatusResponse.studentsPickedUp.contains(selectedStudent.student_id)) {
                    binding!!.layoutSchoolTime.pickupCard.visibility = View.VISIBLE
                    binding!!.layoutSchoolTime.announceCard.visibility = View.GONE
                    binding!!.layoutSchoolTime.busTrackCard.visibility = View.GONE
                    anim.duration = 700
                    anim.startOffset = 20
                    anim.repeatMode = Animation.REVERSE
                    anim.repeatCount = Animation.INFINITE
                    binding!!.layoutSchoolTime.btnPickUP.startAnimation(anim)
                } else {
                    binding!!.layoutSchoolTime.pickupCard.visibility = View.GONE
                    binding!!.layoutSchoolTime.announceCard.visibility = View.VISIBLE
                    binding!!.layoutSchoolTime.busTrackCard.visibility = View.GONE
                    // Cancelling the shared instance stops the pulse on whichever button it was
                    // last started on.
                    anim.cancel()
                }

            } else {
                binding!!.layoutSchoolTime.pickupCard.visibility = View.GONE
                binding!!.layoutSchoolTime.announceCard.visibility = View.VISIBLE
                binding!!.layoutSchoolTime.busTrackCard.visibility = View.GONE
                anim.cancel()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Draws the five-day report strip only when exactly five entries arrive. Any other size leaves
     * the previous strip untouched. Each entry's yAxis from 0 to 3 selects one of four fixed
     * symbols for its day, and any other value leaves that day's symbol as it was.
     */
    private fun parentReport(result: ArrayList<Report>) {
        if (result.size == 5) {
            when (result[0].yAxis) {
                0 -> {
                    binding!!.layoutPickupReports.txtDayOneTitle.text = "\uD83E\uDD14"
                }
                1 -> {
                    binding!!.layoutPickupReports.txtDayOneTitle.text = "\uD83D\uDE0D"
                }
                2 -> {
                    binding!!.layoutPickupReports.txtDayOneTitle.text = "\uD83D\uDE0A"
                }
                3 -> {
                    binding!!.layoutPickupReports.txtDayOneTitle.text = "\uD83D\uDE2D"
                }
            }
            when (result[1].yAxis) {
                0 -> {
                    binding!!.layoutPickupReports.txtDayTwoTitle.text = "\uD83E\uDD14"
                }
                1 -> {
                    binding!!.layoutPickupReports.txtDayTwoTitle.text = "\uD83D\uDE0D"
                }
                2 -> {
                    binding!!.layoutPickupReports.txtDayTwoTitle.text = "\uD83D\uDE0A"
                }
                3 -> {
                    binding!!.layoutPickupReports.txtDayTwoTitle.text = "\uD83D\uDE2D"
                }
            }
            when (result[2].yAxis) {
                0 -> {
                    binding!!.layoutPickupReports.txtDayThreeTitle.text = "\uD83E\uDD14"
                }
                1 -> {
                    binding!!.layoutPickupReports.txtDayThreeTitle.text = "\uD83D\uDE0D"
                }
                2 -> {
                    binding!!.layoutPickupReports.txtDayThreeTitle.text = "\uD83D\uDE0A"
                }
                3 -> {
                    binding!!.layoutPickupReports.txtDayThreeTitle.text = "\uD83D\uDE2D"
                }
            }
            when (result[3].yAxis) {
                0 -> {
                    binding!!.layoutPickupReports.txtDayFourTitle.text = "\uD83E\uDD14"
                }
                1 -> {
                    binding!!.layoutPickupReports.txtDayFourTitle.text = "\uD83D\uDE0D"
                }
                2 -> {
                    binding!!.layoutPickupReports.txtDayFourTitle.text = "\uD83D\uDE0A"
                }
                3 -> {
                    binding!!.layoutPickupReports.txtDayFourTitle.text = "\uD83D\uDE2D"
                }
            }
            when (result[4].yAxis) {
                0 -> {
                    binding!!.layoutPickupReports.txtDayFiveTitle.text = "\uD83E\uDD14"
                }
                1 -> {
                    binding!!.layoutPickupReports.txtDayFiveTitle.text = "\uD83D\uDE0D"
                }
                2 -> {
                    binding!!.layoutPickupReports.txtDayFiveTitle.text = "\uD83D\uDE0A"
                }
                3 -> {
                    binding!!.layoutPickupReports.txtDayFiveTitle.text = "\uD83D\uDE2D"
                }
            }
            // Each day shows two caption lines taken from xAxis and xAxis2. For the Arabic layout,
            // both lines first pass through Constants.convertAr.
            if (langArabic) {
                binding!!.layoutPickupReports.txtDayOneCaption1.text =
                    Constants.convertAr(result[0].xAxis)
                binding!!.layoutPickupReports.txtDayOneCaption2.text =
                    Constants.convertAr(result[0].xAxis2)
                binding!!.layoutPickupReports.txtDayTwoCaption1.text =
                    Constants.convertAr(result[1].xAxis)
                binding!!.layoutPickupReports.txtDayTwoCaption2.text =
                    Constants.convertAr(result[1].xAxis2)
                binding!!.layoutPickupReports.txtDayThreeCaption1.text =
                    Constants.convertAr(result[2].xAxis)
                binding!!.layoutPickupReports.txtDayThreeCaption2.text =
                    Constants.convertAr(result[2].xAxis2)
                binding!!.layoutPickupReports.txtDayFourCaption1.text =
                    Constants.convertAr(result[3].xAxis)
                binding!!.layoutPickupReports.txtDayFourCaption2.text =
                    Constants.convertAr(result[3].xAxis2)
                binding!!.layoutPickupReports.txtDayFiveCaption1.text =
                    Constants.convertAr(result[4].xAxis)
                binding!!.layoutPickupReports.txtDayFiveCaption2.text =
                    Constants.convertAr(result[4].xAxis2)
            } else {
                binding!!.layoutPickupReports.txtDayOneCaption1.text = result[0].xAxis
                binding!!.layoutPickupReports.txtDayOneCaption2.text = result[0].xAxis2
                binding!!.layoutPickupReports.txtDayTwoCaption1.text = result[1].xAxis
                binding!!.layoutPickupReports.txtDayTwoCaption2.text = result[1].xAxis2
                binding!!.layoutPickupReports.txtDayThreeCaption1.text = result[2].xAxis
                binding!!.layoutPickupReports.txtDayThreeCaption2.text = result[2].xAxis2
                binding!!.layoutPickupReports.txtDayFourCaption1.text = result[3].xAxis
                binding!!.layoutPickupReports.txtDayFourCaption2.text = result[3].xAxis2
                binding!!.layoutPickupReports.txtDayFiveCaption1.text = result[4].xAxis
                binding!!.layoutPickupReports.txtDayFiveCaption2.text = result[4].xAxis2
            }
        }
    }

    /**
     * Keeps only the drivers whose studentsAccepted contains the selected student's id. The
     * contains check stops a driver from being added twice when the same id appears more than once
     * in its list. Null ids are skipped.
     */
    private fun showDrivers() {
        try {
            val filteredList = ArrayList<DataDriver>()
            val realmDB = DataBaseRepository()
            val result = realmDB.allDrivers
            for (data in result) {
                for (student_id in data.studentsAccepted) {
                    if (student_id != null) {
                        if (student_id == selectedStudent.student_id) {
                            if (!filteredList.contains(data)) {
                                filteredList.add(data)
                            }
                        }
                    }
                }
            }
            if (homeDriverAdapter == null) {
                // The adapter and its click handler are created once. A tap opens the driver's
                // profile with the driver id and FLAG_ACTIVITY_CLEAR_TOP.
                homeDriverAdapter = HomeDriverAdapter(object : HomeDriverAdapter.driverInterface {
                    override fun driverProfile(driver: DataDriver) {
                        val intent =
                            Intent(context!!, ViewDriverActivity::class.java)
                        intent.putExtra(Constants.DRIVER_ID, driver.user_driver_id)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                })
            }
            homeDriverAdapter!!.driverList = filteredList
            // The adapter is attached again and fully refreshed on every call, even when it was
            // already set.
            binding!!.layoutDriverView.driverRecyclerView.adapter = homeDriverAdapter
            binding!!.layoutDriverView.driverRecyclerView.adapter!!.notifyDataSetChanged()
            // With no matching driver, the list is hidden and the tappable "no driver" prompt is
            // shown with the student's name in a gendered caption. Tapping it switches to the
            // driver tab through onClick.
            if (filteredList.size == 0) {
                binding!!.layoutDriverView.driverRecyclerView.visibility = View.GONE
                binding!!.layoutDriverView.linDrivers.visibility = View.VISIBLE
                if (selectedStudent.gender == "M") {
                    binding!!.layoutDriverView.txtNoDriverTitle.text = resources.getString(R.string.lbl_no_driver_caption_m).replace(
                        "{{StudentName}}", selectedStudent.student_name, false
                    )
                } else {
                    binding!!.layoutDriverView.txtNoDriverTitle.text = resources.getString(R.string.lbl_no_driver_caption_f).replace(
                        "{{StudentName}}", selectedStudent.student_name, false
                    )
                }

            } else {
                binding!!.layoutDriverView.driverRecyclerView.visibility = View.VISIBLE
                binding!!.layoutDriverView.linDrivers.visibility = View.GONE
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
