/*
 * Carries eight integer counters of a battery-budget record. readFrom fills them from a ByteBuffer
 * that the caller has already positioned at the record and set to the right byte order, and leaves
 * the buffer just past the record. toString renders the counters as a readable listing inside
 * braces.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BatteryBudgetMessage {

    public int memoryResetCounter;
    public int defaultInterupts;
    public int wakupsTimer;
    public int wakupsNFC;
    public int wakupsWatchdog;
    public int measurementsIssued;
    public int measurementsStoredToEeprom;
    public int measurementsEepromToFlashMovements;

    /** Reads the eight counters (32 bytes) in field order with the buffer's byte order. */
    public void readFrom(ByteBuffer buffer) {
        memoryResetCounter = buffer.getInt();
        defaultInterupts = buffer.getInt();
        wakupsTimer = buffer.getInt();
        wakupsNFC = buffer.getInt();
        wakupsWatchdog = buffer.getInt();
        measurementsIssued = buffer.getInt();
        measurementsStoredToEeprom = buffer.getInt();
        measurementsEepromToFlashMovements = buffer.getInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header names the MSG_ID_SET_BATTERY_BUDGET_T message type rather than this class.
        sb.append("{classname : MSG_ID_SET_BATTERY_BUDGET_T").append(", \r\n");
        sb.append("memoryResetCounter : ").append(memoryResetCounter).append(", \r\n");
        sb.append("defaultInterupts : ").append(defaultInterupts).append(", \r\n");
        sb.append("wakupsTimer : ").append(wakupsTimer).append(", \r\n");
        sb.append("wakupsNFC : ").append(wakupsNFC).append(", \r\n");
        sb.append("wakupsWatchdog : ").append(wakupsWatchdog).append(", \r\n");
        sb.append("measurementsIssued : ").append(measurementsIssued).append(", \r\n");
        sb.append("measurementsStoredToEeprom : ").append(measurementsStoredToEeprom).append(", \r\n");
        // The last entry ends with a space instead of a comma, so the closing brace follows on its
        // own line.
        sb.append("measurementsEepromToFlashMovements : ").append(measurementsEepromToFlashMovements).append(" \r\n");

        sb.append('}');
        return sb.toString();
    }
}
