package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * A labelled list of entries drawn as one line, with how to draw it.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int[] colors = new int[]{Color.rgb(140, 234, 255)};
    private float circleHoleRadius = 2f;
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * The line's color: the first of the colors given.
     */
    public int getColor() {
        return colors.length > 0 ? colors[0] : Color.BLACK;
    }

    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The formatter given, or null: then no values are drawn for this set.
     */
    public IValueFormatter getValueFormatter() {
        // With null, no values are drawn here, whereas MPAndroidChart falls back to a default
        // formatter and draws them.
        return valueFormatter;
    }
}
