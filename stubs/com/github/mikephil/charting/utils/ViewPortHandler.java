package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * The chart's drawing area: the rectangle inside the axis labels where the data is plotted.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
