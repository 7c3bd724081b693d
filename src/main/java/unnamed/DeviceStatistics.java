/*
 * Plain holder for seven int device counters, with toString rendering them as a brace-wrapped
 * block of name : value lines.
 */
package unnamed;

public class DeviceStatistics {
    public int version;
    public int maxUsed;
    public int memoryResetCounter;
    public int wakupsNFC;
    public int measurementsEepromToFlashMovements;
    public int coefPerMeasurement;
    public int coefPerLogInterval;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every entry, the last one included, ends with a comma and a CRLF line break before the
        // closing brace.
        sb.append("{")
          .append("classname : ").append(DeviceStatistics.class.getSimpleName()).append(", \r\n")
          .append("version : ").append(version).append(", \r\n")
          .append("maxUsed : ").append(maxUsed).append(", \r\n")
          .append("memoryResetCounter : ").append(memoryResetCounter).append(", \r\n")
          .append("wakupsNFC : ").append(wakupsNFC).append(", \r\n")
          .append("measurementsEepromToFlashMovements : ").append(measurementsEepromToFlashMovements).append(", \r\n")
          .append("coefPerMeasurement : ").append(coefPerMeasurement).append(", \r\n")
          .append("coefPerLogInterval : ").append(coefPerLogInterval).append(", \r\n")
          .append('}');
        return sb.toString();
    }
}
