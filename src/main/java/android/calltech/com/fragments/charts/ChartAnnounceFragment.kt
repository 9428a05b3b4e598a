package android.calltech.com.fragments.charts

import android.calltech.com.model.Report
import android.calltech.com.model.StudentIndividualReport
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The announce chart: the time the parent announced their arrival each day, drawn as
 * ChartPresentFragment draws.
 */
class ChartAnnounceFragment : ChartPresentFragment() {

    override val tableName = "announce"

    override fun reportLines(response: StudentIndividualReport): List<List<Report>> =
        listOf(response.reports.orEmpty())

    override fun yAxisFormatter(): ValueFormatter = YLineAxisValueFormatterAnnounce()
}
