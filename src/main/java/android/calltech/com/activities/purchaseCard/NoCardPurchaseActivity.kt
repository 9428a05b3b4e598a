/*
 * Shows the no-card purchase screen with a back button and a Glide-loaded header image. If the
 * launching intent carries a "student_unique_id" string, it looks that student up through
 * DataBaseRepository and puts their name into the first title.
 */
package android.calltech.com.activities.purchaseCard

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityNoCardPurchaseBinding
import android.calltech.com.viewModel.DataBaseRepository
import android.os.Bundle
import com.bumptech.glide.Glide

class NoCardPurchaseActivity : BaseActivity() {
    private lateinit var binding: ActivityNoCardPurchaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoCardPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //click listener on back button
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        Glide.with(this).load(R.drawable.no_card_purchase).into(binding.imageHeader)

        //fetching student details when a student id is passed in the extras
        if (intent.extras != null && intent.extras!!.getString("student_unique_id") != null) {
            val studentUniqueId = intent.extras!!.getString("student_unique_id")
            studentUniqueId?.let {
                val student = DataBaseRepository().getStudent(it)
                // The title is personalised only when the lookup returns a student with a positive
                // id; otherwise the layout's own title text stays.
                if (student.student_id > 0) {
                    binding.textTitle1.text = resources.getString(R.string.easy_nida_purchase_card_title1)
                        .replace("{{StudentName}}", student.student_name)
                }
            }
        }
    }
}
