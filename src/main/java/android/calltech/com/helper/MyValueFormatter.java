/*
 * Formats chart values for MPAndroidChart by returning an empty string for every value, so chart
 * labels show no text.
 */
package android.calltech.com.helper;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {
    private DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
