package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * A y axis: LineChart has a left and a right one.
 */
public class YAxis extends AxisBase {
}
