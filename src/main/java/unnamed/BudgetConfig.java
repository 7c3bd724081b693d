package unnamed;

/**
 * Battery budget counters (BBS_T) of the current protocol, converted from the older versions'
 * battery budget responses.
 */
public class BudgetConfig {
    public byte memoryResetCounter;
    public int defaultInterupts;
    public int wakupsTimer;
    public int wakupsNFC;
    public int wakupsWatchdog;
    public int measurementsIssued;
    public int measurementsStoredToEeprom;
    public int measurementsEepromToFlashMovements;

    @Override
    public String toString() {
        return "{classname : BBS_T, \r\nmemoryResetCounter : " + memoryResetCounter
                + ", \r\ndefaultInterupts : " + defaultInterupts + ", \r\nwakupsTimer : " + wakupsTimer
                + ", \r\nwakupsNFC : " + wakupsNFC + ", \r\nwakupsWatchdog : " + wakupsWatchdog
                + ", \r\nmeasurementsIssued : " + measurementsIssued
                + ", \r\nmeasurementsStoredToEeprom : " + measurementsStoredToEeprom
                + ", \r\nmeasurementsEepromToFlashMovements : " + measurementsEepromToFlashMovements + " \r\n}";
    }
}
