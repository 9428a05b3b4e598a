/*
 * Edits a student's mobile, email and bus-stop location, starting from the record the repository
 * returns for the unique id passed in the intent. The two text watchers check each field as it is
 * typed and ask the server whether the value is already in use, writing any problem into the
 * field's error label. Done reads those labels and checks again, then asks for confirmation and
 * sends the update. On success the matching Realm row is changed and the screen closes. The
 * location comes back from BusStopLocation through onActivityResult, and the shared hasChaged flag
 * decides whether Done does anything.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.bus.BusStopLocation
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityStudentContactBinding
import android.calltech.com.model.AcademicProfile
import android.calltech.com.model.DataStudent
import android.calltech.com.model.StudentMobileEmail
import android.calltech.com.realm.tblKids
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * One onClick handles Back, Done and the location button; they are told apart by view id.
 */
class StudentContactActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityStudentContactBinding
    /**
     * Stays the default instance when no id arrives; onCreate treats a student_id of 0 as "not
     * found".
     */
    private var student = DataStudent()
    public var studentUniqueId: String? = null
    /**
     * Set by either text watcher or by a returned location and never reset; while it is false,
     * Done returns without doing anything.
     */
    public var hasChaged = false
    /**
     * The location is kept as three strings. They start from the student record, are replaced by
     * the picker's result and are sent with the update.
     */
    public var studentLocationName: String? = null
    public var studentLocationLat: String? = null
    public var studentLocationLng: String? = null
    /**
     * Matched against requestCode in onActivityResult to recognise the picker's reply.
     */
    public var GET_LOCATION_DATA_REQUEST_CODE = 103


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            // Listeners are registered before the lookup, so the buttons still respond when
            // onCreate returns early below.
            btnBack.setOnClickListener(this@StudentContactActivity)
            btnDone.setOnClickListener(this@StudentContactActivity)
            studentLocationUpdate.setOnClickListener(this@StudentContactActivity)
        }

        val extras = intent.extras
        if (extras != null && extras.getString("student_unique_id") != null)
            studentUniqueId = extras.getString("student_unique_id")

        // fetch the student information
        if (studentUniqueId != null) {
            val repository = DataBaseRepository()
            student = repository.getStudent(studentUniqueId!!)
        }

        // stop if no student was found
        if (student.student_id == 0)
            // On this early return the fields stay blank and no text watchers are attached.
            return

        // initialize variables here
        studentLocationLat = student.bus_stop_lat
        studentLocationLng = student.bus_stop_lng
        studentLocationName = student.student_location_name

        binding.etLocation.text = studentLocationName
        // The fields are filled before the watchers are added, so the prefilled values neither
        // mark a change nor start a duplicate check.
        binding.etMobile.setText(student.student_mobile)
        binding.etEmail.setText(student.student_email)

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any non-empty text marks a change. An empty email clears its error label, and Done
            // accepts an empty email.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (!isFinishing) {
                    if (s.isNotEmpty()) {
                        hasChaged = true
                        binding.btnDone.setTextColor(resources.getColor(R.color.colorPrimary))

                        // Only a well-formed address reaches the server check, and it is sent with
                        // an empty mobile so the reply is read for the email alone.
                        if (!isValidEmail(s))
                        {
                            binding.txtEmailError.visibility = View.VISIBLE
                            binding.txtEmailError.text = resources.getString(R.string.ErrorEmailIncorrect)
                        }
                        else
                        {
                            // check Mobile and Email for Duplicates
                            CheckMobileEmailDuplicate("", s.toString())
                        }
                    }
                    else
                    {
                        binding.txtEmailError.visibility = View.GONE
                        binding.txtEmailError.text = ""
                    }
                }

            }
        })

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (!isFinishing) {
                    // Indexing [0] at the next check cannot go out of range because the text is
                    // non-empty here.
                    if (s.isNotEmpty()) {
                        hasChaged = true
                        binding.btnDone.setTextColor(resources.getColor(R.color.colorPrimary))

                        // The start digit is checked before the length. For example, "412345678"
                        // shows the start error even though it has 9 digits, "51234" shows the
                        // 9-digit error, and "512345678" goes to the server check.
                        if (binding.etMobile.text.toString()[0] != '5') {
                            binding.txtMobileError.visibility = View.VISIBLE
                            binding.txtMobileError.text = resources.getString(R.string.ErrorMobileStart5)
                        } else if (s.count() != 9) {
                            binding.txtMobileError.visibility = View.VISIBLE
                            binding.txtMobileError.text = resources.getString(R.string.ErrorMobile9Digits)
                        } else {
                            // check Mobile and Email for Duplicates
                            CheckMobileEmailDuplicate(s.toString(), "")
                        }
                    }
                    else
                    {
                        binding.txtMobileError.visibility = View.GONE
                        binding.txtMobileError.text = ""
                    }
                }

            }
        })
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, which gives false; otherwise the whole
     * text must match Android's EMAIL_ADDRESS pattern.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * The non-null assertion throws if a null view is passed in.
     */
    override fun onClick(p0: View?) {

        when (p0!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }

            R.id.btnDone ->
            {
                if (!hasChaged)
                    return

                // For Displaying error message
                if (binding.txtMobileError.text.toString() != "")
                {

                    // The error labels hold the last message from the local checks or the
                    // duplicate check. A non-empty mobile label wins over the email label, so only
                    // one message appears per tap.
                    val error = binding.txtMobileError.text.toString()
                    val errorHeader = resources.getString(R.string.error)
                    showMessage(error,errorHeader,this@StudentContactActivity)
                }
                else if (binding.txtEmailError.text.toString() != "")
                {
                    val error = binding.txtEmailError.text.toString()
                    val errorHeader = resources.getString(R.string.error)
                    showMessage(error,errorHeader,this@StudentContactActivity)
                }
                else
                {
                    // check Email
                    if (binding.etEmail.text.toString().isNotEmpty()) {
                        // This check runs only on a non-empty email, so a cleared email passes
                        // through to the confirmation.
                        if (!isEmailValid(binding.etEmail.text.toString())) {
                            val error = resources.getString(R.string.WrongStudentEmailId)
                            val errorHeader = resources.getString(R.string.error)
                            showMessage(error,errorHeader,this@StudentContactActivity)
                            return
                        }
                    }

                    // check Student Mobile
                    if (binding.etMobile.text.toString().isNotEmpty()) {
                        // Only the length is checked here; the start-with-5 rule is enforced
                        // through the error label. An empty mobile passes.
                        if (binding.etMobile.text.toString().length != 9) {
                            val error = resources.getString(R.string.WrongStudentMobile)
                            val errorHeader = resources.getString(R.string.error)
                            showMessage(error,errorHeader,this@StudentContactActivity)
                            return
                        }
                    }

                    // Nothing is sent until the user confirms in the dialog.
                    askForUpdateConfirmation()
                }
            }

            R.id.studentLocationUpdate ->
            {
                // The current location is passed so the picker can start from it; any of these
                // extras may be null.
                val intent = Intent(this, BusStopLocation::class.java)
                intent.putExtra("location_lat", studentLocationLat)
                intent.putExtra("location_lng", studentLocationLng)
                intent.putExtra("location_name", studentLocationName)
                startActivityForResult(intent, GET_LOCATION_DATA_REQUEST_CODE)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }

    }


    /**
     * The fields are read when the request starts. Done is hidden while the request runs, so it
     * cannot be tapped again until a reply or an error arrives.
     */
    private fun updateStudentBasicProfile() {
        // local variables
        val email = binding.etEmail.text.toString()
        val Mobile = binding.etMobile.text.toString()

        // display loader
        binding.relProgressView.visibility = View.VISIBLE
        binding.btnDone.visibility = View.GONE


        // send the update request
        val disposable = getApiServe().UpdateStudentBasicProfile(
                AcademicProfile(studentUniqueId, studentLocationLat, studentLocationLng, studentLocationName, email, Mobile)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        setDisposable(disposable.subscribe(
                {
                    // If the activity is finishing, nothing in this callback runs, including the
                    // local database update.
                    if (!isFinishing) {
                        // hide loader
                        binding.relProgressView.visibility = View.GONE
                        binding.btnDone.visibility = View.VISIBLE

                        // handle the response
                        if (it != null) {

                            // Code 1 means saved. The Realm write runs asynchronously, and the
                            // instance is closed in both its success and error callbacks. The
                            // toast and finish run at once, without waiting for the write. Code 2
                            // shows the server's message in Arabic or the default language. Any
                            // other code, or a null reply, only restores the buttons or shows the
                            // common error.
                            if (it.code == 1) {
                                // open a realm instance, closed once the transaction completes
                                val realm = Realm.getDefaultInstance()
                                realm.executeTransactionAsync({ bgRealm ->

                                    // fetch student from database
                                    val students_list = bgRealm.where(tblKids::class.java).equalTo("student_unique_id", studentUniqueId).findFirst()
                                    // If no local row has this id, the transaction ends without
                                    // any change.
                                    if (students_list == null)
                                        return@executeTransactionAsync

                                    // now update
                                    students_list.student_email = email
                                    students_list.student_mobile = Mobile

                                    // The location is copied only when all three values are
                                    // non-null. For example, a null name from the picker leaves
                                    // the stored location as it was.
                                    if (studentLocationName != null && studentLocationLat != null && studentLocationLng != null) {
                                        students_list.student_location_name = studentLocationName!!
                                        students_list.bus_stop_lat = studentLocationLat!!
                                        students_list.bus_stop_lng = studentLocationLng!!
                                    }

                                    bgRealm.insertOrUpdate(students_list)
                                }, { realm.close() }, { realm.close() })

                                toast(this, R.string.StudentDataSavedSuccess)
                                finish()
                            } else if (it.code == 2) showMessage(if (isLangArabic()) it.message_ar else it.message, resources.getString(R.string.error), this@StudentContactActivity)

                        } else
                            toast(this, R.string.common_error)
                    }
                },
                {
                    // hide loader
                    binding.relProgressView.visibility = View.GONE
                    // Unlike the success path, this one does not check isFinishing before touching
                    // the views.
                    binding.btnDone.visibility = View.VISIBLE

                    // error occurred
                    handleExceptions(it)
                }
        ))
    }

    /**
     * Each watcher sends exactly one non-empty value. Replies are handled in arrival order, so an
     * older reply can overwrite the label set for newer text.
     */
    private fun CheckMobileEmailDuplicate(mobile: String, email: String) {
        // The watchers are attached only after a student was found by its id, so the id is set
        // whenever this runs.
        var disposable = getApiServe().CheckMobileEmailDuplicate(StudentMobileEmail(studentUniqueId!!, mobile, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        setDisposable(disposable.subscribe(
                {
                    if (!isFinishing) {
                        // Code 1 flags the mobile and code 2 flags the email. Any other code
                        // clears the error label of the field that was sent.
                        when (it.code) {
                            1 -> {
                                // Mobile Found
                                binding.txtMobileError.visibility = View.VISIBLE
                                if (isLangArabic()) {
                                    binding.txtMobileError.text = it.message_ar
                                } else {
                                    binding.txtMobileError.text = it.message
                                }
                            }

                            2 -> {
                                // Email Found
                                binding.txtEmailError.visibility = View.VISIBLE
                                if (isLangArabic()) {
                                    binding.txtEmailError.text = it.message_ar
                                } else {
                                    binding.txtEmailError.text = it.message
                                }
                            }
                            else -> {
                                // Mobile or Email Not Found
                                if (mobile.isNotEmpty()) {
                                    binding.txtMobileError.text = ""
                                    binding.txtMobileError.visibility = View.GONE
                                }
                                if (email.isNotEmpty()) {
                                    binding.txtEmailError.text = ""
                                    binding.txtEmailError.visibility = View.GONE
                                }
                            }
                        }
                    }
                },
                {
                    // On failure the error labels keep whatever they showed before.
                    handleExceptions(it)
                }
        ))

    }

    /**
     * The dialog cannot be dismissed by tapping outside it; Edit simply closes it. Only an
     * exception thrown while starting the request is recorded to Crashlytics. Errors from the
     * request itself go to handleExceptions.
     */
    private fun askForUpdateConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.ConfirmData))
        builder.setCancelable(false)
        builder.setPositiveButton(
                getString(R.string.save))
        { _, _ ->

            try {
                updateStudentBasicProfile()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)

            }
        }
        builder.setNegativeButton(
                getString(R.string.edit))
        { _, _ ->

        }

        // The dialog is not shown if the activity is already finishing.
        if (!isFinishing) {

            val alert = builder.create()
            alert.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or null data leaves the location unchanged.
        if (requestCode == GET_LOCATION_DATA_REQUEST_CODE) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The coordinates are read as doubles and kept as strings; a missing extra
                    // becomes "0.0".
                    studentLocationLat = data.getDoubleExtra("location_lat", 0.0).toString()

                    studentLocationLng = data.getDoubleExtra("location_lng", 0.0).toString()

                    // The name may be null. It is trimmed only for display, and the untrimmed
                    // value is what gets sent.
                    studentLocationName = data.getStringExtra("location_name")

                    binding.etLocation.text = studentLocationName?.trim()

                    // Choosing a location on its own is enough to enable Done.
                    hasChaged = true
                    binding.btnDone.setTextColor(resources.getColor(R.color.colorPrimary))
                }
            }
        }
    }
}
