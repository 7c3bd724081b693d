package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * Turns an axis value into its label (ReadingActivity.XAxisValueFormatter).
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
