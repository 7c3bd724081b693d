package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * The data sets of a line chart, drawn in the order they were added.
 */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(LineDataSet... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
