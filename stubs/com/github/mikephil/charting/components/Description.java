package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * The description text of a chart. ReadingActivity only passes null (no description), which is
 * what this stand-in draws: none.
 */
public class Description {
}
