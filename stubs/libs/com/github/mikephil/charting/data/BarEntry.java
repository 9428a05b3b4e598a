// Stand-in for MPAndroidChart's BarEntry (a chart renderer, not served here): one bar's point.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
