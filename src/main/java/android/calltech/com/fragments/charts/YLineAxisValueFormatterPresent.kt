/*
 * Converts axis values to clock times, counting minutes from 5:30 AM, and labels only the six
 * values from 0 to 600 in steps of 120.
 */
package android.calltech.com.fragments.charts

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class YLineAxisValueFormatterPresent : ValueFormatter() {
    private val mFormat: DecimalFormat

    init {
        mFormat = DecimalFormat("###,###,##0.0")
    }

    override fun getFormattedValue(value: Float): String {

        // Equality is checked exactly, so for example 600f gives "3:30 PM" but 599.9f gives "".
        return if (value == 0f) {
            "5:30 AM"
        } else if (value == 120f) {
            "7:30 AM"
        } else if (value == 240f) {
            "9:30 AM"
        } else if (value == 360f) {
            "11:30 AM"
        } else if (value == 480f) {
            "1:30 PM"
        } else if (value == 600f) {
            "3:30 PM"
        } else {
            ""
        }
    }
}
