/*
 * Carries one measurement's temperature and battery values under those JSON keys, with value-based
 * equality.
 */
package de.quavarix.receiver.api.quavarix.manager.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MeasurementDTO implements Serializable {
    private static final long serialVersionUID = -1338390176754320432L;
    public MeasurementDTO(){}

    @SerializedName("temperature")
    @Getter @Setter
    private float temperature;

    @SerializedName("battery")
    @Getter @Setter
    private float battery;

    public MeasurementDTO(float temperature, float battery) {
        this.temperature = temperature;
        this.battery = battery;
    }

    /**
     * Compares every non-static, non-transient field through reflection; floats compare by their
     * bit patterns, so NaN equals NaN but 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * The false argument leaves transient fields out, matching equals.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, false);
    }

}
