/*
 * Shows one student's profile as read-only fields. onCreate takes the student's unique id from the
 * intent. Each onResume reloads the student from the local repository, so changes made in the
 * update screens appear on return. It then fills the fields and starts a network request that
 * turns the student's level_id and grade_id into names in the current language. Clicks open the
 * profile, contact, picture or card screens, and each of these gets the same student id.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.activities.purchaseCard.NoCardPurchaseActivity
import android.calltech.com.activities.purchaseCard.PurchaseCardActivity
import android.calltech.com.adapter.CountryFlags
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityStudentSchoolProfileBinding
import android.calltech.com.model.DataStudent
import android.calltech.com.model.LevelNGrade
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudentBasicProfileActivity : BaseActivity(), View.OnClickListener{

    /**
     * Replaced on every onResume that has an id. The levels callback reads this field when the
     * result arrives, not when the request starts.
     */
    private var student = DataStudent()
    private lateinit var binding : ActivityStudentSchoolProfileBinding

    lateinit var levelNGradesList : ArrayList<LevelNGrade>
    var studentUniqueId : String? = null
    /**
     * Fallback country code, used only when the loaded student has no country.
     */
    private var code = "SA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentSchoolProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.btnBack.setOnClickListener(this)
        binding.imgStudentPic.setOnClickListener(this)
        binding.studentProfileUpdate.setOnClickListener(this)
        binding.studentContactUpdate.setOnClickListener(this)



        val args = intent.extras
        // Only a non-null extra is stored. Without one, studentUniqueId stays null, onResume skips
        // the repository lookup and the default student is kept.
        if (args!=null && args.getString("student_unique_id")!=null)
            studentUniqueId = args.getString("student_unique_id")
    }


    override fun onResume() {
        super.onResume()


        if (studentUniqueId!=null){

            // The repository is read again on every resume, not only the first, so edits made in
            // StudentProfileUpdateActivity or StudentContactActivity show up after returning.
            val dataBaseRepository =  DataBaseRepository()
            student = dataBaseRepository.getStudent(studentUniqueId!!)
        }

        // A student_id of 0 stops here, before any field is filled and before the levels request
        // is sent.
        if (student.student_id==0)
            return

        if (student.country != null)
            code = student.country!!

        // Builds the country field from the flag, two spaces and the dialling code. With no
        // country set, this uses "SA" for both lookups.
        binding.etCountryCode.setText(CountryFlags.getCountryFlagByCountryCode(code)+"  "+getCountryZipCode(code))

        if (student.city!=null){
            // In Arabic, the stored city is passed through convertToAr before display. Otherwise
            // it is shown as stored.
            if (isLangArabic())
                binding.etCity.setText(convertToAr(student.city!!))
            else
                binding.etCity.setText(student.city)
        }


        binding.etSection.setText(student.student_section)
        binding.etSchoolName.setText(student.school_name)
        binding.etAcademicNumber.setText(student.academic_number)
        binding.toolbarTitle.text = student.student_name


        // Sent on each qualifying resume, so the level and grade names are refreshed every time
        // the screen returns.
        GetLevelsAndGrades()

        // The URL is trimmed before loading and the image is cropped to a circle. With no image,
        // the view keeps what it had.
        if (student.student_profile_image != null)
            Glide
                .with(this)
                .load(student.student_profile_image!!.trim())
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imgStudentPic)

    }

    override fun onClick(v: View?) {

        // A null view throws here instead of being ignored.
        when(v!!.id){
            R.id.btnBack ->{
                onBackPressed()
            }
            R.id.studentProfileUpdate ->{

                val intent = Intent(this, StudentProfileUpdateActivity::class.java)
                intent.putExtra("student_unique_id",studentUniqueId)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.studentContactUpdate ->{

                val intent = Intent(this, StudentContactActivity::class.java)
                intent.putExtra("student_unique_id",studentUniqueId)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.imgStudentPic ->{
                val intent= Intent(this, ProfilePicActivity::class.java)
                intent.putExtra("imageUrl",student.student_profile_image)
                // The picture screen gets is_parent as its permission to change the image.
                intent.putExtra("canUpdateImage",student.is_parent)
                intent.putExtra("imageUploadType","kid")
                intent.putExtra("selectedStudentId",student.student_id)
                startActivity(intent)
            }
            R.id.btnOrderCard ->{

                // Only parents may order. easy_nida then picks the no-card purchase flow over the
                // regular one, and both get the student's own unique id from the loaded record.
                if (student.is_parent) {
                    if (student.easy_nida) {
                        val intent = Intent(this, NoCardPurchaseActivity::class.java)
                        intent.putExtra("student_unique_id", student.student_unique_id)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    } else {
                        val intent = Intent(this, PurchaseCardActivity::class.java)
                        intent.putExtra("student_unique_id", student.student_unique_id)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    }
                }else
                    Toast.makeText(this,resources.getString(R.string.card_order_not_authorized_toast), Toast.LENGTH_LONG).show()

            }
        }
    }





    private fun GetLevelsAndGrades() {
        binding.levelLoader.visibility = View.VISIBLE
        binding.gradesLoader.visibility = View.VISIBLE
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the views can be updated inside the callbacks. The subscription is stored in disposable.
        disposable =  this.apiServe.GetLevelsAndGrades()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                binding.levelLoader.visibility = View.GONE
                binding.gradesLoader.visibility = View.GONE
                // An empty result hides the loaders but leaves the level and grade fields
                // unchanged and levelNGradesList unassigned.
                if (result.size > 0) {
                    levelNGradesList = result
                    // Only the first level matching the student's level is shown
                    val level = levelNGradesList.find { it.level_id == student.level_id }

                    if (level != null) {
                        if (isLangArabic())
                            binding.etLevel.setText(level.level_name_ar)
                        else
                            binding.etLevel.setText(level.level_name)

                        // The loop does not stop at a match, so if two grades share the student's
                        // grade_id, the later one's name is the one shown.
                        for (grade in level.grades) {
                            Log.i("levelNGradesList ", "${grade.grade_id} ${student.grade_id}")
                            if (grade.grade_id == student.grade_id) {

                                if (isLangArabic())
                                    binding.etGrades.setText(grade.grade_name_ar)
                                else
                                    binding.etGrades.setText(grade.grade_name)
                            }

                        }
                    }

                }
            }, { throwable ->
                binding.relProgressView.visibility = View.GONE
                binding.levelLoader.visibility = View.GONE
                binding.gradesLoader.visibility = View.GONE
                // On failure, the loaders are hidden first so they do not keep spinning, then the
                // error goes to handleExceptions.
                handleExceptions(throwable)

            })
    }

}
