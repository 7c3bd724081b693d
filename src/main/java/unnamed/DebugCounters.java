/*
 * Holds device debug counters and a DeviceStatistics part, and toString prints them as
 * CRLF-separated "label : value" lines.
 */
package unnamed;

public class DebugCounters {
	public int memoryResetCounter;
	public int defaultInterrupts;
	public int wakeupsTimer;
	public int wakeupsNfc;
	public int wakeupsWatchdog;
	public int measurementsIssued;
	public int measurementsStoredToEeprom;
	public int measurementsEepromToFlashMovements;
	public int nrOfRfidAccess;
	public int nrOfRfidAccessI2CError;
	public int currentUsed;
	/**
	 * Created eagerly, so toString prints its contents rather than null unless it is reassigned.
	 */
	public DeviceStatistics optionsExtraWeights = new DeviceStatistics();

	@Override
	public String toString() {
		// The labels are literal strings, not taken from the field names, so renaming a field
		// leaves its printed label unchanged.
		return new StringBuilder().append('[')
			.append('{')
			.append("classname : ").append(DebugCounters.class.getSimpleName()).append(", \r\n")
			.append("memoryResetCounter : ").append(memoryResetCounter).append(", \r\n")
			.append("memoryResetCounterCurrent : ").append(memoryResetCounter >> 16).append(", \r\n")
			.append("memoryResetCounterAbsolute : ").append(memoryResetCounter & 65535).append(", \r\n")
			.append("defaultInterupts : ").append(defaultInterrupts).append(", \r\n")
			.append("wakupsTimer : ").append(wakeupsTimer).append(", \r\n")
			.append("wakupsNFC : ").append(wakeupsNfc).append(", \r\n")
			.append("wakupsWatchdog : ").append(wakeupsWatchdog).append(", \r\n")
			.append("measurementsIssued : ").append(measurementsIssued).append(", \r\n")
			.append("measurementsStoredToEeprom : ").append(measurementsStoredToEeprom).append(", \r\n")
			.append("measurementsEepromToFlashMovements : ").append(measurementsEepromToFlashMovements).append(", \r\n")
			.append("nrOfRfidAccess : ").append(nrOfRfidAccess).append(", \r\n")
			.append("nrOfRfidAccessI2CError : ").append(nrOfRfidAccessI2CError).append(", \r\n")
			.append("currentUsed : ").append(currentUsed).append(", \r\n")
			.append("optionsExtraWeights : ").append(optionsExtraWeights).append(" \r\n")
			.append('}')
			.toString();
	}
}
