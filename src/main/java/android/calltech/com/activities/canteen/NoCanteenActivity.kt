/*
 * Tells the user that no canteen or products are available. The student's name goes into the
 * header and the school's name into the body, each filled from the intent into a template string,
 * and a back button closes the screen.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.databinding.ActivityNoCanteenBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NoCanteenActivity : AppCompatActivity() {
    private lateinit var binding:ActivityNoCanteenBinding
    var schoolName:String=""
    var studentName:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoCanteenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        if (extras != null) {
            // Both names stay empty unless school_name is present. In that case student_name is
            // required too, because the !! throws on a missing key, and any placeholder without a
            // name is replaced with an empty string.
            if (extras.getString("school_name") != null) {
                schoolName = extras.getString("school_name")!!
                studentName = extras.getString("student_name")!!
            }
        }

        Glide.with(this).load(R.drawable.img_boy_crying).apply(RequestOptions.circleCropTransform()).into(binding.imgNoCanteen)
        binding.txtHeaderNoCanteen.text = resources.getString(R.string.canteen_header_products).replace("{{StudentName}}", studentName)
        binding.txtNoCanteenBody.text = resources.getString(R.string.no_canteen_or_products).replace("{{SchoolName}}", schoolName)
        binding.btnBack.setOnClickListener { onBackPressed() }
    }
}
