package android.calltech.com.activities.chart

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySmileyBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.model.Report
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The pick-up report: one row per day of the student's pick-up ratings (GetParentReportRatings),
 * a face for the rating and the day and date beside it. The student is the one selected on the
 * home screen, which fetches that student's ratings onto EventsListners.refreshParentReport
 * whenever the selection changes; this screen shows the latest of them.
 */
class SmileyActivity : BaseActivity() {
    private lateinit var binding: ActivitySmileyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmileyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.txtBack.setOnClickListener { onBackPressed() }
        EventsListners.refreshParentReport.observe(this) { showRatings(it) }
    }

    private fun showRatings(result: ArrayList<Report>) {
        binding.rootLayout.removeAllViews()
        for (report in result) {
            val row = LinearLayout(this)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL

            val face = TextView(this)
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            face.text = face(report.yAxis)
            row.addView(face)

            val caption = TextView(this)
            caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            caption.setTextColor(resources.getColor(R.color.black))
            caption.setPadding(24, 0, 24, 0)
            // In Arabic the day and date go through Constants.convertAr, as on the home screen.
            caption.text = if (isLangArabic())
                Constants.convertAr(report.xAxis) + "  " + Constants.convertAr(report.xAxis2)
            else
                (report.xAxis ?: "") + "  " + (report.xAxis2 ?: "")
            row.addView(caption)

            binding.rootLayout.addView(row)
        }
    }

    /**
     * The faces of HomeFragment's five-day report: 0 thinking, 1 heart eyes, 2 smiling, 3 crying.
     * Any other rating has no face.
     */
    private fun face(rating: Int?): String {
        return when (rating) {
            0 -> "\uD83E\uDD14"
            1 -> "\uD83D\uDE0D"
            2 -> "\uD83D\uDE0A"
            3 -> "\uD83D\uDE2D"
            else -> ""
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }
}
