// Stand-in for MPAndroidChart's Legend (a chart renderer, not served here): the row naming each line
// under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
