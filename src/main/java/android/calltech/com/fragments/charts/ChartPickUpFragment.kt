/*
 * Fetches a student's "pickUp" report from the API service, turns each report into parallel label
 * and value lists, and draws the values as a line chart with up to seven custom axis cells beneath
 * it. onViewCreated clears the chart description and then calls configureChart, which sends the
 * request on an IO thread and handles the reply on the main thread. The success callback refills
 * the shared fields, then calls setChart (which calls setAxisLabels) and then setChartView, in
 * that order. dataSets, the data-point lists and values are cleared at the start of each response,
 * so a repeat request replaces the chart rather than adding to it.
 */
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
 * Reads sortValue and studentId from the hosting activity through a cast to ChartActivity, so the
 * fragment only works inside that activity; any other host makes the cast throw.
 */
class ChartPickUpFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every binding!! access below requires the
     * view to exist at that moment.
     */
    private var binding: FragmentChartPickupBinding? = null
    var studentId: Int = 0
    /**
     * Sent as the fourth argument of every RequestReport built by configureChart.
     */
    var pastMonths = 3
    /**
     * Number of trailing reports kept when the request's sortBy is "1W"; the success callback sets
     * it back to 7 before using it.
     */
    var listReducedBy = 7

    /**
     * Holds each report's xAxis as text, one entry per report, and is shown on the btn cells by
     * setAxisLabels.
     */
    var dataPointsA = ArrayList<String>()
    /**
     * Holds each report's xAxis2, or an empty string, one entry per report, and is shown on the
     * lbl cells by setAxisLabels.
     */
    var dataPointsB = ArrayList<String>()
    /**
     * Collects only the non-null yAxis2 values, so its indexes do not track report positions.
     */
    var dataPointsC = ArrayList<String>()
    /**
     * The two LineDataSets that setChart adds and setChartView wraps into LineData.
     */
    var dataSets = ArrayList<LineDataSet>()
    /**
     * Each report's yAxis in list order; the index of a value is its x position on the chart and
     * the index of its axis cell.
     */
    val values = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment system, which adds the returned
        // view itself.
        binding = FragmentChartPickupBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning the description off and also giving it empty text keeps any description label
        // from being drawn in the chart corner.
        binding!!.chartUIView.description.isEnabled = false
        val d = Description()
        d.text = ""
        binding!!.chartUIView.description = d

        // Runs only after the view exists, because configureChart writes to the binding before the
        // request goes out.
        configureChart()

    }

    /**
     * Builds the request from the activity's current sortValue and studentId and subscribes to the
     * reply. Errors thrown while building or subscribing are recorded to Crashlytics rather than
     * rethrown. Errors from the request itself reach the error lambda, which hides the progress
     * bar and passes the throwable to handleExceptions.
     */
    fun configureChart() {
        try {

            // Without a network connection nothing is requested and the views keep whatever state
            // they already had.
            if (!isNetCheck(requireContext())) return

            // The success callback later compares request.sortBy with "1W", so the sort used to
            // trim the list is the one sent with this request.
            val request = RequestReport(
                "pickUp",
                "",
                (activity as ChartActivity?)!!.sortValue,
                pastMonths,
                (activity as ChartActivity?)!!.studentId
            )
            // Hidden again at the start of the success callback and in the error callback.
            binding!!.rlProgressBar.visibility = View.VISIBLE
            binding!!.chartUIView.visibility = View.VISIBLE

            binding!!.chartUIView.setNoDataText("")

            // Network work runs on the IO scheduler and the callbacks run on the main thread,
            // which they need because both touch views. The subscription is handed to
            // setDisposable from BaseFragment.
            setDisposable(getApiServe().StudentReports(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: StudentIndividualReport ->

                        binding!!.linCustomAxis.visibility = View.VISIBLE
                        binding!!.rlProgressBar.visibility = View.GONE

                        // Without this clear, each response would stack two more lines on top of
                        // the previous ones.
                        dataSets.clear()

                        val list: List<Report>
                        dataPointsA.clear()
                        dataPointsB.clear()
                        dataPointsC.clear()

                        values.clear()

                        if (request.sortBy == "1W") {

                            // a week shows only the last listReducedBy reports
                            listReducedBy = 7
                            // Example: 10 reports gives drop(3), keeping the last 7; 5 reports
                            // gives 5 - 7 = -2, coerced to 0, so drop(0) keeps all 5. A null
                            // reports list throws NullPointerException here.
                            list = response.reports!!.drop((response.reports!!.size - listReducedBy).coerceAtLeast(0))

                        } else {
                            // Every sort other than "1W" charts the full list as received.
                            list = response.reports!!

                        }

                        for (report in list) {
                            dataPointsA.add(report.xAxis.toString())
                            // A null xAxis2 is kept as an empty label so dataPointsB stays aligned
                            // with values. yAxis2 is only added when non-null, so dataPointsC can be
                            // shorter than values, and after one skip its indexes no longer match
                            // the report's index.
                            dataPointsB.add(report.xAxis2 ?: "")
                            report.yAxis2?.let { dataPointsC.add(it) }
                            // A null yAxis throws NullPointerException and stops the loop partway,
                            // leaving the lists filled only up to that report.
                            values.add(report.yAxis!!)
                        }

                        // setChart must run first because it fills dataSets; setChartView then
                        // wraps whatever dataSets holds, so swapping the order would show an empty
                        // chart or the previous response's lines.
                        setChart()
                        setChartView()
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
     * Builds two data sets over the same x positions, one invisible and one visible, and fills the
     * custom axis cells through setAxisLabels.
     */
    private fun setChart() {

            setAxisLabels()

        // With granularity 1 the x labels can only fall on whole numbers, which are the indexes of
        // values.
        binding!!.chartUIView.xAxis.granularity = 1F // minimum axis-step (interval) is 1
        binding!!.chartUIView.xAxis.labelCount = 7

            val vals = ArrayList<Entry>()
            val vals1 = ArrayList<Entry>()

            // invisible line over all values, keeps every x position on the axis
            for (i in 0 until values.size) {
                val value = values[i].toFloat()
                vals.add(Entry(i.toFloat(), value))

            }
            // Line, text, circles and fill are all transparent, so this set only stretches the x
            // range and draws nothing visible.
            val line1 = LineDataSet(vals, "label")
            line1.color = resources.getColor(android.R.color.transparent)
            line1.valueTextColor = resources.getColor(android.R.color.transparent)
            line1.setDrawValues(false)
            line1.circleRadius = 0F

            line1.setDrawCircles(false)
            line1.setDrawCircleHole(false);
            line1.circleColor = resources.getColor(android.R.color.transparent)

            line1.fillColor = resources.getColor(android.R.color.transparent)
            dataSets.add(line1)

            // visible line with the positive values only
            for (i in 0 until values.size){
                val value = values[i].toFloat()

                if (value > 0) vals1.add(Entry(i.toFloat(), value))
            }

            // The visible set: primary-colour line and filled circles of radius 5, drawn as a
            // cubic Bezier curve with no value text.
            val line2 = LineDataSet(vals1, "label")
            line2.color = resources.getColor(R.color.colorPrimary)
            line2.valueTextColor = resources.getColor(R.color.colorWhite)
            line2.valueTextSize = 8F
            line2.setDrawValues(false)
            line2.formSize = 4F
            line2.label = "A"
            line2.circleRadius = 5F
            line2.setDrawCircles(true)
            line2.setDrawCircleHole(false);
            line2.circleColor = resources.getColor(R.color.colorPrimary)

            line2.fillColor = resources.getColor(R.color.colorPrimary)
            line2.mode = LineDataSet.Mode.CUBIC_BEZIER
            line2.lineWidth = 1.5f

            dataSets.add(line2)

    }

    private fun setChartView() {
        // Wraps the data sets that setChart just added; on an empty reports list both sets are
        // empty.
        val data = LineData(dataSets)

        binding!!.chartUIView.axisRight.isEnabled = false
        binding!!.chartUIView.animate()

        // The y-axis and x-axis label text comes from these formatter classes, not from the
        // chart's defaults.
        binding!!.chartUIView.axisLeft.valueFormatter = YLineAxisValueFormatterAnnounce() as ValueFormatter

        val xFormatter = XLineAxisValueFormatterAnnounce()
        binding!!.chartUIView.xAxis.valueFormatter = (xFormatter as ValueFormatter)
        // The left axis is fixed at 0 to 600 and does not grow for larger values. Forcing exactly
        // six labels with setLabelCount(6, true) spaces them 600 / 5 = 120 apart: 0, 120, 240,
        // 360, 480, 600.
        binding!!.chartUIView.axisLeft.axisMinimum = 0.toFloat()
        binding!!.chartUIView.axisLeft.axisMaximum = 600.toFloat()
        binding!!.chartUIView.axisLeft.mAxisRange = 120.toFloat()
        binding!!.chartUIView.axisLeft.setLabelCount(6, true)
        binding!!.chartUIView.axisLeft.setDrawAxisLine(false)
        binding!!.chartUIView.axisRight.setDrawAxisLine(false)
        binding!!.chartUIView.xAxis.setDrawAxisLine(false)
        binding!!.chartUIView.xAxis.setDrawGridLines(false)
        binding!!.chartUIView.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding!!.chartUIView.xAxis.setCenterAxisLabels(false)
        // Both grid colours are set, but x grid lines are turned off above, so only the horizontal
        // lines show in this colour.
        binding!!.chartUIView.axisLeft.gridColor = resources.getColor(R.color.LightGrey)
        binding!!.chartUIView.xAxis.gridColor = resources.getColor(R.color.LightGrey)
        binding!!.chartUIView.legend.isEnabled = false
        binding!!.chartUIView.xAxis.spaceMin = 0.5f // add some space at the begining
        binding!!.chartUIView.xAxis.spaceMax = 0.5f // add some space at the end

        binding!!.chartUIView.isDragEnabled = false // no dragging
        binding!!.chartUIView.setPinchZoom(false) // Disable Zoom for X/Y Axis
        binding!!.chartUIView.isDoubleTapToZoomEnabled = false
        // Data is assigned after all axis settings, then the y animation plays over 1000 ms.
        binding!!.chartUIView.data = data
        binding!!.chartUIView.animateY(1000, Easing.EaseInOutBounce);
    }

    /**
     * First resets all seven btn/lbl cells to visible, enabled, blank and equally weighted, then
     * hides cells according to the activity's sortValue, and finally writes text into the cells
     * for indexes 0 to 6 of values. Because the reset covers every cell, running it again for
     * another sort undoes the earlier greying and hiding. Values beyond index 6 get no cell.
     */
    private fun setAxisLabels() {

        binding!!.viewOne.visibility = View.VISIBLE
        binding!!.viewTwo.visibility = View.VISIBLE
        binding!!.viewThree.visibility = View.VISIBLE
        binding!!.viewFour.visibility = View.VISIBLE
        binding!!.viewFive.visibility = View.VISIBLE
        binding!!.viewSix.visibility = View.VISIBLE
        binding!!.viewSeven.visibility = View.VISIBLE

        binding!!.btnOne.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnOne.setTextColor(resources.getColor(R.color.black))
        binding!!.btnTwo.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnTwo.setTextColor(resources.getColor(R.color.black))
        binding!!.btnThree.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnThree.setTextColor(resources.getColor(R.color.black))
        binding!!.btnFour.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnFour.setTextColor(resources.getColor(R.color.black))
        binding!!.btnFive.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnFive.setTextColor(resources.getColor(R.color.black))
        binding!!.btnSix.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnSix.setTextColor(resources.getColor(R.color.black))
        binding!!.btnSeven.background = resources.getDrawable(R.drawable.button_rounded_milky_white)
        binding!!.btnSeven.setTextColor(resources.getColor(R.color.black))
        // Width 0 with weight 1 makes LinearLayout share the row equally among the seven cells, by
        // weight alone.
        binding!!.viewOne.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewTwo.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewThree.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewFour.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewFive.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewSix.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding!!.viewSeven.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

        binding!!.lblOne.isEnabled = true
        binding!!.lblTwo.isEnabled = true
        binding!!.lblThree.isEnabled = true
        binding!!.lblFour.isEnabled = true
        binding!!.lblFive.isEnabled = true
        binding!!.lblSix.isEnabled = true
        binding!!.lblSeven.isEnabled = true
        binding!!.btnOne.isEnabled = true
        binding!!.btnTwo.isEnabled = true
        binding!!.btnThree.isEnabled = true
        binding!!.btnFour.isEnabled = true
        binding!!.btnFive.isEnabled = true
        binding!!.btnSix.isEnabled = true
        binding!!.btnSeven.isEnabled = true

        binding!!.lblOne.setText("")
        binding!!.lblTwo.setText("")
        binding!!.lblThree.setText("")
        binding!!.lblFour.setText("")
        binding!!.lblFive.setText("")
        binding!!.lblSix.setText("")
        binding!!.lblSeven.setText("")
        binding!!.btnOne.setText("")
        binding!!.btnTwo.setText("")
        binding!!.btnThree.setText("")
        binding!!.btnFour.setText("")
        binding!!.btnFive.setText("")
        binding!!.btnSix.setText("")
        binding!!.btnSeven.setText("")


        // Read again here when the response arrives, not taken from the request that was sent.
        val taskSortBy = (activity as ChartActivity?)!!.sortValue

        // "All" and "3M" keep three cells at weight 2.33 each (3 x 2.33 is about 7), and "12M" and
        // "4W" keep four at 1.75 each (4 x 1.75 = 7), so the visible cells fill the same total
        // width as seven at weight 1. "1W" or any other value matches no branch and keeps all
        // seven cells.
        when (taskSortBy) {

            "All" -> {
                run {

                    binding!!.viewOne.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewTwo.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewThree.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewFour.visibility = View.GONE
                    binding!!.viewFive.visibility = View.GONE
                    binding!!.viewSix.visibility = View.GONE
                    binding!!.viewSeven.visibility = View.GONE
                }
            }
            "12M" -> {
                run {

                    binding!!.viewOne.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewTwo.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewThree.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewFour.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewFive.visibility = View.GONE
                    binding!!.viewSix.visibility = View.GONE
                    binding!!.viewSeven.visibility = View.GONE
                }
            }
            "4W" -> {
                run {
                    binding!!.viewOne.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewTwo.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewThree.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewFour.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.75f)
                    binding!!.viewFive.visibility = View.GONE
                    binding!!.viewSix.visibility = View.GONE
                    binding!!.viewSeven.visibility = View.GONE
                }
            }
            "3M" -> {
                run {

                    binding!!.viewOne.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewTwo.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewThree.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.33f)
                    binding!!.viewFour.visibility = View.GONE
                    binding!!.viewFive.visibility = View.GONE
                    binding!!.viewSix.visibility = View.GONE
                    binding!!.viewSeven.visibility = View.GONE
                }
            }

        }

        // counter is the index into values and i is the value. Each index 0 to 6 writes to its own
        // btn/lbl pair, even when the sort has hidden that cell. An exception in one cell is
        // recorded to Crashlytics and printed, and the loop moves on to the next index.
        for ((counter, i) in values.withIndex()) {
            try {
                println(i)
                when (counter) {

                    0 -> {
                        run {

                            // Cells whose value is zero or negative are greyed and disabled,
                            // matching the visible line, which has no point at those indexes.
                            if (i <= 0) {

                                binding!!.btnOne.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnOne.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnOne.isEnabled = false
                                binding!!.lblOne.isEnabled = false

                            }

                            // The size checks guard the reads of dataPointsA and dataPointsB
                            // against holding fewer entries than values.
                            if (dataPointsA.size > counter)binding!!.btnOne.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblOne.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    1 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnTwo.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnTwo.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnTwo.isEnabled = false
                                binding!!.lblTwo.isEnabled = false

                            }

                            if (dataPointsA.size > counter)binding!!.btnTwo.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblTwo.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    2 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnThree.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnThree.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnThree.isEnabled = false
                                binding!!.lblThree.isEnabled = false

                            }

                            if (dataPointsA.size > counter)binding!!.btnThree.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblThree.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    3 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnFour.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnFour.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnFour.isEnabled = false
                                binding!!.lblFour.isEnabled = false

                            }

                            if (dataPointsA.size > counter)binding!!.btnFour.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblFour.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    4 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnFive.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnFive.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnFive.isEnabled = false
                                binding!!.lblFive.isEnabled = false

                            }

                            if (dataPointsA.size > counter)binding!!.btnFive.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblFive.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    5 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnSix.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnSix.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnSix.isEnabled = false
                                binding!!.lblSix.isEnabled = false

                            }

                            if (dataPointsA.size > counter)binding!!.btnSix.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter)binding!!.lblSix.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                    6 -> {
                        run {

                            if (i <= 0) {

                                binding!!.btnSeven.setBackgroundColor(resources.getColor(android.R.color.transparent))
                                binding!!.btnSeven.setTextColor(resources.getColor(R.color.LightGrey))
                                binding!!.btnSeven.isEnabled = false
                                binding!!.lblSeven.isEnabled = false

                            }

                            if (dataPointsA.size > counter) binding!!.btnSeven.setText(Constants.convertAr(dataPointsA[counter]))
                            if (dataPointsB.size > counter) binding!!.lblSeven.setText(Constants.convertAr(dataPointsB[counter]))
                        }
                    }
                }

            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                println(e)
            }
        }
    }

}
