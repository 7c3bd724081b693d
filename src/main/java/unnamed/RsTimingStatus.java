package unnamed;

import java.nio.ByteBuffer;

/**
 * Fixed-layout record of fourteen 32-bit ints, read back to back in declaration order; the whole
 * record takes 56 bytes of the buffer.
 */
public class RsTimingStatus {
    public int startTime;
    public int finishedTime;
    public int activationTime;
    public int ledOffAfterTime;
    public int lastNonMeasurementEpochStart;
    public int validation;
    public int nrOfRtcResetDetected;
    public int lastNonMeasurementEpochStorageIndex;
    public int currentEpochNonMeasurementsEventsInStorage;
    public int totalNonMeasurementsEventsInStorage;
    public int attainedMinimum;
    public int attainedMaximum;
    public int valid;
    public int intentionallyDisconnectBattery;

    /**
     * Reads from the buffer's current position and uses its byte order, so the caller must set
     * both first. Needs at least 56 bytes remaining, else getInt throws BufferUnderflowException
     * partway, leaving the earlier fields already set.
     */
    public void read(ByteBuffer byteBuffer) {
        // Field order here is the wire order; reordering or inserting a read shifts every later
        // field.
        this.startTime = byteBuffer.getInt();
        this.finishedTime = byteBuffer.getInt();
        this.activationTime = byteBuffer.getInt();
        this.ledOffAfterTime = byteBuffer.getInt();
        this.lastNonMeasurementEpochStart = byteBuffer.getInt();
        this.validation = byteBuffer.getInt();
        this.nrOfRtcResetDetected = byteBuffer.getInt();
        this.lastNonMeasurementEpochStorageIndex = byteBuffer.getInt();
        this.currentEpochNonMeasurementsEventsInStorage = byteBuffer.getInt();
        this.totalNonMeasurementsEventsInStorage = byteBuffer.getInt();
        this.attainedMinimum = byteBuffer.getInt();
        this.attainedMaximum = byteBuffer.getInt();
        this.valid = byteBuffer.getInt();
        this.intentionallyDisconnectBattery = byteBuffer.getInt();
    }

    @Override
    public String toString() {
        // Time fields and validation go through TagUtils formatters, while the counters and limits
        // from nrOfRtcResetDetected onward are printed as plain ints.
        StringBuilder sb = StringBuilderUtils.create("{classname : RS_T", ", \r\n", "startTime : ");
        sb.append(TagUtils.formatTime(this.startTime));
        sb.append(", \r\n");
        sb.append("finishedTime : ");
        sb.append(TagUtils.formatTime(this.finishedTime));
        sb.append(", \r\n");
        sb.append("activationTime : ");
        sb.append(TagUtils.formatTime(this.activationTime));
        sb.append(", \r\n");
        sb.append("ledOffAfterTime : ");
        sb.append(TagUtils.formatTime(this.ledOffAfterTime));
        sb.append(", \r\n");
        sb.append("lastNonMeasurementEpochStart : ");
        sb.append(TagUtils.formatTime(this.lastNonMeasurementEpochStart));
        sb.append(", \r\n");
        sb.append("validation : ");
        sb.append(TagUtils.formatValidation(this.validation));
        sb.append(", \r\n");
        sb.append("nrOfRtcResetDetected : ");
        // Each appendField call writes the value, then the separator, then the next field's label,
        // so every label sits in the call before its value.
        StringBuilderUtils.appendField(sb, this.nrOfRtcResetDetected, ", \r\n", "lastNonMeasurementEpochStorageIndex : ");
        StringBuilderUtils.appendField(sb, this.lastNonMeasurementEpochStorageIndex, ", \r\n", "currentEpochNonMeasurementsEventsInStorage : ");
        StringBuilderUtils.appendField(sb, this.currentEpochNonMeasurementsEventsInStorage, ", \r\n", "totalNonMeasurementsEventsInStorage : ");
        StringBuilderUtils.appendField(sb, this.totalNonMeasurementsEventsInStorage, ", \r\n", "attainedMinimum : ");
        StringBuilderUtils.appendField(sb, this.attainedMinimum, ", \r\n", "attainedMaximum : ");
        StringBuilderUtils.appendField(sb, this.attainedMaximum, ", \r\n", "valid : ");
        StringBuilderUtils.appendField(sb, this.valid, ", \r\n", "intentionallyDisconnectBattery : ");
        return StringBuilderUtils.finish(sb, this.intentionallyDisconnectBattery, ", \r\n", '}');
    }
}
