/*
 * Holds one shipment as a JSON object, with Gson keys fixed by the annotations and accessors
 * generated by Lombok. fromReading copies a Reading and its Shipment into a new instance, turning
 * Joda date-times into epoch milliseconds and each measurement into a MeasurementDTO. equals and
 * hashCode compare all instance fields by reflection, and toString turns the stored milliseconds
 * back into date-times.
 */
package de.quavarix.receiver.api.quavarix.manager.dto;

import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.Validate;

public class ShipmentDTO implements Serializable {
    private static final long serialVersionUID = -626067612133839017L;

    public ShipmentDTO(){}


    @SerializedName("hardwareId")
    @Getter @Setter
    private String hardwareId;

    @SerializedName("product")
    @Getter @Setter
    private String product;

    @SerializedName("from")
    @Getter @Setter
    private String from;

    @SerializedName("to")
    @Getter @Setter
    private String to;

    @SerializedName("optional")
    @Getter @Setter
    private String optional;

    @SerializedName("logInterval")
    @Getter @Setter
    private int logInterval;

    /**
     * fromReading takes this from the shipment's lower temperature limit and maxTemperature from
     * its upper limit.
     */
    @SerializedName("minTemperature")
    @Getter @Setter
    private float minTemperature;

    @SerializedName("maxTemperature")
    @Getter @Setter
    private float maxTemperature;

    /**
     * The four timestamps are epoch milliseconds. fromReading fills startTimestamp from the
     * logging start, tagTimestamp from the tag time and activatedAtTime from the activation time,
     * while deviceTimestamp comes from the reading's own read time, not from the shipment.
     */
    @SerializedName("startTimestamp")
    @Getter @Setter
    private long startTimestamp;

    @SerializedName("tagTimestamp")
    @Getter @Setter
    private long tagTimestamp;

    @SerializedName("deviceTimestamp")
    @Getter @Setter
    private long deviceTimestamp;

    @SerializedName("activatedAtTime")
    @Getter @Setter
    private long activatedAtTime;


    @SerializedName("latitude")
    @Getter @Setter
    private BigDecimal latitude;

    @SerializedName("longitude")
    @Getter @Setter
    private BigDecimal longitude;

    /**
     * In fromReading the list follows the order of the shipment's measurements, one entry per
     * measurement.
     */
    @SerializedName("measurementDTOs")
    @Getter @Setter
    private List<MeasurementDTO> measurementDTOs;

    /**
     * Assigns every field as given; the list is stored by reference, not copied.
     */
    public ShipmentDTO(String hardwareId, String product, String from, String to, String optional, int logInterval, float minTemperature, float maxTemperature, long startTimestamp, long tagTimestamp, long deviceTimestamp, long activatedAtTime, BigDecimal latitude, BigDecimal longitude, List<MeasurementDTO> measurementDTOs) {
        this.hardwareId = hardwareId;
        this.product = product;
        this.from = from;
        this.to = to;
        this.optional = optional;
        this.logInterval = logInterval;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.startTimestamp = startTimestamp;
        this.tagTimestamp = tagTimestamp;
        this.deviceTimestamp = deviceTimestamp;
        this.activatedAtTime = activatedAtTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.measurementDTOs = measurementDTOs;
    }

    /**
     * Validate.notNull throws NullPointerException with the given message when reading is null.
     * The shipment, its measurement list and its four date-times must be non-null, since their
     * methods are called. Three measurements give a list sized 3 holding three DTOs in the same
     * order. Names map as follows: product name to product, sender to from, recipient to to,
     * custom to optional.
     */
    public static ShipmentDTO fromReading(Reading reading) {
        Validate.notNull(reading, "Reading can not be null.");
        final List<Measurement> measurements = reading.getShipment().getMeasurements();
        final ArrayList<MeasurementDTO> measurementDTOs = new ArrayList<MeasurementDTO>(measurements.size());
        for (Measurement m : measurements) {
            measurementDTOs.add(new MeasurementDTO(m.getTemperature(), m.getBattery()));
        }

        final Shipment shipment = reading.getShipment();
        final ShipmentDTO shipmentDTO = new ShipmentDTO();
        shipmentDTO.setHardwareId(shipment.getHardwareId());
        shipmentDTO.setProduct(shipment.getProductName());
        shipmentDTO.setFrom(shipment.getSender());
        shipmentDTO.setTo(shipment.getRecipient());
        shipmentDTO.setOptional(shipment.getCustom());
        shipmentDTO.setLogInterval(shipment.getLogInterval());
        shipmentDTO.setMinTemperature(shipment.getTemperatureLowerLimit());
        shipmentDTO.setMaxTemperature(shipment.getTemperatureUpperLimit());
        shipmentDTO.setStartTimestamp(shipment.getLoggingStartTime().getMillis());
        shipmentDTO.setDeviceTimestamp(reading.getReadTime().getMillis());
        shipmentDTO.setTagTimestamp(shipment.getTagTime().getMillis());
        shipmentDTO.setActivatedAtTime(shipment.getActivatedAtTime().getMillis());
        shipmentDTO.setMeasurementDTOs(measurementDTOs);
        return shipmentDTO;
    }

    /**
     * Two DTOs are equal only when all instance fields match, including the measurement list,
     * which is compared element by element through MeasurementDTO.equals.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, false);
    }


    /**
     * Each timestamp is wrapped in a Joda DateTime in the default time zone so that it prints as a
     * date rather than a number; a stored 0, for example, prints as the epoch instant in that
     * zone.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("ShipmentDTO{")
                .append("hardwareId='").append(hardwareId).append('\'')
                .append(", product='").append(product).append('\'')
                .append(", from='").append(from).append('\'')
                .append(", to='").append(to).append('\'')
                .append(", optional='").append(optional).append('\'')
                .append(", logInterval=").append(logInterval)
                .append(", minTemperature=").append(minTemperature)
                .append(", maxTemperature=").append(maxTemperature)
                .append(", startTimestamp=").append(new DateTime(startTimestamp))
                .append(", tagTimestamp=").append(new DateTime(tagTimestamp))
                .append(", deviceTimestamp=").append(new DateTime(deviceTimestamp))
                .append(", latitude=").append(latitude)
                .append(", longitude=").append(longitude)
                .append(", measurementDTOs=").append(measurementDTOs)
                .append('}').toString();
    }
}
