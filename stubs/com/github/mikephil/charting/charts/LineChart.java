/*
 * Draws entries by mapping them linearly from the ranges notifyDataSetChanged computes into a
 * content rectangle that onDraw fits between margins and axis labels; the axis and data-set
 * helpers share those ranges and the view-port handler's rectangle. It extends View, unlike the
 * library's chart, which extends ViewGroup.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart), which is not
 * served. Keeps the data and axis settings it is given and draws them in onDraw: the lines of all
 * data sets (circles where enabled), the values of sets that have a value formatter, the y labels
 * of the enabled y axes and the x labels through the x axis formatter, with grid lines where
 * enabled. Without data it draws the no-data text. No touch, zoom or animation: animateX only
 * stores the duration, and the chart is drawn complete at once.
 */
public class LineChart extends View {
    private static final int LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private LineData data;
    private String noDataText = "No chart data available.";
    private Description description;
    private int animationDurationMillis;

    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(10 * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        linePaint.setStrokeWidth(1.5f * density);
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

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * The description is kept but never drawn here, unlike the library, which draws its text in a
     * corner of the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void animateX(int durationMillis) {
        this.animationDurationMillis = durationMillis;
    }

    /**
     * Recomputes the value ranges from the data; call after changing the data.
     */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        if (xMax == xMin) {
            xMax = xMin + 1;
        }
        // A little room above and below the lines, as the library does (10% of the range).
        float yRange = yMax - yMin;
        float space = yRange == 0 ? 1 : yRange * 0.1f;
        yMin -= space;
        yMax += space;
    }

    private boolean hasEntries() {
        return data != null && xMin <= xMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float labelHeight = textPaint.getFontSpacing();
        float margin = 4 * density;
        float left = margin + (axisLeft.isEnabled() ? yLabelWidth() + margin : 0);
        float right = getWidth() - margin - (axisRight.isEnabled() ? yLabelWidth() + margin : 0);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = margin + labelHeight + (xAxis.isEnabled() && !xBottom ? labelHeight : 0);
        float bottom = getHeight() - margin - (xAxis.isEnabled() && xBottom ? labelHeight : 0);
        RectF content = viewPortHandler.getContentRect();
        content.set(left, top, right, bottom);
        if (content.width() <= 0 || content.height() <= 0) return;

        drawYAxis(canvas, axisLeft, content, true);
        drawYAxis(canvas, axisRight, content, false);
        drawXAxis(canvas, content, xBottom);

        int save = canvas.save();
        canvas.clipRect(content.left - 8 * density, content.top - labelHeight, content.right + 8 * density, content.bottom);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            drawDataSet(canvas, data.getDataSets().get(i), i);
        }
        canvas.restoreToCount(save);
    }

    private float xToPixel(float x, RectF content) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yToPixel(float y, RectF content) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float step(AxisBase axis, float range) {
        float step = range / (LABEL_COUNT - 1);
        // Rounds to a 1, 2 or 5 step of the range's magnitude, but never below the granularity.
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double normalized = step / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return Math.max((float) (nice * magnitude), axis.getGranularity());
    }

    private String label(AxisBase axis, float value, float step) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, axis);
        }
        int decimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }

    private float yLabelWidth() {
        float step = step(axisLeft, yMax - yMin);
        float width = 0;
        for (float v = (float) (Math.ceil(yMin / step) * step); v <= yMax; v += step) {
            width = Math.max(width, textPaint.measureText(label(axisLeft, v, step)));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF content, boolean isLeft) {
        if (!axis.isEnabled()) return;
        float lineX = isLeft ? content.left : content.right;
        canvas.drawLine(lineX, content.top, lineX, content.bottom, gridPaint);
        float step = step(axis, yMax - yMin);
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = isLeft ? content.left - 4 * density : content.right + 4 * density;
        for (float v = (float) (Math.ceil(yMin / step) * step); v <= yMax; v += step) {
            float y = yToPixel(v, content);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            canvas.drawText(label(axis, v, step), textX, y + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, boolean bottom) {
        if (!xAxis.isEnabled()) return;
        float lineY = bottom ? content.bottom : content.top;
        canvas.drawLine(content.left, lineY, content.right, lineY, gridPaint);
        float step = step(xAxis, xMax - xMin);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? content.bottom + textPaint.getFontSpacing() : content.top - 4 * density;
        float lastRight = -Float.MAX_VALUE;
        for (float v = (float) (Math.ceil(xMin / step) * step); v <= xMax; v += step) {
            float x = xToPixel(v, content);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            String text = label(xAxis, v, step);
            float half = textPaint.measureText(text) / 2;
            // Labels that would overlap the previous one are left out.
            if (x - half > lastRight) {
                canvas.drawText(text, x, textY, textPaint);
                lastRight = x + half + 2 * density;
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        RectF content = viewPortHandler.getContentRect();
        if (set.getEntries().isEmpty()) return;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        Path path = new Path();
        boolean first = true;
        for (Entry e : set.getEntries()) {
            float px = xToPixel(e.getX(), content);
            float py = yToPixel(e.getY(), content);
            if (first) {
                path.moveTo(px, py);
                first = false;
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled()) {
            // A fixed 4 dp radius is used, unlike the library, which takes the circle radius from
            // the data set.
            float radius = 4 * density;
            for (Entry e : set.getEntries()) {
                float px = xToPixel(e.getX(), content);
                float py = yToPixel(e.getY(), content);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getColor());
                canvas.drawCircle(px, py, radius, linePaint);
                linePaint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, Math.min(set.getCircleHoleRadius() * density, radius) / 2, linePaint);
            }
        }

        IValueFormatter formatter = set.getValueFormatter();
        // Values are drawn only for sets with a formatter and only when they fit, unlike the
        // library, which draws them whenever the set's value drawing is on and the entries stay
        // under its visible-count limit.
        if (formatter != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Values are written above their points only while they can fit: about one per 30 dp.
            int maxValues = (int) (content.width() / (30 * density));
            if (set.getEntries().size() <= maxValues) {
                for (Entry e : set.getEntries()) {
                    String text = formatter.getFormattedValue(e.getY(), e, index, viewPortHandler);
                    canvas.drawText(text, xToPixel(e.getX(), content), yToPixel(e.getY(), content) - 5 * density, textPaint);
                }
            }
        }
    }
}
