// Stand-in for MPAndroidChart's LineChart (a chart renderer, not served here): a view that keeps the
// data, axes, legend, description and settings given to it and draws each line as straight segments.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing overrides onTouchEvent, so the drag, pinch-zoom and double-tap flags are only stored and
 * the chart never pans or zooms; MPAndroidChart's chart pans and zooms with them.
 */
public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    /** How far the animation has raised the lines, 0 to 1. */
    private float phaseY = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Raises the lines from the bottom of the chart over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10f * density;
        float pad = 8f * density;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);

        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        xMin -= xAxis.getSpaceMin();
        xMax += xAxis.getSpaceMax();
        // The y range is the data's own lowest and highest values with no extra room.
        // MPAndroidChart's YAxis adds 10 percent above and below by default.
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) yMax = axisLeft.getAxisMaximum();
        if (xMax <= xMin) { xMin -= 1f; xMax += 1f; }
        if (yMax <= yMin) { yMin -= 1f; yMax += 1f; }

        List<Float> yValues = axisValues(axisLeft, yMin, yMax);
        float labelWidth = 0f;
        for (float value : yValues) labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft)));

        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (axisLeft.isEnabled()) left += labelWidth + pad / 2f;
        if (axisRight.isEnabled()) right -= labelWidth + pad / 2f;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xAtBottom) bottom -= textSize + pad / 2f;
            else top += textSize + pad / 2f;
        }
        if (legend.isEnabled()) bottom -= textSize + pad / 2f;
        if (right <= left || bottom <= top) return;

        Frame frame = new Frame(left, top, right, bottom, xMin, xMax, yMin, yMax);
        drawYAxis(canvas, axisLeft, yValues, frame, true, pad);
        // The right axis is given the left axis's label values, so its own minimum, maximum and
        // label count are ignored. In MPAndroidChart each y axis works out its own range.
        drawYAxis(canvas, axisRight, yValues, frame, false, pad);
        drawXAxis(canvas, frame, xAtBottom, textSize, pad);

        canvas.save();
        canvas.clipRect(left, top - pad, right, bottom + pad);
        for (LineDataSet set : data.getDataSets()) drawLine(canvas, set, frame, density);
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, bottom - pad / 2f, paint);
        }
        if (legend.isEnabled()) {
            float x = left;
            float baseline = getHeight() - getPaddingBottom() - pad;
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null) continue;
                float form = set.getFormSize() * density;
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
                x += form + pad / 2f;
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, baseline, paint);
                x += paint.measureText(set.getLabel()) + pad;
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, Frame frame, boolean onLeft, float pad) {
        if (!axis.isEnabled()) return;
        for (float value : values) {
            float y = frame.y(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(1f);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
            paint.setColor(Color.BLACK);
            paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = onLeft ? frame.left - pad / 2f : frame.right + pad / 2f;
            canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float x = onLeft ? frame.left : frame.right;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, Frame frame, boolean atBottom, float textSize, float pad) {
        if (!xAxis.isEnabled()) return;
        float step = Math.max(xAxis.getGranularity(), (frame.xMax - frame.xMin) / xAxis.getLabelCount());
        if (xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        float baseline = atBottom ? frame.bottom + pad / 2f + textSize : frame.top - pad / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(frame.xMin / step) * step; value <= frame.xMax; value += step) {
            float x = frame.x(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            }
            float labelX = xAxis.isCenterAxisLabelsEnabled() ? frame.x(value + step / 2f) : x;
            paint.setColor(Color.BLACK);
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), labelX, baseline, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = atBottom ? frame.bottom : frame.top;
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, Frame frame, float density) {
        List<Entry> entries = set.getEntries();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        for (int i = 1; i < entries.size(); i++) {
            Entry from = entries.get(i - 1);
            Entry to = entries.get(i);
            canvas.drawLine(frame.x(from.getX()), frame.y(raised(from.getY(), frame)), frame.x(to.getX()), frame.y(raised(to.getY(), frame)), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        for (Entry entry : entries) {
            float x = frame.x(entry.getX());
            float y = frame.y(raised(entry.getY(), frame));
            if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0f) {
                float radius = set.getCircleRadius() * density;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                // The hole is always white and half the circle's radius. In MPAndroidChart it
                // takes the data set's own hole color and hole radius.
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // Point values go through the left axis's formatter. MPAndroidChart formats them
                // with the data set's value formatter.
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(entry.getY()), x, y - set.getCircleRadius() * density - 2f * density, paint);
            }
        }
    }

    /**
     * Lines rise from the bottom of the frame: with yMin 10 and phaseY 0.5, a value of 30 is drawn
     * at 20. MPAndroidChart multiplies each value by the phase, so its lines rise from zero.
     */
    private float raised(float y, Frame frame) {
        return frame.yMin + (y - frame.yMin) * phaseY;
    }

    /** Forced labels spread evenly from min to max; otherwise steps of 1, 2 or 5 times a power of ten. */
    private static List<Float> axisValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) values.add(min + (max - min) * i / (count - 1));
            return values;
        }
        // Granularity applies here even when it was never set, so with its default of 1 the step
        // is never below 1. In MPAndroidChart granularity is off until it is set.
        double raw = Math.max(axis.getGranularity(), (max - min) / count);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        for (double value = Math.ceil(min / step) * step; value <= max + step / 1000; value += step) values.add((float) value);
        return values;
    }

    /** The plot area and the value ranges it shows. */
    private static final class Frame {
        final float left, top, right, bottom, xMin, xMax, yMin, yMax;

        Frame(float left, float top, float right, float bottom, float xMin, float xMax, float yMin, float yMax) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.xMin = xMin;
            this.xMax = xMax;
            this.yMin = yMin;
            this.yMax = yMax;
        }

        float x(float value) {
            return left + (value - xMin) / (xMax - xMin) * (right - left);
        }

        float y(float value) {
            return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
        }
    }
}
