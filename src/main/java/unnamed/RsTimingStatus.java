/*
 * Holds a status block of fourteen 32-bit values read from a ByteBuffer, plus two fields copied
 * from them, and renders it as brace-delimited text. Until read is called every field is 0. The
 * caller must position the buffer at the block and set its byte order beforehand.
 */
package unnamed;

import java.nio.ByteBuffer;

public class RsTimingStatus {
    /**
     * Fields are declared in the same order that read fills them, one int each.
     */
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
    /** Storage entries that are not measurements: counter minus offset gives the samples. */
    public int offset;
    /** Non-zero while no limit breach was recorded (the RS valid word). */
    public int breachStatus;

    /**
     * Consumes 56 bytes (14 × 4) from the current position, in the buffer's own byte order, and
     * leaves the position just past the block. If fewer bytes remain, BufferUnderflowException is
     * thrown partway through, and the fields read before that point keep their new values.
     */
    public void read(ByteBuffer byteBuffer) {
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
        // offset and breachStatus are snapshots taken here, so later changes to
        // totalNonMeasurementsEventsInStorage or valid do not update them. For example, total 3
        // and valid 1 give offset 3 and breachStatus 1.
        this.offset = this.totalNonMeasurementsEventsInStorage;
        this.breachStatus = this.valid;
    }

    @Override
    public String toString() {
        // Time fields and validation go through HexFormatter formatters, while the counters and limits
        // from nrOfRtcResetDetected onward are printed as plain ints.
        StringBuilder sb = StringBuilderUtils.newBuilderWithTwo("{classname : RS_T", ", \r\n", "startTime : ");
        sb.append(HexFormatter.formatTime(this.startTime));
        sb.append(", \r\n");
        sb.append("finishedTime : ");
        sb.append(HexFormatter.formatTime(this.finishedTime));
        sb.append(", \r\n");
        sb.append("activationTime : ");
        sb.append(HexFormatter.formatTime(this.activationTime));
        sb.append(", \r\n");
        sb.append("ledOffAfterTime : ");
        sb.append(HexFormatter.formatTime(this.ledOffAfterTime));
        sb.append(", \r\n");
        sb.append("lastNonMeasurementEpochStart : ");
        sb.append(HexFormatter.formatTime(this.lastNonMeasurementEpochStart));
        sb.append(", \r\n");
        sb.append("validation : ");
        sb.append(HexFormatter.formatValidation(this.validation));
        sb.append(", \r\n");
        sb.append("nrOfRtcResetDetected : ");
        // Each call is given the current value, the separator and the next field's label, so
        // values and labels alternate down to intentionallyDisconnectBattery. offset and
        // breachStatus are never printed.
        StringBuilderUtils.appendThree(sb, this.nrOfRtcResetDetected, ", \r\n", "lastNonMeasurementEpochStorageIndex : ");
        StringBuilderUtils.appendThree(sb, this.lastNonMeasurementEpochStorageIndex, ", \r\n", "currentEpochNonMeasurementsEventsInStorage : ");
        StringBuilderUtils.appendThree(sb, this.currentEpochNonMeasurementsEventsInStorage, ", \r\n", "totalNonMeasurementsEventsInStorage : ");
        StringBuilderUtils.appendThree(sb, this.totalNonMeasurementsEventsInStorage, ", \r\n", "attainedMinimum : ");
        StringBuilderUtils.appendThree(sb, this.attainedMinimum, ", \r\n", "attainedMaximum : ");
        StringBuilderUtils.appendThree(sb, this.attainedMaximum, ", \r\n", "valid : ");
        StringBuilderUtils.appendThree(sb, this.valid, ", \r\n", "intentionallyDisconnectBattery : ");
        // The last value closes the text with the separator and '}'.
        return StringBuilderUtils.appendIntStringChar(sb, this.intentionallyDisconnectBattery, ", \r\n", '}');
    }
}
