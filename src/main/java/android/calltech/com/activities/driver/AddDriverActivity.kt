/*
 * Runs a screen that adds a new driver, or updates an existing one, for the logged-in parent and
 * assigns the parent's students to that driver. onCreate reads a driver id from the intent extras
 * and loads that driver from the local DataBaseRepository into the name fields, the mobile field
 * and the accepted and pending student id lists. loadData then builds the student list and caches
 * the stored drivers. The Done button runs confirmSave, which validates the form and asks for
 * confirmation; saveDriver then sends a DriverData through apiServe, and responseAPI turns the
 * returned code into a message or, on success, a sync and leaving the screen. One
 * BottomSheetDialog is shared by all three confirmation dialogs, and its content view is replaced
 * each time one is shown.
 */
package android.calltech.com.activities.driver

import android.calltech.com.R
import android.calltech.com.adapter.AssignedStudentAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityAddDriverBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataDriver
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DriverData
import android.calltech.com.model.Result
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as its own click listener for the back icon, the call icon, the Done text and the
 * first-name and mobile fields.
 */
class AddDriverActivity : BaseActivity(), View.OnClickListener {


    private lateinit var binding: ActivityAddDriverBinding

    /**
     * Assigned only inside hitSchoolStudentList, so confirmSave and saveDriver can read the
     * selected students only after that method has built the adapter; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AssignedStudentAdapter;


    /**
     * Created once in onCreate and reused by askforRemove, confirmSave and dialogDuplicate, each
     * of which sets a fresh content view before looking up tvCall, btnYES and btnNo.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog

    /**
     * The same list instance is handed to every adapter, so hitSchoolStudentList clears and
     * refills it rather than replacing it.
     */
    var students = ArrayList<DataStudent>();
    /**
     * Ids of students the loaded driver has already accepted; it stays empty when adding.
     */
    var approvedStudentIds = ArrayList<Int>();

    /**
     * These current* values hold the loaded driver's details; saving always reads the text fields,
     * not these copies.
     */
    var currentFirstUserName: String? = null

    var currentSecondUserName: String? = null

    var currentThirdUserName: String? = null

    var currentFourthUserName: String? = null

    var currentMobile: String? = "";

    /**
     * Stays 0 when adding; it is sent as the second DriverData argument, so the server can tell
     * which driver is being updated.
     */
    var user_driver_id = 0;


    var isEdit = false

    /**
     * Selects the update path: it skips the duplicate-mobile check, changes the title and
     * confirmation text, picks the success toast and stops the adapter from preselecting every
     * student.
     */
    var updateDriver = false;


    /**
     * Ids of students still pending for the loaded driver; askforRemove takes ids out of it.
     */
    var queueOfPendingStudent = ArrayList<Int>();


    /**
     * Snapshot of the locally stored drivers, refreshed by loadStoredDrivers and searched by
     * checkIfDriverAlreadyExist.
     */
    var driverList = ArrayList<DataDriver>();


    /**
     * Tapping a locked name or mobile field only shows a toast. Done goes straight to confirmSave
     * when updating; when adding, it first checks the mobile against stored drivers.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.etFirstName -> {
                if (!isUpdateDriverInfo)
                    this.toast(R.string.cannot_edit_driver_info)
            }
            R.id.etMobile -> {
                if (!isUpdateDriverInfo)
                    this.toast(R.string.cannot_edit_driver_info)
            }
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.imgCall -> {
                Call()
            }
            R.id.txtOption -> {
                if (updateDriver) {
                    confirmSave();
                } else if (!checkIfDriverAlreadyExist(binding.etMobile.text.toString())) {
                    confirmSave();
                }
            }
        }
    }

    /**
     * Set by checkIfDriverAlreadyExist to the matching stored driver; loadData reads it to switch
     * the screen into updating that driver.
     */
    var driverData: DataDriver? = null;


    /**
     * Read once when the activity is constructed; saveDriver reads the same preference again for
     * the third DriverData argument.
     */
    val user_id = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID);


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDriverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Built before any dialog can be requested, since every dialog method reuses this
        // instance.
        mBottomSheetDialog = BottomSheetDialog(this)


        binding.imgBack.setOnClickListener(this)
        binding.txtOption.visibility = View.VISIBLE
        binding.txtOption.setOnClickListener(this)
        binding.etFirstName.setOnClickListener(this);
        binding.etMobile.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this)

        binding.txtOption.text = resources.getText(R.string.done)
        binding.txtTitle.text = resources.getText(R.string.addDriver)

        // Any non-null extras bundle puts the screen into update mode; a missing DRIVER_ID key
        // reads as 0.
        val bundle = intent.extras
        try {
            if (bundle != null) {
                user_driver_id =
                    bundle.getInt(Constants.DRIVER_ID)


                val driver =
                    DataBaseRepository().getDriverByUserId(user_driver_id)


                currentFirstUserName =
                    driver.first_name
                currentSecondUserName =
                    driver.second_name
                currentThirdUserName =
                    driver.third_name
                currentFourthUserName =
                    driver.fourth_name
                currentMobile = driver.mobile

                binding.etFirstName.setText(currentFirstUserName);
                binding.etSecondName.setText(currentSecondUserName);
                binding.etThirdName.setText(currentThirdUserName);


                binding.etMobile.setText(currentMobile);

                for (studentIds in driver.studentsAccepted) {
                    approvedStudentIds.add(studentIds)
                }

                for (studentIds in driver.studentsPending) {
                    queueOfPendingStudent.add(studentIds)
                }
                updateDriver = true
                binding.txtTitle.text =
                    resources.getText(R.string.updateDriver)
                // Bundle.getBoolean returns false when the key is absent, so an update opened
                // without this flag locks all four fields below.
                isUpdateDriverInfo = bundle.getBoolean(Constants.IS_UPDATE_DRIVER_INFO)


            }


            // Runs after the id lists are filled, so the adapter built inside it receives the
            // loaded accepted and pending ids.
            loadData()

            binding.etMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {

                    // Drop a leading zero typed as the first digit
                    if (editable.length == 1) {
                        // Example: typing "0" into an empty field sets the text to "", which fires
                        // afterTextChanged again with length 0, so there is no loop. Only a lone
                        // first character is checked, so pasting "0501" keeps its zero.
                        if (binding.etMobile.text.toString().startsWith("0")) {
                            binding.etMobile.setText(binding.etMobile.text.toString().substring(1))
                        }

                    }
                }
            })


        } catch (e: Exception) {
            // Any failure above, such as a failed driver lookup, is recorded and the screen stays
            // with whatever was already filled in.
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // isUpdateDriverInfo starts true, so when adding, the fields stay editable.
        if (!isUpdateDriverInfo) {
            binding.etFirstName.isFocusable = false
            binding.etSecondName.isFocusable = false
            binding.etThirdName.isFocusable = false

            binding.etMobile.isFocusable = false
        }
    }

    /**
     * Decides whether the name and mobile fields may be edited; onCreate and loadData set it to
     * false to lock them.
     */
    var isUpdateDriverInfo = true;

    /**
     * The subscription check runs on every resume, so returning to the screen can show or remove
     * the banner.
     */
    override fun onResume() {
        super.onResume()


        if (!isUserSubscribed() && !isSchoolSubscribed()) {

            loadBanner();
        } else {
            hideBanner();

        }


    }


    /**
     * Builds the student list, refreshes the stored-driver cache and, when the duplicate dialog
     * has set driverData, loads that driver into the form and switches to update mode with the
     * name and mobile fields locked.
     */
    fun loadData() {

        hitSchoolStudentList();

        loadStoredDrivers()


        driverData?.let {

            currentFirstUserName =
                it.first_name
            currentSecondUserName =
                it.second_name
            currentThirdUserName =
                it.third_name
            currentMobile = it.mobile

            binding.etFirstName.setText(currentFirstUserName);
            binding.etSecondName.setText(currentSecondUserName);
            binding.etThirdName.setText(currentThirdUserName);
            binding.etMobile.setText(currentMobile);

            // Fresh lists keep ids from an earlier driver out of the result. The adapter built
            // earlier still holds the old list objects, which is why the list is rebuilt at the
            // end of this block.
            approvedStudentIds = ArrayList<Int>()
            queueOfPendingStudent = ArrayList<Int>()


            for (studentIds in it.studentsAccepted) {
                approvedStudentIds.add(studentIds)
            }

            for (studentIds in it.studentsPending) {
                queueOfPendingStudent.add(studentIds)
            }

            updateDriver = true
            // Throws if the stored driver has no user_driver_id.
            user_driver_id = it.user_driver_id!!;
            binding.txtTitle.text =
                resources.getText(R.string.updateDriver)
            isUpdateDriverInfo = false

            binding.etFirstName.isFocusable = false
            binding.etMobile.isFocusable = false

            hitSchoolStudentList()
        }
    }


    /**
     * Called from the adapter's row callback. After confirmation, it takes the student id out of
     * both the pending queue and the adapter's selected list, then redraws the whole list.
     */
    fun askforRemove(studentId: Int, indexStudent: Int) {

        val view: View = layoutInflater.inflate(R.layout.activity_call_confirm, null)
        mBottomSheetDialog.setContentView(view)

        val tvCall: TextView = mBottomSheetDialog.findViewById(R.id.tvCall)!!
        tvCall.setText(R.string.prending_kid_removal);
        val btnYES: Button = mBottomSheetDialog.findViewById(R.id.btnYES)!!
        val btnNo: Button = mBottomSheetDialog.findViewById(R.id.btnNo)!!

        btnYES.setOnClickListener {

            mBottomSheetDialog.hide()

            // Looks up by value, since studentId is an id and not a position.
            val indexof = queueOfPendingStudent.indexOf(studentId)
            queueOfPendingStudent.removeAt(indexof)

            val filteredUserList = adapter.getSelectedStudentList()

            val indexofStudent = filteredUserList.indexOf(studentId)

            filteredUserList.removeAt(indexofStudent)

            adapter.notifyDataSetChanged();

        }
        btnNo.setOnClickListener {
            mBottomSheetDialog.hide()
        }

        isFinishing()
        mBottomSheetDialog.show()
    }

    /**
     * Checks, in order, at least one selected student, the three name fields, a non-empty mobile
     * of at least 9 characters, and a mobile different from the logged-in user's. The first check
     * that fails shows its error and returns. Example: "12345678" has 8 characters and gets
     * enter_correct_mobile, while a 9-character value passes this check.
     */
    private fun confirmSave() {

        if (!isNetCheck(this)) return

        val firstName: String = binding.etFirstName.text.toString()

        val secondName: String = binding.etSecondName.text.toString()
        val thirdName: String =binding.etThirdName.text.toString()

        val mobile: String = binding.etMobile.text.toString()

        // The logged-in user's local record, used only to stop the parent's own mobile being saved
        // as the driver's.
        val user = DataBaseRepository().getUser()


        if (adapter.getSelectedStudentList().isEmpty()) {
            var strMessage: String = getString(R.string.select_min_one_student)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return
        }

        if (firstName.isEmpty()) {
            var strMessage: String = getString(R.string.enter_driver_name)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return
        }
        if (secondName.isEmpty()) {

            var strMessage: String = getString(R.string.enter_driver_name)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return
        }
        if (thirdName.isEmpty()) {
            var strMessage: String = getString(R.string.enter_driver_name)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return
        }

        if (mobile.isEmpty()) {
            var strMessage: String = getString(R.string.enter_mobile)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return
        }
        if (mobile.length < 9) {
            var strMessage: String = getString(R.string.enter_correct_mobile)
            var strTitle: String = resources.getString(R.string.error)
            showMessage(strMessage, strTitle, this)
            return

        } else {

            // Compares the raw field text, before saveDriver converts Arabic-Indic digits, so the
            // same number typed in other digits does not match.
            if (user.mobile == mobile) {
                var strMessage: String = getString(R.string.same_parent_driver_mobile)
                var strTitle: String = resources.getString(R.string.error)
                showMessage(strMessage, strTitle, this)
                return

            }
        }


        val view: View = layoutInflater.inflate(R.layout.activity_call_confirm, null)
        mBottomSheetDialog.setContentView(view)

        val tvCall: TextView = mBottomSheetDialog.findViewById(R.id.tvCall)!!

        // The wording depends on whether this is an update or an add; either way, Yes calls
        // saveDriver.
        if(updateDriver){
            tvCall.setText(R.string.sure_for_update_driver)
        }
        else
        tvCall.setText(R.string.sure_for_add_driver)


        val btnYES: Button = mBottomSheetDialog.findViewById(R.id.btnYES)!!
        val btnNo: Button = mBottomSheetDialog.findViewById(R.id.btnNo)!!
        btnYES.setOnClickListener {

            mBottomSheetDialog.hide()
            saveDriver()

        }
        btnNo.setOnClickListener {
            mBottomSheetDialog.hide()
        }

        isFinishing()
        mBottomSheetDialog.show()

    }


    /**
     * Yes calls loadData, which picks up the driverData that checkIfDriverAlreadyExist has just
     * set and switches the screen to editing that driver.
     */
    private fun dialogDuplicate() {

        val view: View = layoutInflater.inflate(R.layout.activity_call_confirm, null)
        mBottomSheetDialog.setContentView(view)

        val tvCall: TextView = mBottomSheetDialog.findViewById(R.id.tvCall)!!
        tvCall.setText(R.string.driver_already_exist);
        val btnYES: Button = mBottomSheetDialog.findViewById(R.id.btnYES)!!
        val btnNo: Button = mBottomSheetDialog.findViewById(R.id.btnNo)!!
        btnYES.setOnClickListener {
            mBottomSheetDialog.hide()
            loadData()
        }
        btnNo.setOnClickListener {
            mBottomSheetDialog.hide()
        }
        isFinishing()
        mBottomSheetDialog.show()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private fun Call() {
        val uri = Uri.parse("tel:" + binding.etMobile.text)
        startActivity(Intent(Intent.ACTION_DIAL, uri))

    }


    /**
     * Reads all of the parent's students from the local database and builds a new adapter from the
     * current id lists and mode on each call. Any exception is recorded, and the list is then left
     * without a new adapter.
     */
    private fun hitSchoolStudentList() {
        try {

            val dbModelUsers =
                DataBaseRepository().getParentsAllStudents()

            binding.rvAssignStudentList.layoutManager = LinearLayoutManager(
                AppDelegate.getInstance(),
                LinearLayoutManager.VERTICAL, false
            )
            binding.rvAssignStudentList.hasFixedSize();

            students.clear()

            students.addAll(dbModelUsers)

            // Assigned Student listing
            adapter = AssignedStudentAdapter(
                students,
                approvedStudentIds,
                false,
                queueOfPendingStudent,
                updateDriver,
                object : AssignedStudentAdapter.IAssignedStudent {

                    override fun onClick(studentId: Int, indexStudent: Int) {

                        askforRemove(studentId,indexStudent);

                    }

                })

            // When adding, every student starts selected, so confirmSave's at-least-one check
            // passes unless rows are deselected.
            if (!updateDriver) {
                adapter.setSelectedStudentList(students);
            }

            binding.rvAssignStudentList.adapter = adapter


        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * Checks the network again, builds the request from the current fields and the adapter's
     * selection, and sends it on the io scheduler with the results observed on the main thread.
     * The subscription is handed to setDisposable.
     */
    private fun saveDriver() {


        if (!isNetCheck(this)) return

        val firstName: String = binding.etFirstName.text.toString()
        val secondName: String = binding.etSecondName.text.toString()
        val thirdName: String = binding.etThirdName.text.toString()

        val mobile: String = binding.etMobile.text.toString()

        val studentIds = adapter.getSelectedStudentList()

        // Convert Arabic-Indic digits to ASCII digits
        val mobileStr = mobile.replace('٠', '0')
            .replace('١', '1')
            .replace('٢', '2')
            .replace('٣', '3')
            .replace('٤', '4')
            .replace('٥', '5')
            .replace('٦', '6')
            .replace('٧', '7')
            .replace('٨', '8')
            .replace('٩', '9')

        // Arguments are positional: 0, then user_driver_id (0 when adding), the USER_ID preference
        // twice, the three names, 1, the converted mobile, and the selected students as the
        // thirteenth value.
        var data = DriverData(
            0,
            user_driver_id,
            AppDelegate.getInstance().getIntFromPref(Constants.USER_ID),
            user_id,
            firstName.toString(),
            secondName.toString(),
            thirdName.toString(),
            1,
            mobileStr,
            "",
            "",
            0,
            studentIds,
            0, ArrayList<Int>(),
            "",
            "",
            false
        )


        // Stays visible until one of the subscriber callbacks hides it.
        binding.progressBar.visibility = View.VISIBLE;

        if (updateDriver) {

            val disposable = apiServe.UpdateDriver(data)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(

                    { response: Result ->

                        try {
                            // responseAPI runs inside try so that an exception it throws is
                            // recorded, and finally hides the progress bar in both cases.
                            responseAPI(response.code);
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } finally {

                            binding.progressBar.visibility = View.GONE;
                        }

                    }, { error: Throwable? ->

                        binding.progressBar.visibility = View.GONE;
                        val strMessage: String = getString(R.string.common_error)
                        val strTitle: String = getString(R.string.error)
                        showMessage(strMessage, strTitle, this@AddDriverActivity);
                    }
                )

            setDisposable(disposable)

        } else {

            // The add path builds the same chain but subscribes in a separate step.
            val disposable = apiServe.UpdateDriver(data)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )

            val disposable1 = disposable.subscribe(
                { response: Result ->

                    try {
                        responseAPI(response.code);
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } finally {
                        binding.progressBar.visibility = View.GONE
                    }
                }, { error: Throwable? ->
                    binding.progressBar.visibility = View.GONE
                    val strMessage: String = getString(R.string.common_error)
                    val strTitle: String = getString(R.string.error)
                    showMessage(strMessage, strTitle, this@AddDriverActivity);
                }
            )

            setDisposable(disposable1)
        }
    }


    /**
     * Code 1 is success; -1 to -5 each show the drivers title with their own message, and any
     * other code does nothing.
     */
    fun responseAPI(code: Int) {
        when (code) {

            -1 -> {
                val strTitle: String = getString(R.string.drivers)
                val strMessage: String = getString(R.string.internal_error_message)
                showMessage(
                    strMessage,
                    strTitle,
                    this@AddDriverActivity
                )
            }
            1 -> {

                // Pulls the driver list from the server so that local data reflects the save
                // before the screen closes.
                HomeViewModel().syncDriverFromServer()

                if (!updateDriver) {
                    this.toast(R.string.driver_added_successfully)
                } else {
                    this.toast(R.string.driver_updated_successfully)
                }

                // Leaves the screen only on success; error codes keep the form open for
                // correction.
                onBackPressed()

            }

            -3 -> {
                val strTitle: String = getString(R.string.drivers)
                val strMessage: String = getString(R.string.recheck_data_message)
                showMessage(
                    strMessage,
                    strTitle,
                    this@AddDriverActivity
                )
            }
            -4 -> {
                val strTitle: String = getString(R.string.drivers)
                val strMessage: String = getString(R.string.driver_added_message)
                showMessage(
                    strMessage,
                    strTitle,
                    this@AddDriverActivity
                )
            }

            -5 -> {
                val strTitle: String = getString(R.string.drivers)
                val strMessage: String = getString(R.string.driver_not_added_confirm_message)
                showMessage(
                    strMessage,
                    strTitle,
                    this@AddDriverActivity
                )
            }

            -2 -> {
                val strTitle: String = getString(R.string.drivers)
                val strMessage: String = getString(R.string.driver_different_mobile_registered_message)
                showMessage(
                    strMessage,
                    strTitle,
                    this@AddDriverActivity
                )
            }
        }
    }


    /**
     * Uses exact string equality against the raw field text, and the first match wins: it stores
     * that driver in driverData, opens the duplicate dialog and returns true. A stored driver with
     * a null mobile makes the !! throw.
     */
    private fun checkIfDriverAlreadyExist(driverMobile:String): Boolean {

        driverList.forEach {

            if (it.mobile?.equals(driverMobile)!!) {
                driverData = it;
                dialogDuplicate()
                return true;
            }

        }
        return false;
    }

    /**
     * Replaces the list object outright, so code that still holds the old list does not see the
     * refresh.
     */
    fun loadStoredDrivers() {
        driverList = DataBaseRepository().allDrivers
    }


    /**
     * Stops repeated onResume calls from adding a second AdView while a banner is already shown.
     */
    var bannerAdActive = false


    /**
     * Adds an adaptive banner to adLinear and gives the student list margin-based layout params.
     */
    private fun loadBanner() {
        if (!bannerAdActive) {
            val adView = AdView(this)
            val adRequest = AdRequest.Builder().build()

            adView.adUnitId = (Constants.BANNER_Driver_INSERT_AD_UNIT_ID)
            adView.setAdSize(getAdSize())

            binding.adLinear.visibility = View.VISIBLE
            binding.adLinear.addView(adView)
            adView.loadAd(adRequest)
            bannerAdActive = true

            var params =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                );

            // LayoutParams margins are raw pixels, not dp.
            params.bottomMargin = 160
            params.topMargin = 0

            binding.rvAssignStudentList.layoutParams = params
        }
    }


    /**
     * Clearing the flag lets the next loadBanner build a new AdView after the old one is removed.
     */
    private fun hideBanner() {
        bannerAdActive = false
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility = View.GONE
    }

    /**
     * Converts the container width in pixels to dp for the adaptive banner. Example: adLinear
     * width 0 before layout on a 1080-pixel-wide screen with density 2.75 gives 1080 / 2.75 = 392
     * dp.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adLinear.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

}
