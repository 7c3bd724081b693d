/*
 * Wraps an access key and a ShipmentDTO into the sync request object, with Gson keys from the
 * annotations. fromReading checks its arguments, builds the ShipmentDTO from the reading itself,
 * and then attaches both to a new instance.
 */
package de.quavarix.receiver.api.quavarix.manager.dto;

import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.Validate;

public class SyncDTO implements Serializable {
    private static final long serialVersionUID = -626090676121338317L;

    @SerializedName("accessKey")
    @Getter
    @Setter
    private String accessKey;

    /**
     * Serialized as a nested object that uses ShipmentDTO's own key names.
     */
    @SerializedName("shipment")
    @Getter
    @Setter
    private ShipmentDTO shipment;

    /**
     * The access key is checked before the reading, so when both are null the NullPointerException
     * carries the access-key message. After the checks, the shipment, its measurement list and its
     * date-times must be non-null, because their methods are called.
     */
    public static SyncDTO fromReading(Reading reading, String accessKey) {
        Validate.notNull(accessKey, "AccessKey can not be null.");
        Validate.notNull(reading, "Reading can not be null.");

        // Same mapping as ShipmentDTO.fromReading; a change to one mapping has to be made in the
        // other as well.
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

        // The result holds the given key and the new ShipmentDTO, which keeps the measurement list
        // built above.
        final SyncDTO syncDTO = new SyncDTO();
        syncDTO.setAccessKey(accessKey);
        syncDTO.setShipment(shipmentDTO);
        return syncDTO;
    }

}
