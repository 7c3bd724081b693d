/*
 * Extends the base reading with seven raw time values kept as longs and appends them to the text
 * from describe(). StorageRule and LoggingForm are fixed to Object, so those base fields accept
 * any value and print through their toString.
 */
package de.quavarix.api;

import java.io.Serializable;

import unnamed.HexFormatter;

public class TagInfoV28<TemperatureData> extends TagInfoV25<Object, Object, TemperatureData> implements Serializable{

    /**
     * Stored exactly as set, with no conversion; only timeActivation has a getter.
     */
    private long timeConfig;
    private long timeShallStart;
    private long timeShallStartOffsetToActivation;
    private long timeActivation;
    private long timeFirstMeasurement;
    private long timeLastMeasurement;
    private long timeLEDoff;

    @Override
    public String describe() {
        // Each value goes through HexFormatter.format and is appended after the base lines.
        // Because toString starts from describe(), these lines appear there too.
        return super.describe()
                + "\n timeConfig, " + HexFormatter.format(timeConfig)
                + "\n timeShallStart, " + HexFormatter.format(timeShallStart)
                + "\n timeShallStartOffsetToActivation, " + HexFormatter.format(timeShallStartOffsetToActivation)
                + "\n timeActivation, " + HexFormatter.format(timeActivation)
                + "\n timeFirstMeasurement, " + HexFormatter.format(timeFirstMeasurement)
                + "\n timeLastMeasurement, " + HexFormatter.format(timeLastMeasurement)
                + "\n timeLEDoff, " + HexFormatter.format(timeLEDoff)
                ;
    }

    public long getTimeActivation() {
        return timeActivation;
    }

    public void setTimeActivation(long timeActivation) {
        this.timeActivation = timeActivation;
    }

    public void setTimeConfig(long timeConfig) {
        this.timeConfig = timeConfig;
    }

    public void setTimeFirstMeasurement(long timeFirstMeasurement) {
        this.timeFirstMeasurement = timeFirstMeasurement;
    }

    public void setTimeLEDoff(long timeLEDoff) {
        this.timeLEDoff = timeLEDoff;
    }

    public void setTimeLastMeasurement(long timeLastMeasurement) {
        this.timeLastMeasurement = timeLastMeasurement;
    }

    public void setTimeShallStart(long timeShallStart) {
        this.timeShallStart = timeShallStart;
    }

    public void setTimeShallStartOffsetToActivation(long timeShallStartOffsetToActivation) {
        this.timeShallStartOffsetToActivation = timeShallStartOffsetToActivation;
    }
}
