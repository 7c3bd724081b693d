package unnamed;

import java.nio.ByteBuffer;

/**
 * Battery budget counters of the version-28 battery response (also named BudgetValues,
 * BbsSection): eight 32-bit words.
 */
public class BbsData {
    public int memoryResetCounter;
    public int defaultInterrupts;
    public int wakeupsTimer;
    public int wakeupsNfc;
    public int wakeupsWatchdog;
    public int measurementsIssued;
    public int measurementsStoredToEeprom;
    public int measurementsEepromToFlash;

    public void readFrom(ByteBuffer buffer) {
        memoryResetCounter = buffer.getInt();
        defaultInterrupts = buffer.getInt();
        wakeupsTimer = buffer.getInt();
        wakeupsNfc = buffer.getInt();
        wakeupsWatchdog = buffer.getInt();
        measurementsIssued = buffer.getInt();
        measurementsStoredToEeprom = buffer.getInt();
        measurementsEepromToFlash = buffer.getInt();
    }

    @Override
    public String toString() {
        return "{memoryResetCounter : " + memoryResetCounter + ", defaultInterrupts : " + defaultInterrupts
                + ", wakeupsTimer : " + wakeupsTimer + ", wakeupsNfc : " + wakeupsNfc
                + ", wakeupsWatchdog : " + wakeupsWatchdog + ", measurementsIssued : " + measurementsIssued
                + ", measurementsStoredToEeprom : " + measurementsStoredToEeprom
                + ", measurementsEepromToFlash : " + measurementsEepromToFlash + "}";
    }
}
