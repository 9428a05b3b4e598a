// Stand-in for MPAndroidChart's ComponentBase (a chart renderer, not served here): whether a part of
// the chart is drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
