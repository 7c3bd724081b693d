/*
 * Holds a device status record decoded from seven little or big-endian ints, in whatever byte
 * order the caller set on the buffer. readFrom fills the fields in order, and toString renders
 * them as CRLF-separated key/value text. currentTime is also shown as a UTC date by reading it as
 * seconds since the Unix epoch.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RsdData {

	public int memoryResetCounter;
	public int remainingTimeToWakeUpCall;
	public int currentTime;
	public int lastMeasurementTime;
	public int attainedBreachesCurrentEpoch;
	public int bod;
	public int resetOccurred;

	/**
	 * Consumes exactly 28 bytes from the current position; fewer remaining throws
	 * BufferUnderflowException.
	 */
	public void readFrom(ByteBuffer readBuffer) {

		this.memoryResetCounter = readBuffer.getInt();
		this.remainingTimeToWakeUpCall = readBuffer.getInt();
		this.currentTime = readBuffer.getInt();
		this.lastMeasurementTime = readBuffer.getInt();
		this.attainedBreachesCurrentEpoch = readBuffer.getInt();
		this.bod = readBuffer.getInt();
		this.resetOccurred = readBuffer.getInt();
	}

	@Override
	public String toString() {
		StringBuilder rsdDataStringBuilder = new StringBuilder();
		rsdDataStringBuilder.append("{classname : RSD_T");
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("count : ");
		// memoryResetCounter is printed under the key "count".
		rsdDataStringBuilder.append(this.memoryResetCounter);
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("remainingTimeToWakeUpCall : ");
		rsdDataStringBuilder.append(HexFormatter.formatSeconds(this.remainingTimeToWakeUpCall));
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("currentTime : ");
		rsdDataStringBuilder.append(HexFormatter.formatSeconds(this.currentTime));
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("currentDateTime : ");
		rsdDataStringBuilder.append("\"");
		// The long cast comes before the multiply by 1000: currentTime 3,000,000 gives
		// 3,000,000,000 ms, which would overflow an int (max 2,147,483,647). A negative value
		// gives a date before 1970.
		rsdDataStringBuilder.append(new DateTime(((long) this.currentTime) * 1000).toDateTime(DateTimeZone.UTC));
		rsdDataStringBuilder.append("\"");
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("lastMeasurementTime : ");
		rsdDataStringBuilder.append(HexFormatter.formatSeconds(this.lastMeasurementTime));
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("attainedBreachesCurrentEoch : ");
		rsdDataStringBuilder.append(HexFormatter.formatBreaches(this.attainedBreachesCurrentEpoch));
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("bod : ");
		rsdDataStringBuilder.append(this.bod);
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append("resetOccured : ");
		rsdDataStringBuilder.append(this.resetOccurred);
		// A trailing comma is left before the closing brace.
		rsdDataStringBuilder.append(", \r\n");
		rsdDataStringBuilder.append('}');
		return rsdDataStringBuilder.toString();
	}
}
