package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * Settings shared by the x and the y axis.
 */
public abstract class AxisBase {
    private float granularity = 0f;
    private boolean drawGridLines = true;
    private boolean enabled = true;
    private IAxisValueFormatter valueFormatter;

    /**
     * The smallest step between two labels of this axis.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The formatter given, or null: then the chart prints the value with the decimals the label
     * step needs.
     */
    public IAxisValueFormatter getValueFormatter() {
        // MPAndroidChart returns a default formatter here rather than null.
        return valueFormatter;
    }
}
