// Stand-in for MPAndroidChart's Description (a chart renderer, not served here): the text drawn in
// the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
