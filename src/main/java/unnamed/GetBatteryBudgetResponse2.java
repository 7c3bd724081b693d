/*
 * Holds a battery-budget counter record decoded from a device response. The caller sets up the
 * ByteBuffer and its byte order, then calls readFrom, which fills the ten int counters. toString
 * renders the counters as a CRLF-separated key/value text for display or logging.
 */
package unnamed;

import java.nio.ByteBuffer;

public class GetBatteryBudgetResponse2 {
	public GetBatteryBudgetResponse2() {
	}

	public int memoryResetCounter;
	public int defaultInterrupts;
	public int wakeupsTimer;
	public int wakeupsNfc;
	public int wakeupsWatchdog;
	public int measurementsIssued;
	public int measurementsStoredToEeprom;
	public int measurementsEepromToFlash;
	public int rfidAccessCount;
	public int rfidAccessI2cErrors;

	/**
	 * Consumes exactly 40 bytes, ten 4-byte ints in declaration order, starting at the buffer's
	 * current position. It throws BufferUnderflowException if fewer than 40 remain, and the byte
	 * order is whatever the caller set on the buffer.
	 */
	public void readFrom(ByteBuffer readBuffer) {

		memoryResetCounter = readBuffer.getInt();
		defaultInterrupts = readBuffer.getInt();
		wakeupsTimer = readBuffer.getInt();
		wakeupsNfc = readBuffer.getInt();
		wakeupsWatchdog = readBuffer.getInt();
		measurementsIssued = readBuffer.getInt();
		measurementsStoredToEeprom = readBuffer.getInt();
		measurementsEepromToFlash = readBuffer.getInt();
		rfidAccessCount = readBuffer.getInt();
		rfidAccessI2cErrors = readBuffer.getInt();
	}

	@Override
	public String toString() {
		// Several output keys differ from the field names; for example, measurementsEepromToFlash
		// is printed as measurementsEepromToFlashMovements and rfidAccessCount as nrOfRfidAccess.
		StringBuilder batteryResponseStringBuilder = new StringBuilder();
		batteryResponseStringBuilder.append("{classname : GET_BATTERY_BUDGET_T_v28_bh2");
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("memoryResetCounter : ");
		batteryResponseStringBuilder.append(this.memoryResetCounter);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("memoryResetCounterCurrent : ");
		// Splits the counter into its upper and lower 16-bit halves: 0x00030005 prints current 3
		// and absolute 5. Because >> is an arithmetic shift, a value with the top bit set gives a
		// negative current.
		batteryResponseStringBuilder.append(this.memoryResetCounter >> 16);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("memoryResetCounterAbsolute : ");
		batteryResponseStringBuilder.append(65535 & this.memoryResetCounter);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("defaultInterupts : ");
		batteryResponseStringBuilder.append(this.defaultInterrupts);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("wakupsTimer : ");
		batteryResponseStringBuilder.append(this.wakeupsTimer);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("wakupsNFC : ");
		batteryResponseStringBuilder.append(this.wakeupsNfc);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("wakupsWatchdog : ");
		batteryResponseStringBuilder.append(this.wakeupsWatchdog);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("measurementsIssued : ");
		batteryResponseStringBuilder.append(this.measurementsIssued);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("measurementsStoredToEeprom : ");
		batteryResponseStringBuilder.append(this.measurementsStoredToEeprom);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("measurementsEepromToFlashMovements : ");
		batteryResponseStringBuilder.append(this.measurementsEepromToFlash);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("nrOfRfidAccess : ");
		batteryResponseStringBuilder.append(this.rfidAccessCount);
		batteryResponseStringBuilder.append(", \r\n");
		batteryResponseStringBuilder.append("nrOfRfidAccessI2CError : ");
		batteryResponseStringBuilder.append(this.rfidAccessI2cErrors);
		// The last entry ends with no comma, so the text closes as "value \r\n}".
		batteryResponseStringBuilder.append(" \r\n");
		batteryResponseStringBuilder.append('}');
		return batteryResponseStringBuilder.toString();
	}
}
