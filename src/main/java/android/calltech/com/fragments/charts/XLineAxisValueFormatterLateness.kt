package android.calltech.com.fragments.charts

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The x positions are report indexes 0..n-1, which mean nothing to a reader. Every one gets an
 * empty label: the chart's own label row below shows each report's day and date instead.
 */
class XLineAxisValueFormatterLateness : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
