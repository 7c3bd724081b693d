package de.quavarix.receiver.api.quavarix.manager.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import unnamed.b81;
import unnamed.iw1;
import unnamed.jw1;

/**
 * Single measurement sample serialized with the field names given in its annotations.
 */
public class MeasurementDTO implements Serializable {
    private static final long serialVersionUID = -1338390176754320432L;
    public MeasurementDTO(){}

    @b81("temperature")
    @Getter @Setter
    private float temperature;

    @b81("battery")
    @Getter @Setter
    private float battery;

    public MeasurementDTO(float temperature, float battery) {
        this.temperature = temperature;
        this.battery = battery;
    }

    /**
     * Equality and hash are computed by reflection over the fields, so adding a field changes
     * both.
     */
    @Override
    public boolean equals(Object o) {
        return iw1.e(this, o);
    }

    @Override
    public int hashCode() {
        return jw1.d(this, false);
    }

}
