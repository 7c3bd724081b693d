/*
 * Measurement is a serialisable value holding one temperature reading, a battery level and a
 * validity flag. Gson maps its fields through @SerializedName, and equality and hashing are
 * computed by reflection over all three fields.
 */
package de.quavarix.receiver.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * setValid is the only mutator, so validity is the only field that can change after construction.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class Measurement implements Serializable {

    private static final long serialVersionUID = -6260620432133839017L;

    @SerializedName("temperature")
    private float temperature;
    @SerializedName("battery")
    private float battery;
    @SerializedName("valid")
    private boolean valid;

    // Gson and Java serialisation can use this no-argument constructor, which leaves both floats
    // at 0.0 and valid at false.
    @SuppressWarnings("unused")
    public Measurement() {
    }

    public Measurement(float temperature, float battery, boolean valid) {
        this.temperature = temperature;
        this.battery = battery;
        this.valid = valid;
    }

    public float getBattery() {
        return battery;
    }

    public float getTemperature() {
        return temperature;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    // valid is left out of the output, so two instances that differ only in validity print alike
    // but are not equal.
    @Override
    public String toString() {
        return "Measurement{" +
                "temperature=" + temperature +
                ", battery=" + battery +
                '}';
    }

    // reflectionEquals compares every non-transient field, valid included, and the float fields
    // are compared exactly.
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    // The false argument leaves transient fields out, which keeps the hash consistent with
    // reflectionEquals above.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, false);
    }

}
