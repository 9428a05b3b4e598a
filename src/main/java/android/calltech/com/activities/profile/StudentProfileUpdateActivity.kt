/*
 * Shows a student's profile for editing and sends the changes to the server. It covers names,
 * gender, date of birth, nationality and identity documents. onCreate reads the student key from
 * the intent, starts an asynchronous fetch of identity records and fills the form from the local
 * database. Tapping Done runs the validation in onClick, then a confirmation dialog, then
 * updateStudentProfile; on success that method marks the local tblKids row as no longer updatable
 * and closes the screen. The identities list is shared: the fetch replaces it, the add button
 * appends to it, and the adapter callbacks edit its rows by index. Those same objects are what
 * gets submitted. The nationality in code comes back from CountryListActivity, and
 * selectedCalendar links the date wheel to the visible date of birth.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.adapter.CountryFlags
import android.calltech.com.adapter.IdentitySelectorAdapter
import android.calltech.com.adapter.IdentityTypeAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityStudentProfileUpdateActivtyBinding
import android.calltech.com.helper.DateWheel.DatePickerPopWin
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Identity
import android.calltech.com.model.IdentityTypes
import android.calltech.com.model.IdentityUniqueId
import android.calltech.com.model.StudentProfile
import android.calltech.com.realm.tblKids
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StudentProfileUpdateActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityStudentProfileUpdateActivtyBinding

    /**
     * Seeded in onCreate from the stored dob, or 40 days before today when there is none. Each
     * date confirmed in the wheel overwrites it, and it in turn seeds the wheel's initial
     * position.
     */
    var selectedCalendar:Calendar = Calendar.getInstance()
    /**
     * Rebuilt by filterIdentityTypes each time the type sheet opens, so list picker positions
     * index this list as it was at that moment.
     */
    private val identityTypes = java.util.ArrayList<IdentityTypes>()
    /**
     * Assigned in onCreate; the later !! uses depend on onCreate having run first.
     */
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    lateinit var identityListView:RecyclerView
    lateinit var adapter:IdentitySelectorAdapter
    /**
     * Request code for CountryListActivity, matched again in onActivityResult.
     */
    private val CountryResultCode = 100
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * Stays empty unless the launching intent carries "student_unique_id". It keys the identity
     * fetch, new identity rows and the local row update.
     */
    private var studentUniqueId = ""
    /**
     * Replaced as a whole by GetIdentityRecords, so any rows added before the fetch returns are
     * dropped.
     */
    private var identities=ArrayList<Identity>()
    /**
     * A default instance until onCreate loads the real student; refreshAdapter reads its
     * student_unique_id and canUpdate with !!.
     */
    private var student = DataStudent()
    /**
     * Format for selectedCalendar before it goes through Constants.parseDob; also used to compare
     * dates in selectedDate.
     */
    private val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    /**
     * Nationality code; an empty string means none was chosen, and the Done validation rejects
     * that.
     */
    var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentProfileUpdateActivtyBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.btnBack.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.btnNationality.setOnClickListener(this)

        val intent = intent
        val b = intent.extras
        if (b != null) {
            if (b.getString("student_unique_id") != null)
                studentUniqueId = b.getString("student_unique_id").toString()
        }

        // The type picker lives in this bottom sheet; it is opened and closed only by changing the
        // state through this behavior.
        sheetBehavior = BottomSheetBehavior.from(binding.sheetEvaluationPicker.bottomSheet)
        mBottomSheetDialog = BottomSheetDialog(this)
        sheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag snaps the sheet back to expanded, so it can only be closed by the close
                // button or by picking an item.
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Built in code and added to linRecyclerView, whose height is set by hand at 80dp per
        // identity row rather than by the list's content.
        identityListView = RecyclerView(this)
        identityListView.isNestedScrollingEnabled = false
        identityListView.setHasFixedSize(true)
        identityListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.linRecyclerView.addView(identityListView)
        // Results are delivered on the main thread, so they arrive only after onCreate returns, by
        // which time student has been loaded below.
        GetIdentityRecords()

        binding.etDob.setOnClickListener {  openDatePickerDialog() }




        binding.btnAddId.setOnClickListener(this)



        if(studentUniqueId!=null){
             val dataBaseRepository = DataBaseRepository()
            // The lookup result is force-unwrapped. A student_id of 0 is treated as not found: the
            // form stays blank and the remaining setup is skipped.
            student = dataBaseRepository.getStudent(studentUniqueId)!!
            if(student.student_id == 0)
                return
            binding.etStudentName.setText(student.student_name)
            binding.etFirstName.setText(student.first_name)
            binding.etSecondName.setText(student.second_name)
            binding.etFourthName.setText(student.fourth_name)
            code = student.nationality?:""
            // Shows the flag followed by getCountryZipCode's text for the same code;
            // onActivityResult rebuilds the label the same way.
            binding.etCountryCode.setText(CountryFlags.getCountryFlagByCountryCode( code) + "  "+getCountryZipCode(code))
            // "M" selects position 0; any other value, null included, selects position 1, which
            // updateStudentProfile sends as "F".
            if(student.gender == "M")
                binding.spnGender.setSelection(0)
            else
                binding.spnGender.setSelection(1)

            // Both null and false lock the form.
            if(student.canUpdate != true)
                disableForm()

             selectedCalendar = Calendar.getInstance()
            if(student.dob != null && student.dob!!.isNotEmpty()) {
                binding.txtDob.text = Constants.parseDob(student.dob!!)
                // The time part is literal text, so a stored value such as "03/15/2015 00:00:00"
                // parses to 15 March 2015 at midnight.
                val sdf = SimpleDateFormat("MM/dd/yyyy 00:00:00", Locale.ENGLISH)
                val date = sdf.parse(student.dob)!!
                selectedCalendar.time = date
            }
            else{
                selectedCalendar.time = Date()
                // With no stored dob the wheel opens 40 days before today, and selectedDate flags
                // exactly that date as incorrect.
                selectedCalendar.add(Calendar.DATE, -40)
            }
        }
    }


    /**
     * Shows a gender-specific warning before saving. The dialog cannot be dismissed by tapping
     * outside, so the user must choose Save, which submits, or Edit, which only closes it and
     * keeps the form. Nothing is shown if the activity is already finishing.
     */
    private fun askForUpdateConfirmation()
    {
        val builder = AlertDialog.Builder(this)
        if (binding.spnGender.selectedItemPosition == 0)
            builder.setMessage(getString(R.string.firstUpdateWarnMale))
        else
            builder.setMessage(getString(R.string.firstUpdateWarnFemale))
        builder.setCancelable(false)
        val alertDialogYesButton = getString(R.string.save)
        builder.setPositiveButton(alertDialogYesButton,
            DialogInterface.OnClickListener { dialog, which ->
                try {
                    updateStudentProfile()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            })
        val alertDialogCancelButton = getString(R.string.edit)
        builder.setNegativeButton(alertDialogCancelButton, DialogInterface.OnClickListener { dialog, which ->

        })
        if (!isFinishing) {
            val confirmDialog = builder.create()
            confirmDialog.show()
        }

    }


    /**
     * Reads the form again, not the values onClick checked, and always sends an empty third name.
     * The progress view replaces the Done button until either callback restores it.
     */
    private fun updateStudentProfile(){
        val studentName = binding.etStudentName.text.toString()
        val firstName = binding.etFirstName.text.toString()
        val secondName = binding.etSecondName.text.toString()
        val fourthName = binding.etFourthName.text.toString()
        val dob = Constants.parseDobForServer(binding.txtDob.text.toString())
        val gender = if(binding.spnGender.selectedItemPosition == 0) "M" else "F"
        binding.relProgressView.visibility = View.VISIBLE
        binding.btnDone.visibility = View.GONE
        disposable = apiServe.UpdateStudentProfile(
            StudentProfile(studentName, firstName, secondName, "", fourthName, gender,
                dob, student.student_unique_id, code, identities) )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                binding.relProgressView.visibility = View.GONE
                binding.btnDone.visibility = View.VISIBLE
                // A code of 2 shows the server's message in Arabic or English. A code of 1 is
                // success. Any other code only restores the button, and a null response shows a
                // generic error.
                if(it != null){
                    if (it.code == 2){
                        //display error message
                        if(isLangArabic()) showMessage(it.message_ar, resources.getString(R.string.error), this)
                        else showMessage(it.message, resources.getString(R.string.error), this)
                    }
                    else if(it.code == 1){
                        // The shared Realm is closed and replaced with a fresh default instance
                        // before the write.
                        AppDelegate.getInstance().realm.close()
                        AppDelegate.getInstance().realm = Realm.getDefaultInstance()

                        // Runs on Realm's background thread. If no row matches the key, nothing is
                        // written. canUpdate is set to false, so reopening the screen locks the
                        // form. The toast and finish below do not wait for this transaction to
                        // complete.
                        AppDelegate.getInstance().realm.executeTransactionAsync{ realm ->
                            val kid = realm.where(tblKids::class.java).equalTo(
                                "student_unique_id", studentUniqueId).findFirst() ?: return@executeTransactionAsync
                            kid.student_name = studentName
                            kid.first_name = firstName
                            kid.second_name = secondName
                            kid.fourth_name = fourthName
                            kid.gender = gender
                            kid.dob = dob
                            kid.nationality=code
                            kid.canUpdate = false
                            realm.insertOrUpdate(kid)
                        }
                        if(binding.spnGender.selectedItemPosition == 0)
                            toast(this, R.string.StudentUpdateSuccessMale)
                        else
                            toast(this, R.string.StudentUpdateSuccessFemale)
                        finish()
                    }
                }
                else
                    toast(this, R.string.common_error)
            }, {
                binding.relProgressView.visibility = View.GONE
                binding.btnDone.visibility = View.VISIBLE
                // On failure the form is restored and the throwable is passed to handleExceptions.
                handleExceptions(it!!)
            })
    }

    /**
     * Locks the fields and greys their text; the values stay visible and btnDone is hidden so
     * nothing can be submitted.
     */
    private fun disableForm() {
        binding.btnDone.visibility = View.GONE
        binding.etStudentName.isFocusable = false
        binding.etFirstName.isFocusable = false
        binding.etSecondName.isFocusable = false
        binding.etFourthName.isFocusable = false
        binding.spnGender.isEnabled = false
        binding.spnGender.isClickable = false
        binding.etDob.isFocusable = false
        binding.etDob.isEnabled = false

        binding.btnNationality.isFocusable = false
        binding.btnNationality.isEnabled = false

        binding.etStudentName.setTextColor(resources.getColor(R.color.gray))
        binding.etFirstName.setTextColor(resources.getColor(R.color.gray))
        binding.etFourthName.setTextColor(resources.getColor(R.color.gray))
        binding.etSecondName.setTextColor(resources.getColor(R.color.gray))
        binding.etStudentName.setTextColor(resources.getColor(R.color.gray))
        binding.etFirstName.setTextColor(resources.getColor(R.color.gray))
        binding.etFourthName.setTextColor(resources.getColor(R.color.gray))
        binding.etCountryCode.setTextColor(resources.getColor(R.color.gray))
        binding.txtDob.setTextColor(resources.getColor(R.color.gray))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnDone -> {
               try {

                   val StdName = binding.etStudentName.text?.toString()
                   val FatherFistName = binding.etFirstName.text?.toString()
                   val FatherSecName = binding.etSecondName.text?.toString()
                   val FatherFourthName = binding.etFourthName.text?.toString()
                   val dob = Constants.parseDobForServer(binding.txtDob.text.toString())


                   // Identity rows are checked before the other fields. An error reported by the
                   // adapter wins; otherwise a row with type 0 or an empty number stops
                   // submission.
                   for (i in identities){
                       if(!i.error.isNullOrEmpty()){
                           showMessage(i.error!!,  resources.getString(R.string.error), this)
                           return
                       }
                       if(i.id_type == 0 || i.identity_number.isNullOrEmpty()){
                           showMessage(resources.getString(R.string.ErrorIdentities),  resources.getString(R.string.error), this)
                           return
                       }
                   }


                   // The checks run in a fixed order, and only the first failure is shown.
                   if(StdName.isNullOrEmpty()){
                       showMessage(resources.getString(R.string.ErrorStudentName),  resources.getString(R.string.error), this)
                       return
                   }

                   if(FatherFistName.isNullOrEmpty()){
                       showMessage(resources.getString(R.string.ErrorFatherFirstName),  resources.getString(R.string.error), this)
                       return
                   }

                   if(FatherSecName.isNullOrEmpty()){
                       showMessage(resources.getString(R.string.ErrorFatherSecondName),  resources.getString(R.string.error), this)
                       return
                   }

                   if(FatherFourthName.isNullOrEmpty()){
                       showMessage(resources.getString(R.string.ErrorFatherFourthName),  resources.getString(R.string.error), this)
                       return
                   }

                   if(dob.isNullOrEmpty() ){
                       showMessage(resources.getString(R.string.ErrorDob),  resources.getString(R.string.error), this)
                       return
                   }

                   if(binding.spnGender.selectedItem == 0 ){
                       showMessage(resources.getString(R.string.ErrorGender),  resources.getString(R.string.error), this)
                       return
                   }


                  // No nationality has been picked, either from the stored profile or from
                  // CountryListActivity.
                  if(code == ""){
                      showMessage(resources.getString(R.string.ErrorNationality),  resources.getString(R.string.error), this)
                      return
                  }




                   // Every check passed; the actual submit happens only if the user presses Save
                   // in the dialog.
                   askForUpdateConfirmation()

               }
               catch (e:Exception){ FirebaseCrashlytics.getInstance().recordException(e) }
            }

            R.id.btnNationality -> {
                val i = Intent(this, CountryListActivity::class.java)
                startActivityForResult(i, CountryResultCode)
            }

            R.id.btnAddId -> {
                // A new row is refused while any existing row is incomplete, so at most one blank
                // row exists at a time.
                if(hasEmptyData()){
                    toast(this, R.string.EnterIdNumber)
                    return
                }
                // The new row starts with type 0 and an empty number, which the Done validation
                // rejects until both are filled in.
                identities.add(Identity(null, 0, "", studentUniqueId, "", "", true, "", ""))
                refreshAdapter()
                // The container grows by 80dp per added row; at density 2.0 that adds 160px.
                binding.linRecyclerView.layoutParams.height = (80 * resources.displayMetrics.density).toInt() + binding.linRecyclerView.layoutParams.height
                binding.btnDone.visibility = View.VISIBLE
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 100 with a non-null CountryCode changes the
        // nationality; anything else keeps the previous one.
        if(data!=null) {
            if (requestCode == CountryResultCode) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("CountryCode")) {
                        if (data.getStringExtra("CountryCode") != null) {
                            code = data.getStringExtra("CountryCode").toString()
                            binding.etCountryCode.setText(CountryFlags.getCountryFlagByCountryCode( code) + "  "+getCountryZipCode(code))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first row whose number is null or empty or whose type is 0. A null type
     * on its own does not count, and an empty list gives false.
     */
    private fun hasEmptyData(): Boolean {
        for(i in identities) {
            if(i.identity_number == null || i.identity_number!!.isEmpty() || (i.id_type != null && i.id_type == 0))
                return true
        }
        return false
    }

    /**
     * Fetches the student's identity rows. The container height is reset to 0 and then grows by
     * 80dp per row, so three rows at density 3.0 give 720px. The adapter is built here only when
     * the list is non-empty. A null result fails at it!! and is recorded to Crashlytics instead of
     * crashing.
     */
    private fun GetIdentityRecords(){
        binding.IdentityProgressView.visibility = View.VISIBLE
       disposable = apiServe.GetIdentityRecords(IdentityUniqueId(studentUniqueId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.IdentityProgressView.visibility = View.GONE
                if(!isFinishing) {
                    try {
                        identities = it!!
                        binding.linRecyclerView.layoutParams.height = 0
                        if (identities.size > 0) {
                            for (i in identities)
                                binding.linRecyclerView.layoutParams.height =
                                    (80 * resources.displayMetrics.density).toInt() + binding.linRecyclerView.layoutParams.height
                            refreshAdapter()
                        }

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

            }, {
                binding.IdentityProgressView.visibility = View.GONE
                handleExceptions(it!!)
            })
    }

    /**
     * Creates a new adapter over the same identities list on every call. The adapter receives
     * canUpdate, and its callbacks write back into identities by row index.
     */
    private fun refreshAdapter(){
        adapter = IdentitySelectorAdapter(this, student.student_unique_id!!, identities, student.canUpdate!!, object :
            IdentitySelectorAdapter.identitySelectorAdapterInterface{
            // Row i's type picker: the type list is filtered first, then the list picker and its
            // click listener are set again, so each open binds the latest row index.
            override fun openIdTypeList(i: Int) {
                filterIdentityTypes()
                val adapter = IdentityTypeAdapter(this@StudentProfileUpdateActivity, identityTypes)
                binding.sheetEvaluationPicker.listPicker.adapter = adapter
                adapter.notifyDataSetChanged()
                binding.sheetEvaluationPicker.close.setOnClickListener {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                binding.sheetEvaluationPicker.listPicker.setOnItemClickListener { parent, view, position, id ->
                    val identity = identities[i]
                    identity.id_type = identityTypes[position].id_type
                    identity.id_name = identityTypes[position].id_name
                    identity.id_name_ar = identityTypes[position].id_name_ar

                    // The adapter is rebuilt so the chosen type's name appears in the row.
                    refreshAdapter()

                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun updateIdNumber(i: Int, number: String) {
                identities[i].identity_number = number
            }

            override fun updateError(i: Int, error: String) {
                identities[i].error = error
            }
        } )
        identityListView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Starts from the four fixed types and removes every type already used by any row, so no type
     * can be used twice. For example, rows of type 1 and 4 leave only types 2 and 3. A row still
     * at type 0 removes nothing.
     */
    fun filterIdentityTypes() {
        identityTypes.clear()
        identityTypes.add(IdentityTypes(1, "National ID", "الهوية الوطنية"))
        identityTypes.add(IdentityTypes(2, "Resident ID", "هوية مقيم"))
        identityTypes.add(IdentityTypes(3, "Visitor ID", "هوية زائر"))
        identityTypes.add(IdentityTypes(4, "Passport Number", "رقم الجواز"))
        for(i in identities){
            var itemToRemove = -1
            for ((index, item) in identityTypes.withIndex()) {
                if(item.id_type == i.id_type){
                    itemToRemove = index
                    break
                }
            }
            // Only remove if >= 0
            if (itemToRemove >= 0) {
                if (identityTypes.size > itemToRemove)
                    identityTypes.removeAt(itemToRemove)
            }
        }
    }

    /**
     * Opens the wheel at selectedCalendar. Calendar months are zero-based, so 1 is added for the
     * wheel's date string. The picked dateDesc is parsed as yyyy-MM-dd back into selectedCalendar.
     */
    private fun openDatePickerDialog() {
        Log.i("selectedCalendar", "${selectedCalendar.get(Calendar.YEAR)}-${selectedCalendar.get(Calendar.MONTH)}-${selectedCalendar.get(Calendar.DAY_OF_MONTH)}")
        // The wheel offers years 1990 through the current year only.
        val builder = DatePickerPopWin.Builder(this, DatePickerPopWin.OnDatePickedListener { year, month, day, dateDesc ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            selectedCalendar.time = sdf.parse(dateDesc)!!
            selectedDate()
        })
            .textConfirm(resources.getString(R.string.confirm)) //text of confirm button
            .textCancel(resources.getString(R.string.btn_cancel)) //text of cancel button
            .btnTextSize(14) // button text size
            .viewTextSize(25) // pick view text size
            .colorCancel(Color.parseColor("#999999")) //color of cancel button
            .colorConfirm(Color.parseColor("#4ea1b3"))//color of confirm button
            .minYear(1990) //min year in loop
            .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
            .dateChose("${selectedCalendar.get(Calendar.YEAR)}-${selectedCalendar.get(Calendar.MONTH) + 1}-${selectedCalendar.get(Calendar.DAY_OF_MONTH)}").build() // date chose when init popwindow
        builder.showPopWin(this)
    }

    /**
     * Shows the chosen date through Constants.parseDob. It also compares that date with today
     * minus 40 days, the default the wheel opens at. If they are equal, the user never changed the
     * default, so the DOB error text is shown; otherwise the text is cleared.
     */
    fun selectedDate() {
        binding.txtDob.setText(Constants.parseDob(sdf.format(selectedCalendar.time)))

        // Matching the default set in onCreate: for example, opening the wheel and confirming
        // straight away lands on this same date and triggers the error.
        val twentyYearsBack = Calendar.getInstance()
        twentyYearsBack.add(Calendar.DATE, -40)
        if (Constants.parseDob(sdf.format(selectedCalendar.time))
            == Constants.parseDob(sdf.format(twentyYearsBack.time)))
            binding.txtEmailError.text = resources.getString(R.string.ErrorDobIncorrect)
        else
            binding.txtEmailError.text = ""

    }
}
