/*
 * Shows a screen telling the user that a student has no canteen orders, with a circle-cropped
 * illustration and a back button that closes it. The header and body strings are resource
 * templates whose {{StudentName}} and {{SchoolName}} placeholders are filled from names passed in
 * the launching intent.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.databinding.ActivityNoPurchaseBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NoPurchaseActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoPurchaseBinding
    var studentName = ""
    var schoolName = ""
    var studentUniqueId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The school_name extra gates all three reads, so the student name and id extras must also
        // be present or the !! calls throw; without school_name, every field stays empty and the
        // placeholders are replaced with nothing.
        if (intent.extras
                ?.getString("school_name") != null
        ) {
            schoolName = intent.extras?.getString("school_name")!!
            studentName = intent.extras?.getString("student_name")!!
            studentUniqueId = intent.extras?.getString("student_unique_id")!!
        }
        Glide.with(this)
            .load(android.calltech.com.R.drawable.img_no_orders)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imgNoPurchase)
        binding.txtHeader.text =
            this.resources.getString(android.calltech.com.R.string.canteen_header_orders)
                .replace("{{StudentName}}", studentName)
        binding.txtNoOrdersBody.text =
            this.resources.getString(android.calltech.com.R.string.canteen_no_orders_body)
                .replace("{{SchoolName}}", schoolName).replace("{{StudentName}}", studentName)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }
}
