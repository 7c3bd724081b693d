/*
 * Shipment objects are normally created through the nested Builder. Builder collects the fields,
 * checks which of them are required, and demands exactly one of two sources: a measurement list or
 * precomputed min/max values with a faulty flag. From measurements, build scans the list once to
 * compute the extremes and the faulty flag. From precomputed values, they are copied in and an
 * empty list is stored, and measurementsWhereLoaded is cleared so that getMeasurements throws. The
 * public constructor does neither step, which leaves the derived fields at their defaults.
 */
package de.quavarix.receiver.model;

import de.quavarix.receiver.utils.Constants;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.Validate;

/**
 * Represents a single shipment and is the root object of all its measurements.
 * <p>
 * The recorded min/max temperatures and the faulty flag are either derived from the measurements
 * or set directly, in which case the measurements are not loaded.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class Shipment implements Serializable {

    private static final long serialVersionUID = -6260620432133985483L;

    @SerializedName("hardwareId")
    private String hardwareId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("sender")
    private String sender;
    @SerializedName("recipient")
    private String recipient;
    @SerializedName("loggingStartTime")
    private DateTime loggingStartTime;
    @SerializedName("tagTime")
    private DateTime tagTime;
    @SerializedName("activatedAtTime")
    private DateTime activatedAtTime;
    @SerializedName("custom")
    private String custom;
    @SerializedName("temperatureLowerLimit")
    private float temperatureLowerLimit;
    @SerializedName("temperatureUpperLimit")
    private float temperatureUpperLimit;
    @SerializedName("measurements")
    private List<Measurement> measurements;
    @SerializedName("logInterval")
    private int logInterval;

    @SerializedName("recordedMinTemperature")
    private float recordedMinTemperature;
    @SerializedName("recordedMaxTemperature")
    private float recordedMaxTemperature;
    @SerializedName("faulty")
    private boolean faulty;
    @SerializedName("loggingStatus")
    private boolean loggingStatus;

    // The initialiser gives every constructor, including the private no-argument one used by
    // reflection, a default of true. Only Builder.build sets it to false.
    @SerializedName("measurementsWhereLoaded")
    private boolean measurementsWhereLoaded = true;
    // The field has no @SerializedName, so Gson falls back to the field name "loggerMemory".
    private int loggerMemory;

    public DateTime getActivatedAtTime() {
        return activatedAtTime;
    }

    public String getCustom() {
        return custom;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public int getLogInterval() {
        return logInterval;
    }

    public int getLoggerMemory() {
        return loggerMemory;
    }

    public DateTime getLoggingStartTime() {
        return loggingStartTime;
    }

    public boolean getLoggingStatus() {
        return loggingStatus;
    }

    // This guard is reached only when the shipment was built from recorded temperatures. In that
    // case the list is the immutable empty list.
    public List<Measurement> getMeasurements() {
        if (!measurementsWhereLoaded) {
            throw new IllegalStateException("Measurements where not loaded from the DB.");
        }
        return measurements;
    }

    public String getProductName() {
        return productName;
    }

    public String getRecipient() {
        return recipient;
    }

    public float getRecordedMaxTemperature() {
        return recordedMaxTemperature;
    }

    public float getRecordedMinTemperature() {
        return recordedMinTemperature;
    }

    public String getSender() {
        return sender;
    }

    public DateTime getTagTime() {
        return tagTime;
    }

    public float getTemperatureLowerLimit() {
        return temperatureLowerLimit;
    }

    public float getTemperatureUpperLimit() {
        return temperatureUpperLimit;
    }

    public boolean isFaulty() {
        return faulty;
    }

    public void setActivatedAtTime(DateTime activatedAtTime) {
        this.activatedAtTime = activatedAtTime;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setFaulty(boolean faulty) {
        this.faulty = faulty;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setLogInterval(int logInterval) {
        this.logInterval = logInterval;
    }

    public void setLoggerMemory(int loggerMemory) {
        this.loggerMemory = loggerMemory;
    }

    public void setLoggingStartTime(DateTime loggingStartTime) {
        this.loggingStartTime = loggingStartTime;
    }

    public void setLoggingStatus(boolean loggingStatus) {
        this.loggingStatus = loggingStatus;
    }

    // Setting a list does not recompute the min/max values or the faulty flag, and it does not
    // reset measurementsWhereLoaded.
    public void setMeasurements(List<Measurement> measurements) {
        this.measurements = measurements;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecordedMaxTemperature(float recordedMaxTemperature) {
        this.recordedMaxTemperature = recordedMaxTemperature;
    }

    public void setRecordedMinTemperature(float recordedMinTemperature) {
        this.recordedMinTemperature = recordedMinTemperature;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTagTime(DateTime tagTime) {
        this.tagTime = tagTime;
    }

    public void setTemperatureLowerLimit(float temperatureLowerLimit) {
        this.temperatureLowerLimit = temperatureLowerLimit;
    }

    public void setTemperatureUpperLimit(float temperatureUpperLimit) {
        this.temperatureUpperLimit = temperatureUpperLimit;
    }

    @Override
    public String toString() {
        return "Shipment{" +
                "hardwareId='" + hardwareId + '\'' +
                ", productName='" + productName + '\'' +
                ", sender='" + sender + '\'' +
                ", recipient='" + recipient + '\'' +
                ", loggingStartTime=" + loggingStartTime +
                ", tagTime=" + tagTime +
                ", custom='" + custom + '\'' +
                ", temperatureLowerLimit=" + temperatureLowerLimit +
                ", temperatureUpperLimit=" + temperatureUpperLimit +
                ", logInterval=" + logInterval +
                ", measurements=" + measurements +
                ", recordedMinTemperature=" + recordedMinTemperature +
                ", recordedMaxTemperature=" + recordedMaxTemperature +
                ", faulty=" + faulty +
                ", measurementsWhereLoaded=" + measurementsWhereLoaded +
                '}';
    }

    // Gson uses a no-argument constructor when one exists, even a private one, so field
    // initialisers apply to deserialised shipments.
    @SuppressWarnings("UnusedDeclaration")
    private Shipment() {

    }

    // The min/max temperatures, faulty, logInterval and loggerMemory are not set here. They keep
    // 0, false and 0 unless the caller or the Builder sets them afterwards.
    public Shipment(String hardwareId, String productName, String sender, String recipient, String custom,
                    DateTime loggingStartTime, DateTime tagTime, DateTime activatedAtTime, float temperatureLowerLimit,
                    float temperatureUpperLimit, List<Measurement> measurements, boolean loggingStatus) {
        this.hardwareId = hardwareId;
        this.productName = productName;
        this.sender = sender;
        this.recipient = recipient;
        this.loggingStartTime = loggingStartTime;
        this.tagTime = tagTime;
        this.activatedAtTime = activatedAtTime;
        this.custom = custom;
        this.temperatureLowerLimit = temperatureLowerLimit;
        this.temperatureUpperLimit = temperatureUpperLimit;
        this.measurements = measurements;
        this.loggingStatus = loggingStatus;
    }

    // The method scans measurements once and uses the shipment's limits, so build calls it only
    // after the constructor has stored both.
    private void deriveAdditionalInformation() {
        // The min starts very high and the max very low, so the first usable reading replaces
        // both. If the list is empty or holds only placeholder values, they stay at 32767 and
        // -32768.
        recordedMinTemperature = 32767.0F;
        recordedMaxTemperature = -32768.0F;

        for (Measurement measurement : measurements) {
            float temperature = measurement.getTemperature();
            // Readings that Constants.isPlaceHolderValue reports are ignored for the extremes and
            // for the fault check. Measurement.isValid is not consulted.
            if (Constants.isPlaceHolderValue(temperature)) continue;

            if (temperature < recordedMinTemperature) {
                recordedMinTemperature = temperature;
            }
            if (temperature > recordedMaxTemperature) {
                recordedMaxTemperature = temperature;
            }

            // The limit tests are strict. With limits 2.0 and 8.0, readings 4.0 and 9.5 give min
            // 4.0 and max 9.5, and faulty becomes true because 9.5 > 8.0. A reading of exactly 8.0
            // would not set it.
            if (temperature > temperatureUpperLimit || temperature < temperatureLowerLimit) {
                // The flag is only ever set to true here, never cleared. It starts false on a
                // freshly constructed shipment.
                faulty = true;
            }
        }
    }

    // Builder gathers values through chained setters that each return this, then validates them
    // all together in build.
    public static class Builder {

        private String hardwareId;
        private String productName;
        private String sender;
        private String recipient;
        private DateTime loggingStartTime;
        private DateTime tagTime;
        private DateTime activatedAtTime;
        private String custom;
        /**
         * Unless temperatureLimits is called, both limits stay 0.0. On the measurement path, any
         * non-placeholder reading other than 0.0 then marks the shipment faulty.
         */
        private float temperatureLowerLimit;
        private float temperatureUpperLimit;
        private List<Measurement> measurements;

        private boolean loggingStatus;

        private float recordedMinTemperature;
        private float recordedMaxTemperature;
        private boolean faulty;

        private boolean measurementsWhereLoaded = true;

        private int loggerMemory;
        private int logInterval;

        /**
         * These flags record which setters were called, so a value of 0 or false can be told apart
         * from one that was never set.
         */
        private boolean measurementsWasSet;
        private boolean recordedTemperaturesWereSet;
        private boolean logIntervalWasSet;

        public Builder(String hardwareId, String productName, String sender, String recipient) {
            this.hardwareId = hardwareId;
            this.productName = productName;
            this.sender = sender;
            this.recipient = recipient;
        }

        public Builder activatedAtTime(DateTime activatedAtTime) {
            this.activatedAtTime = activatedAtTime;
            return this;
        }

        /**
         * The checks run in order: six null checks, then the log interval, then the measurement
         * and recorded-value sources. tagTime and activatedAtTime may stay null.
         */
        public Shipment build() {
            Validate.notNull(hardwareId, "HardwareId can't be null");
            Validate.notNull(productName, "Product name can't be null");
            Validate.notNull(sender, "Sender can't be null");
            Validate.notNull(recipient, "Recipient can't be null");
            Validate.notNull(custom, "Custom can't be null");
            Validate.notNull(loggingStartTime, "Logging start time can't be null");

            if (!logIntervalWasSet) {
                throw new IllegalArgumentException("Log interval must be set");
            }

            // Calling both measurements and recordedMinMaxTemperature in any order is rejected
            // here, even though the later call has already reset measurementsWhereLoaded.
            if (recordedTemperaturesWereSet && measurementsWasSet) {
                throw new IllegalArgumentException("If measurements where set the recorded temperatures " +
                        "will be derived. You can't set both.");
            }
            if (!recordedTemperaturesWereSet && !measurementsWasSet) {
                throw new IllegalArgumentException("You have to set either measurements or recorded temperatures");
            }

            Shipment shipment;
            if (recordedTemperaturesWereSet) {
                shipment = new Shipment(hardwareId, productName, sender, recipient, custom,
                        loggingStartTime, tagTime, activatedAtTime,
                        temperatureLowerLimit, temperatureUpperLimit,
                        Collections.<Measurement>emptyList(), loggingStatus);
                // The caller's min, max and faulty values are stored without checking them against
                // the limits or each other.
                shipment.setRecordedMinTemperature(recordedMinTemperature);
                shipment.setRecordedMaxTemperature(recordedMaxTemperature);
                shipment.setFaulty(faulty);
                shipment.setLogInterval(logInterval);

                // The value is false at this point, because only recordedMinMaxTemperature sets
                // recordedTemperaturesWereSet and it also clears this field.
                shipment.measurementsWhereLoaded = measurementsWhereLoaded;
                shipment.setLoggerMemory(loggerMemory);
            } else {
                shipment = new Shipment(hardwareId, productName, sender, recipient, custom,
                        loggingStartTime, tagTime, activatedAtTime,
                        temperatureLowerLimit, temperatureUpperLimit,
                        measurements, loggingStatus);
                shipment.setLogInterval(logInterval);
                shipment.setLoggerMemory(loggerMemory);
                // Deriving must come after the constructor, which stores the measurements and
                // limits this method reads.
                shipment.deriveAdditionalInformation();
            }
            return shipment;
        }

        public Builder custom(String custom) {
            this.custom = custom;
            return this;
        }

        /**
         * Any int is accepted. Only the fact that it was called is checked in build.
         */
        public Builder logInterval(int interval) {
            this.logIntervalWasSet = true;
            this.logInterval = interval;
            return this;
        }

        public Builder loggerMemory(int memory) {
            this.loggerMemory = memory;
            return this;
        }

        public Builder loggingStartTime(DateTime loggingStartTime) {
            this.loggingStartTime = loggingStartTime;
            return this;
        }

        public Builder loggingStatus(boolean status) {
            this.loggingStatus = status;
            return this;
        }

        /**
         * A null list fails here at call time, not later in build. The list is stored as given,
         * without copying.
         */
        public Builder measurements(List<Measurement> measurements) {
            Validate.notNull(measurements, "Measurements can't be null");
            this.measurementsWhereLoaded = true;
            this.measurements = measurements;
            measurementsWasSet = true;
            return this;
        }

        /**
         * This path records that measurements were not loaded, so the built shipment's
         * getMeasurements throws.
         */
        public Builder recordedMinMaxTemperature(float min, float max, boolean faulty) {
            this.recordedMinTemperature = min;
            this.recordedMaxTemperature = max;
            this.faulty = faulty;
            recordedTemperaturesWereSet = true;
            measurementsWhereLoaded = false;
            return this;
        }

        public Builder tagTime(DateTime tagTime) {
            this.tagTime = tagTime;
            return this;
        }

        public Builder temperatureLimits(float lower, float upper) {
            this.temperatureLowerLimit = lower;
            this.temperatureUpperLimit = upper;
            return this;
        }

    }

}
