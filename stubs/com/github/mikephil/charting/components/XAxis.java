package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served.
 * The x axis, drawn below or above the plot.
 */
public class XAxis extends AxisBase {

    /**
     * MPAndroidChart has five positions.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
