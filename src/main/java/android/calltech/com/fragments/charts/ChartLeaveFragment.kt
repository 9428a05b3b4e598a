package android.calltech.com.fragments.charts

import android.calltech.com.model.Report
import android.calltech.com.model.StudentIndividualReport
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The leave chart: the time the student left school each day, drawn as ChartPresentFragment draws.
 */
class ChartLeaveFragment : ChartPresentFragment() {

    override val tableName = "leave"

    override fun reportLines(response: StudentIndividualReport): List<List<Report>> =
        listOf(response.reports.orEmpty())

    override fun yAxisFormatter(): ValueFormatter = YLineAxisValueFormatterLeave()
}
