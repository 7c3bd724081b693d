/*
 * TimedMeasurement pairs a Measurement with the moment it was recorded. It either takes the time
 * directly or computes it from a logging start time, a sampling interval in seconds and the
 * sample's index. The temperature and battery getters delegate to the wrapped Measurement.
 */
package de.quavarix.receiver.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class TimedMeasurement implements Serializable {

    private static final long serialVersionUID = -626035852133839017L;

    @SerializedName("mMeasurement")
    private Measurement mMeasurement;
    @SerializedName("mDateTimeRecorded")
    private DateTime mDateTimeRecorded;

    /**
     * This constructor always creates the wrapped measurement with valid set to true.
     */
    public TimedMeasurement(float temperature, float battery, DateTime dateTimeRecorded) {
        this.mMeasurement = new Measurement(temperature, battery, true);
        this.mDateTimeRecorded = dateTimeRecorded;
    }

    /**
     * The offset is n × interval seconds, cast to int, which truncates toward zero. For n=3 and
     * interval 2.5, the product is 7.5, so the time is loggingStartTime plus 7 seconds.
     */
    public TimedMeasurement(Measurement measurement, DateTime loggingStartTime, double interval, int n) {
        mMeasurement = measurement;
        mDateTimeRecorded = loggingStartTime.plusSeconds((int) (n * interval));
    }

    public float getBattery() {
        return mMeasurement.getBattery();
    }

    public DateTime getDateTimeRecorded() {
        return mDateTimeRecorded;
    }

    public float getTemperature() {
        return mMeasurement.getTemperature();
    }

    /**
     * Only the time can be replaced. The wrapped measurement stays the one given at construction.
     */
    public void setDateTimeRecorded(DateTime mDateTimeRecorded) {
        this.mDateTimeRecorded = mDateTimeRecorded;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        return "TimedMeasurement{" +
                "mDateTimeRecorded=" + mDateTimeRecorded +
                "temperature=" + mMeasurement.getTemperature() +
                "battery=" + mMeasurement.getBattery() +
                '}';
    }

}
