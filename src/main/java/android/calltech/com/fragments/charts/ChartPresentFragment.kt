package android.calltech.com.fragments.charts

import android.calltech.com.R
import android.calltech.com.activities.chart.ChartActivity
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentChartPickupBinding
import android.calltech.com.model.Report
import android.calltech.com.model.RequestReport
import android.calltech.com.model.StudentIndividualReport
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout.LayoutParams
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The attendance chart: the time the student was marked present each day, with the late arrivals
 * as a second line. It draws like ChartPickUpFragment, on the same layout, and reloads through
 * configureChart whenever ChartActivity changes its range. ChartLeaveFragment and
 * ChartAnnounceFragment draw the other reports the same way.
 */
open class ChartPresentFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentChartPickupBinding? = null
    /**
     * Sent as the months value of every request.
     */
    var pastMonths = 3
    var listReducedBy = 7

    /**
     * The report asked for in the request.
     */
    open val tableName = "present"

    /**
     * The lines drawn from one response, the first in the primary colour. The label row is filled
     * from the first line's reports.
     */
    open fun reportLines(response: StudentIndividualReport): List<List<Report>> =
        listOf(response.presentReports.orEmpty(), response.latenessReports.orEmpty())

    open fun yAxisFormatter(): ValueFormatter = YLineAxisValueFormatterPresent()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChartPickupBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.chartUIView.description.isEnabled = false
        val d = Description()
        d.text = ""
        binding!!.chartUIView.description = d
        configureChart()
    }

    fun configureChart() {
        try {
            // Offline, nothing is requested and the progress bar is not shown.
            if (!isNetCheck(requireContext())) return
            val request = RequestReport(
                tableName,
                "",
                (activity as ChartActivity?)!!.sortValue,
                pastMonths,
                (activity as ChartActivity?)!!.studentId
            )
            binding!!.rlProgressBar.visibility = View.VISIBLE
            binding!!.chartUIView.visibility = View.VISIBLE
            binding!!.chartUIView.setNoDataText("")

            setDisposable(getApiServe().StudentReports(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: StudentIndividualReport ->
                        // The view may be gone by the time the answer arrives.
                        if (binding == null) return@subscribe
                        binding!!.linCustomAxis.visibility = View.VISIBLE
                        binding!!.rlProgressBar.visibility = View.GONE
                        // A week shows only the last listReducedBy reports of each line.
                        val lines = reportLines(response).map {
                            if (request.sortBy == "1W") it.drop((it.size - listReducedBy).coerceAtLeast(0)) else it
                        }
                        setAxisLabels(lines)
                        setChartView(lines)
                    }
                ) { t: Throwable ->
                    binding?.rlProgressBar?.visibility = View.GONE
                    handleExceptions(t)
                })
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each line is drawn at x = report index, with points only for values above zero, so a day
     * with no record leaves a gap. An invisible line over every index keeps the x span at 0..n-1.
     */
    private fun setChartView(lines: List<List<Report>>) {
        val chart = binding!!.chartUIView
        val dataSets = ArrayList<LineDataSet>()
        val span = ArrayList<Entry>()
        for (i in 0 until (lines.maxOfOrNull { it.size } ?: 0)) span.add(Entry(i.toFloat(), 0f))
        val spanLine = LineDataSet(span, "label")
        spanLine.color = resources.getColor(android.R.color.transparent)
        spanLine.setDrawValues(false)
        spanLine.setDrawCircles(false)
        dataSets.add(spanLine)

        val colors = intArrayOf(R.color.colorPrimary, R.color.CoolRed)
        for ((index, line) in lines.withIndex()) {
            val entries = ArrayList<Entry>()
            for ((i, report) in line.withIndex()) {
                val value = (report.yAxis ?: 0).toFloat()
                if (value > 0) entries.add(Entry(i.toFloat(), value))
            }
            val color = resources.getColor(colors[index % colors.size])
            val set = LineDataSet(entries, "label")
            set.color = color
            set.setDrawValues(false)
            set.circleRadius = 5F
            set.setDrawCircles(true)
            set.setDrawCircleHole(false)
            set.circleColor = color
            set.fillColor = color
            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            set.lineWidth = 1.5f
            dataSets.add(set)
        }

        chart.xAxis.granularity = 1F
        chart.xAxis.labelCount = 7
        chart.axisRight.isEnabled = false
        chart.axisLeft.valueFormatter = yAxisFormatter()
        chart.xAxis.valueFormatter = XLineAxisValueFormatterAnnounce()
        // 0..600 with six forced labels: the exact values the y formatter names.
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.axisMaximum = 600f
        chart.axisLeft.setLabelCount(6, true)
        chart.axisLeft.setDrawAxisLine(false)
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.axisLeft.gridColor = resources.getColor(R.color.LightGrey)
        chart.legend.isEnabled = false
        chart.xAxis.spaceMin = 0.5f
        chart.xAxis.spaceMax = 0.5f
        chart.isDragEnabled = false
        chart.setPinchZoom(false)
        chart.isDoubleTapToZoomEnabled = false
        chart.data = LineData(dataSets)
        chart.animateY(1000, Easing.EaseInOutBounce)
    }

    /**
     * Fills the seven label slots from the first line's reports: the day (xAxis) on the button and
     * the date (xAxis2) under it. A day with no value in any line is greyed. The longer ranges
     * show fewer, wider slots, as in ChartPickUpFragment.
     */
    private fun setAxisLabels(lines: List<List<Report>>) {
        val b = binding!!
        val slots = listOf(b.viewOne, b.viewTwo, b.viewThree, b.viewFour, b.viewFive, b.viewSix, b.viewSeven)
        val buttons = listOf(b.btnOne, b.btnTwo, b.btnThree, b.btnFour, b.btnFive, b.btnSix, b.btnSeven)
        val labels = listOf(b.lblOne, b.lblTwo, b.lblThree, b.lblFour, b.lblFive, b.lblSix, b.lblSeven)
        val (shown, weight) = when ((activity as ChartActivity?)!!.sortValue) {
            "All", "3M" -> Pair(3, 2.33f)
            "12M", "4W" -> Pair(4, 1.75f)
            else -> Pair(7, 1f)
        }
        val reports = lines.firstOrNull().orEmpty()
        for (i in slots.indices) {
            slots[i].visibility = if (i < shown) View.VISIBLE else View.GONE
            slots[i].layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
            val hasValue = lines.any { line -> i < line.size && (line[i].yAxis ?: 0) > 0 }
            buttons[i].background = resources.getDrawable(R.drawable.button_rounded_milky_white)
            buttons[i].setTextColor(resources.getColor(R.color.black))
            if (!hasValue) {
                buttons[i].setBackgroundColor(resources.getColor(android.R.color.transparent))
                buttons[i].setTextColor(resources.getColor(R.color.LightGrey))
            }
            buttons[i].isEnabled = hasValue
            labels[i].isEnabled = hasValue
            buttons[i].text = if (i < reports.size) Constants.convertAr(reports[i].xAxis) else ""
            labels[i].text = if (i < reports.size) Constants.convertAr(reports[i].xAxis2) else ""
        }
    }
}
