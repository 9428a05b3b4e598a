/*
 * Tells the user that a student's wallet has no balance. It fills the school and student names
 * from the intent into a template string and shows a circle-cropped image with a back button.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityNoBalanceBinding
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NoBalanceActivity : BaseActivity() {
    private lateinit var binding:ActivityNoBalanceBinding
    var schoolName:String=""
    var studentName:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        if (extras != null) {
            // The names are read only when school_name is present, and in that case student_name
            // must also be present or the !! throws. Without them, both placeholders are replaced
            // with empty strings.
            if (extras.getString("school_name") != null) {
                schoolName = extras.getString("school_name")!!
                studentName = extras.getString("student_name")!!
            }
        }

        Glide.with(this).load(R.drawable.img_boy_crying).apply(RequestOptions.circleCropTransform()).into(binding.imageNoBalance)
        binding.txtNoBalanceBody.text = resources.getString(R.string.body_empty_wallet).replace("{{SchoolName}}", schoolName).replace("{{StudentName}}", studentName)
        binding.btnBack.setOnClickListener { onBackPressed() }
    }
}
