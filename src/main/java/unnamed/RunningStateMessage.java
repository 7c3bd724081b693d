/*
 * Plain holder for a device running-state record. The fields are public and filled elsewhere, and
 * toString prints each one on its own labelled line for logs.
 */
package unnamed;

public class RunningStateMessage {

    public int reservedGapsTotalTime;
    public int startTime;
    public int finishedTime;
    public int driftingFactor;
    public int rtcResetCount;
    public int lastNonMeasurementEpochStart;
    public short lastNonMeasurementEpochStorageIndex;
    public short configStatusEeprom;
    public short currentEpochStorageOffset;
    public short currentEpochNonMeasurementsEvents;
    public short totalNonMeasurementsEvents;
    public short reservedAttainedMinimumCurrentEpoch;
    public short reservedAttainedMaximumCurrentEpoch;
    public short attainedMinimum;
    public short attainedMaximum;
    public int status;
    public int validation;
    public boolean valid;
    public boolean intentionallyDisconnectBattery;


    /**
     * Each entry ends with ", \r\n" except the last, which has no comma, and the whole is wrapped
     * in braces. Several labels differ from the field names: rtcResetCount prints as
     * nrOfRtcResetDetected, and the two event counts gain an InStorage suffix. Log searches must
     * use the printed labels.
     */
    @Override
    public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("{");
            // The classname entry is a fixed string, not taken from the class.
            sb.append("classname : ").append("MSG_ID_RUNNING_STATE_T").append(", \r\n");
            sb.append("reserved_gapsTotalTime : ").append(reservedGapsTotalTime).append(", \r\n");
            sb.append("startTime : ").append(startTime).append(", \r\n");
            sb.append("finishedTime : ").append(finishedTime).append(", \r\n");
            sb.append("driftingFactor : ").append(driftingFactor).append(", \r\n");
            sb.append("nrOfRtcResetDetected : ").append(rtcResetCount).append(", \r\n");
            sb.append("lastNonMeasurementEpochStart : ").append(lastNonMeasurementEpochStart).append(", \r\n");
            sb.append("lastNonMeasurementEpochStorageIndex : ").append(lastNonMeasurementEpochStorageIndex).append(", \r\n");
            sb.append("config_status_eeprom : ").append(configStatusEeprom).append(", \r\n");
            sb.append("currentEpochStorageOffset : ").append(currentEpochStorageOffset).append(", \r\n");
            sb.append("currentEpochNonMeasurementsEventsInStorage : ").append(currentEpochNonMeasurementsEvents).append(", \r\n");
            sb.append("totalNonMeasurementsEventsInStorage : ").append(totalNonMeasurementsEvents).append(", \r\n");
            sb.append("reserved_attainedMinimumCurrentEoch : ").append(reservedAttainedMinimumCurrentEpoch).append(", \r\n");
            sb.append("reserved_attainedMaximumCurrentEoch : ").append(reservedAttainedMaximumCurrentEpoch).append(", \r\n");
            sb.append("attainedMinimum : ").append(attainedMinimum).append(", \r\n");
            sb.append("attainedMaximum : ").append(attainedMaximum).append(", \r\n");
            sb.append("status : ").append(status).append(", \r\n");
            sb.append("validation : ").append(validation).append(", \r\n");
            sb.append("valid : ").append(valid).append(", \r\n");
            sb.append("intentionallyDisconnectBattery : ").append(intentionallyDisconnectBattery).append(" \r\n");
            sb.append('}');
            return sb.toString();
    }

}
