/*
 * Shows a student's profile to a driver and lets the driver remove that student. onCreate reads a
 * unique id from the intent extras, loads the student from the local DataBaseRepository and fills
 * the views from it, then asks the API for levels and grades to turn the student's level and grade
 * ids into names. The remove text opens a confirmation dialog; confirming sends a DriverResponse
 * with value -1, starts a student sync and closes the screen. Both network calls store their
 * subscription in the inherited disposable field, and each assignment replaces the reference held
 * there.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.adapter.CountryFlags
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityStudentProfileForDriverBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DriverResponse
import android.calltech.com.model.LevelNGrade
import android.calltech.com.model.Result
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudentProfileForDriverActivity : BaseActivity() {

    private lateinit var binding: ActivityStudentProfileForDriverBinding
    /**
     * Assigned only when the levels call returns a non-empty list, and read only inside that same
     * callback.
     */
    lateinit var levelNGradesList: ArrayList<LevelNGrade>
    var studentUniqueId: String? = null
    /**
     * Starts as an empty DataStudent, so the view code below never handles null, and is replaced
     * only when an id arrives in the extras.
     */
    private var student: DataStudent = DataStudent()
    /**
     * Fallback used when the student has no country; the same code feeds both the flag lookup and
     * getCountryZipCode.
     */
    private var code = "SA"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentProfileForDriverBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val bun = intent.extras
        if (bun != null) {
            if (bun.getString("student_unique_id") != null) {
                studentUniqueId = bun.getString("student_unique_id")
            }
        }
        if (studentUniqueId != null) {
            student = DataBaseRepository().getStudent(studentUniqueId.toString())
        }
        // With student_id 0, only the back listener is attached and no fields are filled, so the
        // remove button does nothing.
        if(student.student_id == 0){
            binding.btnBack.setOnClickListener {
                onBackPressed()
            }
        }else {
            binding.txtRemoveStudent.setOnClickListener {
                showRemoveStudentAlertMessage()
            }
            binding.btnBack.setOnClickListener {
                onBackPressed()
            }
            // The trim drops every character at or below a space, such as spaces, tabs and
            // newlines, from both ends of the image URL before Glide loads it with a circle crop.
            if (student.student_profile_image != null) {
                Glide.with(this@StudentProfileForDriverActivity)
                    .load((student.student_profile_image!!).trim { it <= ' ' })
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgStudentPic)
            }
            if (student.country != null) {
                code = student.country!!
            }
            // With a null country, code stays "SA", so the field shows that code's flag, two
            // spaces, then whatever getCountryZipCode returns for "SA".
            binding.etCountryCode.setText(
                CountryFlags.getCountryFlagByCountryCode(code) + "  " + getCountryZipCode(
                    code
                )
            )
            if (student.city != null) {
                if (isLangArabic()) {
                    binding.etCity.setText(convertToAr(student.city!!))
                } else {
                    binding.etCity.setText(student.city)
                }
            }
            binding.etSection.setText(student.student_section)
            binding.etSchoolName.setText(student.school_name)
            binding.toolbarTitle.text = student.student_name
            // The level and grade views are filled later, in the API callback, after the locally
            // stored fields are already set.
            GetLevelsAndGrades()
            if (student.student_profile_image != null) {
                Glide.with(this@StudentProfileForDriverActivity)
                    .load((student.student_profile_image!!).trim { it <= ' ' })
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgStudentPic)
            }
        }
    }

    private fun callAcceptOrDecline(response: Int) {
        if (studentUniqueId != null) {
            // Reloads the student right before building the request, so it uses the record
            // currently stored rather than the copy read in onCreate.
            student = DataBaseRepository().getStudent(studentUniqueId.toString())
        }
        val f = AppDelegate.getInstance().getStringFromPref(Constants.USER_NAME)
        val s = AppDelegate.getInstance().getStringFromPref(Constants.SECOND_NAME)
        val t = AppDelegate.getInstance().getStringFromPref(Constants.THIRD_NAME)
        // The driver id and student name come from the stored student, and the three name values
        // come from preferences; the only caller passes -1 as the response.
        val request = DriverResponse(student.student_driver_id, student.student_name, response, f, s, t)
        val callingService: Disposable = getApiServe().DriverResponse(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result? ->
                HomeViewModel().syncStudentsFromServer()
                this.onBackPressed()
                Toast.makeText(this,resources.getString(R.string.deauthorize_success_toast).replace("{{StudentName}}", "${student.student_name}"),Toast.LENGTH_SHORT).show()
            }) { e: Throwable ->
                Toast.makeText(this,resources.getString(R.string.deauthorize_fail_toast).replace("{{StudentName}}", "${student.student_name}"),Toast.LENGTH_SHORT).show()
                // After the failure toast, the error goes to the base class handler and the screen
                // stays open.
                handleExceptions(e)
            }

        disposable = callingService
    }

    private fun GetLevelsAndGrades() {
        // Both loaders are shown here and hidden again on success and on failure, so neither stays
        // visible once the call ends.
        binding.levelLoader.visibility = View.VISIBLE
        binding.gradesLoader.visibility = View.VISIBLE
        val loginCall: Disposable = getApiServe().GetLevelsAndGrades()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: ArrayList<LevelNGrade> ->

                binding.levelLoader.visibility = View.GONE
                binding.gradesLoader.visibility = View.GONE
                if (result.size > 0) {
                    levelNGradesList = result
                    // If no level matches the student's level_id, the callback returns early and
                    // the level and grade fields keep their old text.
                    val selectedItem = levelNGradesList.find { it.level_id == student.level_id }
                        ?: return@subscribe
                    if (isLangArabic()) {
                        binding.etLevel.text = selectedItem.level_name_ar
                    } else {
                        binding.etLevel.text = selectedItem.level_name
                    }
                    // Every grade in the level is checked; if several share the student's
                    // grade_id, the last one's name is the one left showing.
                    for (g in selectedItem.grades) {
                        Log.i("levelNGradesList ", "" + g.grade_id + " " + student.grade_id)
                        if (g.grade_id == student.grade_id) {
                            if (isLangArabic()) {
                                binding.etGrades.text = g.grade_name_ar
                            } else {
                                binding.etGrades.text = g.grade_name
                            }
                        }
                    }
                }
            }) { e: Throwable ->
                binding.levelLoader.visibility = View.GONE
                binding.gradesLoader.visibility = View.GONE
                handleExceptions(e)
            }

        disposable = loginCall
    }

    private fun showRemoveStudentAlertMessage() {
        val builder = AlertDialog.Builder(this)


        builder.setTitle(resources.getString(R.string.deauthorize_msg_title))
        builder.setMessage(resources.getString(R.string.deauthorize_msg_body).replace("{{StudentName}}", "${student.student_name}"))
        val positive = getString(R.string.confirm_Call)
        val negative = getString(R.string.cancel_Call)
        builder.setPositiveButton(positive) { dialog, which -> callAcceptOrDecline(-1) }
        // The cancel button has no action, so clicking it only closes the dialog.
        builder.setNegativeButton(negative) { dialog, which -> }

        val alertDialog = builder.create()
        // Skips showing the dialog if the activity is already finishing, since a dialog cannot be
        // attached to a window that is being closed.
        if (!this.isFinishing) {
            alertDialog.show()
        }
    }
}
