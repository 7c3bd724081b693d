/*
 * Holds one reading of a tag's logging state, filled field by field through setters and rendered
 * as comma-separated text. describe() writes "label, value" lines for the header fields and takes
 * the error count and list from the attached TagIOContainer. toString() appends the temperature
 * records after that header. Setters store references as given, with no copying or checks, and
 * getLoggingStartTime is the only getter that refuses an unset value. Subclasses extend
 * describe(), and toString picks their lines up too.
 */
package de.quavarix.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;


public class TagInfoV25<StorageRule, LoggingForm, TemperatureData> implements Serializable {
    /**
     * Raw-typed and may stay null; describe() then reports "0, None" for errors.
     */
    private TagIOContainer mTagIOContainer;

    private String uid;
    private DateTime chipTime;
    private DateTime readingTime;
    private DateTime loggingStartTime;
    private double logIntervalSeconds;
    private double initialDelaySeconds;
    /**
     * Left null until set; Arrays.toString then yields "null" in describe().
     */
    private double[] logLimitsSortedAscending;
    /**
     * Starts with two entries, so describe() prints "-200.0, 200.0" until
     * setLogAttainedSortedAscending replaces the array.
     */
    private double[] logAttainedSortedAscending ={ -200, 200};
    private int[] logLimitsCounterSortedAscending;
    private StorageRule storageRule;
    private LoggingForm loggingForm;
    private double currentTemperature;
    private double currentBatteryVoltage;
    private int errorsAndEvents;
    private boolean batteryCheck;
    private int userSpaceFirstBlock;
    private int userSpaceSize;
    private int measurementsStorageSize;
    private int nrOfMeasurementsInStorage;
    /**
     * Printed by describe() through Arrays.toString, so each byte appears as a signed decimal.
     */
    private byte[] userdata;
    private boolean loggingStarted;
    /**
     * May be null; describe() and toString() treat null and empty the same.
     */
    private List<TemperatureData> temperatureData;

    public void setTagIOContainer(TagIOContainer tagIOContainer) {
        mTagIOContainer = tagIOContainer;
    }

    public void setTemperatureData(List<TemperatureData> temperatureData) {
        this.temperatureData = temperatureData;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserdata(byte[] userdata) {
        this.userdata = userdata;
    }

    /**
     * Builds a newline-separated "label, value" text of every header field; only the count of
     * temperature records is included, not the records themselves.
     */
    public String describe() {
        StringBuilder builder = new StringBuilder("\n ID, ")
                .append(uid)
                .append("\n Current reader device time, ")
                .append(readingTime)
                .append("\n Current chip time of logger, ")
                .append(chipTime)
                .append("\n Current temperature, ")
                .append(currentTemperature)
                .append("\n Current battery voltage, ")
                .append(currentBatteryVoltage);
        // The null check avoids a NullPointerException when no container is attached. Each
        // getErrors call wraps the same list, so the count and contents printed agree. A container
        // with no errors falls to the else branch.
        if (mTagIOContainer != null && !mTagIOContainer.getErrors().isEmpty()) {
            builder.append("\n Errors, ").append(mTagIOContainer.getErrors().size()).append(", ").append(mTagIOContainer.getErrors().toString());
        } else {
            builder.append("\n Errors, ").append("0, None");
        }
        // For the three limit arrays, the brackets are stripped so the values read as plain
        // comma-separated fields; for example, limits {2.0, 8.0} print as "2.0, 8.0", and a null
        // array prints "null".
        builder.append("\n Logging  started, ")
                .append(loggingStarted)
                .append("\n Logging  errorsAndEvents, ")
                .append(errorsAndEvents)
                .append("\n Log interval (seconds), ")
                .append(logIntervalSeconds)
                .append("\n Initial delay (seconds), ")
                .append(initialDelaySeconds)
                .append("\n Logging start time, ")
                .append(loggingStartTime)
                .append("\n Storage rule, ")
                .append(storageRule)
                .append("\n Logging form, ")
                .append(loggingForm)
                .append("\n Battery check, ")
                .append(batteryCheck)
                .append("\n User space size, ")
                .append(userSpaceSize)
                .append("\n Measurements storage size, ")
                .append(measurementsStorageSize)
                .append("\n Number of measurements in storage, ")
                .append(nrOfMeasurementsInStorage)
                .append("\n Log limits counter, ")
                .append(Arrays.toString(logLimitsCounterSortedAscending).replace("[", "").replace("]", ""))
                .append("\n Log limits, ")
                .append(Arrays.toString(logLimitsSortedAscending).replace("[", "").replace("]", ""))
                .append("\n Log attaineds, ")
                .append(Arrays.toString(logAttainedSortedAscending).replace("[", "").replace("]", ""))
                .append("\n Userdata, ")
                .append(Arrays.toString(userdata))
                .append("\n MeasurementDatas, ");
        // Only the size is written here; the full records are added by toString().
        if (temperatureData != null && !temperatureData.isEmpty()) {
            builder.append(temperatureData.size());
        } else {
            // The null and empty case prints " 0", with a leading space after the label's comma.
            builder.append(" ").append("0");
        }


        return builder.toString();
    }


    public DateTime getChipTime() {
        return chipTime;
    }

    public double getLogIntervalSeconds() {
        return logIntervalSeconds;
    }

    /**
     * Returns the internal array itself, so changes the caller makes show up in this object.
     */
    public double[] getLogLimitsSortedAscending() {
        return logLimitsSortedAscending;
    }

    /**
     * Throws instead of returning null, so a caller reading a tag with no start time must catch
     * IllegalArgumentException or skip this call.
     */
    public DateTime getLoggingStartTime() {
        if (loggingStartTime == null) {
            throw new IllegalArgumentException("There is no Start logging time!");
        }
        return loggingStartTime;
    }

    public int getMeasurementsStorageSize() {
        return measurementsStorageSize;
    }

    public DateTime getReadingTime() {
        return readingTime;
    }

    public TagIOContainer getTagIOContainer() {
        return mTagIOContainer;
    }

    public List<TemperatureData> getTemperatureData() {
        return temperatureData;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the stored array reference and not a copy.
     */
    public byte[] getUserdata() {
        return userdata;
    }

    public boolean isLoggingStarted() {
        return loggingStarted;
    }

    public void setBatteryCheck(boolean batteryCheck) {
        this.batteryCheck = batteryCheck;
    }

    public void setChipTime(DateTime chipTime) {
        this.chipTime = chipTime;
    }

    public void setErrorsAndEvents(int errorsAndEvents) {
        this.errorsAndEvents = errorsAndEvents;
    }

    public void setInitialDelaySeconds(double initialDelaySeconds) {
        this.initialDelaySeconds = initialDelaySeconds;
    }

    /**
     * Replaces the default two-entry array with the caller's array reference.
     */
    public void setLogAttainedSortedAscending(double[] logAttainedSortedAscending) {
        this.logAttainedSortedAscending = logAttainedSortedAscending;
    }

    public void setLogIntervalSeconds(double logIntervalSeconds) {
        this.logIntervalSeconds = logIntervalSeconds;
    }

    public void setLogLimitsCounterSortedAscending(int[] logLimitsCounterSortedAscending) {
        this.logLimitsCounterSortedAscending = logLimitsCounterSortedAscending;
    }

    public void setLogLimitsSortedAscending(double[] logLimitsSortedAscending) {
        this.logLimitsSortedAscending = logLimitsSortedAscending;
    }

    public void setLoggingForm(LoggingForm loggingForm) {
        this.loggingForm = loggingForm;
    }

    @Override
    public String toString() {
        // Calls describe() through dynamic dispatch, so a subclass's extra lines, such as those in
        // TagInfoV28, appear here as well.
        StringBuilder builder = new StringBuilder(this.describe());
        // The header names the columns each record's own toString is expected to supply, and the
        // trailing ", " comes before the first record.
        builder.append("\n \n Temperatures \n , Measurement number, Calculated Measurement time, Battery voltage, Temperature, 32bits of memory source \n ")
                .append(", ");
        if (temperatureData != null && !temperatureData.isEmpty()) {
            // The replace calls remove every bracket in the whole string, including any inside a
            // record's own text, and leave the records separated by ", ".
            builder.append(temperatureData.toString().replace("[", "").replace("]", ""));
        }

        return builder.toString();
    }

    public void setLoggingStartTime(DateTime loggingStartTime) {
        this.loggingStartTime = loggingStartTime;
    }

    public void setLoggingStarted(boolean loggingStarted) {
        this.loggingStarted = loggingStarted;
    }

    public void setMeasurementsStorageSize(int measurementsStorageSize) {
        this.measurementsStorageSize = measurementsStorageSize;
    }

    public void setNrOfMeasurementsInStorage(int nrOfMeasurementsInStorage) {
        this.nrOfMeasurementsInStorage = nrOfMeasurementsInStorage;
    }

    public void setReadingTime(DateTime readingTime) {
        this.readingTime = readingTime;
    }

    public void setStorageRule(StorageRule storageRule) {
        this.storageRule = storageRule;
    }
}
