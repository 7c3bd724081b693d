/*
 * Holds a logger's measurement configuration as eleven ints: nine named words plus two reserved
 * ones. readFrom fills them from a ByteBuffer. toString prints them with several in hex and the
 * valid limits scaled by one tenth.
 */
package unnamed;

import java.util.Arrays;

public class MeasurementConfig {

    public int firstEpochStart;
    public int epochSleepTime;
    public int maxRecordingDuration;
    public int energySavingModeActivationTimeAfterFinished;
    public int maxSampleCount;
    public int validMinimum;
    public int validMaximum;
    public int time;
    public int firstEpochStartRelative;
    /**
     * readFrom overwrites both entries of this same array rather than replacing it.
     */
    public int[] reserved = {0, 0};

    /** BC_T as sent by the logger: the words in field order, little endian. */
    public void readFrom(java.nio.ByteBuffer buffer) {
        // Reads 44 bytes from the buffer's current position in the buffer's own byte order, which
        // the caller must set; fewer than 44 remaining bytes raise BufferUnderflowException.
        firstEpochStart = buffer.getInt();
        epochSleepTime = buffer.getInt();
        maxRecordingDuration = buffer.getInt();
        energySavingModeActivationTimeAfterFinished = buffer.getInt();
        maxSampleCount = buffer.getInt();
        validMinimum = buffer.getInt();
        validMaximum = buffer.getInt();
        time = buffer.getInt();
        firstEpochStartRelative = buffer.getInt();
        reserved[0] = buffer.getInt();
        reserved[1] = buffer.getInt();
    }

    @Override
    public String toString() {
        // Fields print in a different order from the one readFrom reads.
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("classname : BC_T").append(", \r\n");
        sb.append("epochSleepTime : ").append(HexFormatter.intToHex(epochSleepTime)).append(", \r\n");
        sb.append("maxSampleCount : ").append(maxSampleCount).append(", \r\n");
        sb.append("maxRecordingDuration : ").append(HexFormatter.intToHex(maxRecordingDuration)).append(", \r\n");
        sb.append("energySavingModeActivationTimeAfterFinished : ").append(HexFormatter.intToHex(energySavingModeActivationTimeAfterFinished)).append(", \r\n");
        // Limits are stored in tenths, so validMinimum 255 prints as 25.5.
        sb.append("validMinimum : ").append((double) validMinimum / 10).append(", \r\n");
        sb.append("validMaximum : ").append((double) validMaximum / 10).append(", \r\n");
        sb.append("time : ").append(HexFormatter.intToHex(time)).append(", \r\n");
        sb.append("firstEpochStart : ").append(HexFormatter.intToHex(firstEpochStart)).append(", \r\n");
        sb.append("firstEpochStartRelative : ").append(HexFormatter.intToHex(firstEpochStartRelative)).append(", \r\n");

        sb.append("free : ").append("[").append(Arrays.toString(reserved)).append("]").append(", \r\n");
        sb.append('}');
        return sb.toString();


    }
}
