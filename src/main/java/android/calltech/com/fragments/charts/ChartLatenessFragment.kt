/*
 * Loads a student's lateness report and draws it as a single line chart with seven custom bottom
 * labels. onViewCreated clears the chart description and calls configureChart, which requests the
 * report on an IO thread and handles the result on the main thread. On success it refills the
 * shared lists with the most recent reports, then calls setChart to write the labels and build the
 * line data set, then setChartView to style the axes and attach the data. On failure it hides the
 * progress bar and shows an error text in place of the chart.
 */
package android.calltech.com.fragments.charts

import android.calltech.com.R
import android.calltech.com.activities.chart.ChartActivity
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentChartLatenessBinding
import android.calltech.com.model.RequestReport
import android.calltech.com.model.StudentIndividualReport
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChartLatenessFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! accesses assume the view exists,
     * while the error callback uses safe calls because it can run after the view is gone.
     */
    private var binding: FragmentChartLatenessBinding? = null

    var studentId: Int = 0
    var pastMonths = 3
    /**
     * Number of most recent reports kept per response; seven matches the seven label slots in
     * setAxisLabels and the x-axis label count.
     */
    var listReducedBy = 7
    /**
     * A holds each report's xAxis text and B its xAxis2 (or ""), index-aligned so setAxisLabels
     * can read both at the same index; C gets yAxis2 only when present, so it can be shorter.
     */
    var dataPointsA = arrayListOf<String>()
    var dataPointsB = arrayListOf<String>()
    var dataPointsC = arrayListOf<String>()
    /**
     * Cleared on each response, filled by setChart and read by setChartView, so it holds one data
     * set after a load.
     */
    var dataSets: ArrayList<LineDataSet> = arrayListOf()
    /**
     * One yAxis value per kept report; its list index becomes the point's x position.
     */
    val values = arrayListOf<Int>();


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentChartLatenessBinding.inflate(layoutInflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.chartUIView.getDescription().setEnabled(false)
        val description = Description()
        description.setText("")
        binding!!.chartUIView.setDescription(description)


        configureChart()
    }

    private fun configureChart(){

            try {
                // With no network the method returns before showing the progress bar or sending a
                // request, so the chart stays empty.
                if (!isNetCheck(requireContext())) return

                //Create Request Report
                var sortBy = "w"
                // The student id comes from the host activity, so a host other than ChartActivity
                // throws a ClassCastException here, which the catch below reports.
                val request = RequestReport("lateness", "", sortBy, pastMonths, (activity as ChartActivity).studentId)

                binding!!.rlProgressBar.setVisibility(View.VISIBLE)
                binding!!.chartUIView.setVisibility(View.VISIBLE)
                // An empty no-data text keeps the chart blank while the request runs instead of
                // showing a placeholder message.
                binding!!.chartUIView.setNoDataText("")

                setDisposable(getApiServe()
                        .StudentReports(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ studentReport: StudentIndividualReport ->

                            binding!!.linCustomAxis.setVisibility(View.VISIBLE)
                            binding!!.rlProgressBar.setVisibility(View.GONE)
                            // Every list is cleared first so that a second response replaces the
                            // earlier points instead of adding to them.
                            dataSets.clear()
                            val yVals = java.util.ArrayList<BarEntry>()
                            dataPointsA.clear()
                            dataPointsB.clear()
                            dataPointsC.clear()
                            yVals.clear()
                            values.clear()

                            // sortBy is "w" here, so the count is reset to 7 and the drop below
                            // keeps the last seven: with 10 reports it drops 3; with 4 reports 4 -
                            // 7 = -3 is raised to 0 and all four are kept.
                            if (request.sortBy.equals("w"))
                                listReducedBy = 7

                            // Keep only the last listReducedBy reports
                            for (i in studentReport.reports!!.drop((studentReport.reports!!.size - listReducedBy).coerceAtLeast(0))) {
                                dataPointsA.add(i.xAxis.toString())
                                if (i.xAxis2 != null)
                                    // A missing xAxis2 becomes "" so B stays the same length as A.
                                    dataPointsB.add(i.xAxis2!!)
                                else dataPointsB.add("")

                                if (i.yAxis2 != null)
                                    dataPointsC.add(i.yAxis2!!)

                                // yAxis must be non-null, because !! throws otherwise.
                                values.add(i.yAxis!!)
                            }

                            // setChart has to run first, because setChartView builds LineData from
                            // the dataSets it fills.
                            setChart()
                            setChartView()

                        }, { throwable ->
                            throwable.printStackTrace()
                            // Safe calls because the view may have been destroyed before the
                            // request failed.
                            binding?.rlProgressBar?.setVisibility(View.GONE)
                            binding?.chartUIView?.setNoDataText(getString(R.string.common_error))
                            binding?.chartUIView?.invalidate()
                        })

                );

            } catch (e: Exception) {
                // Catches only exceptions thrown while building and subscribing; failures of the
                // request itself go to the error callback above.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

    }

    private fun setChart() {
        setAxisLabels()
        // A granularity of 1 keeps x labels on whole indices, one per report.
        binding!!.chartUIView.xAxis.granularity = 1f
        binding!!.chartUIView.xAxis.setLabelCount(7)

        val yVals2 = ArrayList<Entry>()
        // Each value becomes a point at its index, e.g. values [30, 95] give (0, 30) and (1, 95).
        for (i in values.indices) {
            val value = values[i]
            val entry = Entry(i.toFloat(), value.toFloat())
            yVals2.add(entry)
        }
        val set2 = LineDataSet(yVals2, "label")
        set2.color = resources.getColor(R.color.colorPrimary)
        set2.valueTextColor = resources.getColor(R.color.colorWhite)
        set2.valueTextSize = 8f
        // Value labels are turned off, so the value text colour and size set above are not drawn.
        set2.setDrawValues(false)
        set2.formSize = 4f
        set2.label = "A"
        set2.circleRadius = 5.0f
        set2.setDrawCircles(true)
        set2.setDrawCircleHole(false)
        set2.circleColor = resources.getColor(R.color.colorPrimary)
        set2.fillColor = resources.getColor(R.color.colorPrimary)
        set2.mode = LineDataSet.Mode.CUBIC_BEZIER
        set2.lineWidth = 1.5f

        dataSets.add(set2)

    }

    private fun setChartView() {
        val lineData = LineData(dataSets)
        binding!!.chartUIView.axisRight.isEnabled = false
        binding!!.chartUIView.animate()
        // A fixed 0 to 600 range with six forced labels spaces them (600 - 0) / (6 - 1) = 120
        // apart, giving exactly 0, 120, 240, 360, 480 and 600, the values that the lateness
        // formatter turns into times.
        binding!!.chartUIView.axisLeft.valueFormatter = YLineAxisValueFormatterLateness()
        binding!!.chartUIView.xAxis.valueFormatter = XLineAxisValueFormatterLateness()
        binding!!.chartUIView.axisLeft.axisMinimum = 0f
        binding!!.chartUIView.axisLeft.axisMaximum = 600f
        binding!!.chartUIView.axisLeft.mAxisRange = 120f
        binding!!.chartUIView.axisLeft.setLabelCount(6, true)


        binding!!.chartUIView.axisLeft.setDrawAxisLine(false)
        binding!!.chartUIView.axisRight.setDrawAxisLine(false)
        binding!!.chartUIView.xAxis.setDrawAxisLine(false)
        binding!!.chartUIView.xAxis.setDrawGridLines(false)
        binding!!.chartUIView.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding!!.chartUIView.xAxis.setCenterAxisLabels(false)

        binding!!.chartUIView.axisLeft.setGridColor(resources.getColor(R.color.LightGrey))
        binding!!.chartUIView.xAxis.setGridColor(resources.getColor(R.color.LightGrey))
        binding!!.chartUIView.getLegend().setEnabled(false)

        // Half an index of padding on each side keeps the first and last points off the chart
        // edges.
        binding!!.chartUIView.xAxis.spaceMin = 0.5f
        binding!!.chartUIView.xAxis.spaceMax = 0.5f

        // Dragging and both zoom gestures are off, so the chart shows all kept points at once.
        binding!!.chartUIView.isDragEnabled = false
        binding!!.chartUIView.setPinchZoom(false)
        binding!!.chartUIView.isDoubleTapToZoomEnabled = false
        binding!!.chartUIView.data = lineData
        // The Y animation runs after the data is set, so the new line is what animates.
        binding!!.chartUIView.animateY(1000, Easing.EaseInOutBounce)
    }

    private fun setAxisLabels() {
        //Bottom Labels
        var index = 0
        // Only indices 0 to 6 have slots, so further reports get no label; with fewer than seven
        // reports the remaining slots keep the text they had before.
        for (i in dataPointsA) {
            when (index) {
                0 -> {
                    binding!!.btnOne.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblOne.setText(Constants.convertAr(dataPointsB[index]))
                }
                1 -> {
                    binding!!.btnTwo.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblTwo.setText(Constants.convertAr(dataPointsB[index]))
                }
                2 -> {
                    binding!!.btnThree.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblThree.setText(Constants.convertAr(dataPointsB[index]))
                }
                3 -> {
                    binding!!.btnFour.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblFour.setText(Constants.convertAr(dataPointsB[index]))
                }
                4 -> {
                    binding!!.btnFive.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblFive.setText(Constants.convertAr(dataPointsB[index]))
                }
                5 -> {
                    binding!!.btnSix.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblSix.setText(Constants.convertAr(dataPointsB[index]))
                }
                6 -> {
                    binding!!.btnSeven.setText(Constants.convertAr(dataPointsA[index]))
                    binding!!.lblSeven.setText(Constants.convertAr(dataPointsB[index]))
                }
            }
            index++
        }
    }
}
