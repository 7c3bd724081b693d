/*
 * Plain mutable container for recording parameters, set directly through public int fields.
 * toString lists every field as a "name : value" line ending with ", \r\n", formatting most values
 * with HexFormatter.toHex or toBinary.
 */
package unnamed;

import java.util.Arrays;

public class RecordingSettings {

    public RecordingSettings() {
    }

    public int epochSleepTime;
    public int maxSampleCount;
    public int maxRecordingDuration;
    public int energySavingModeActivationTimeAfterFinished;
    public int validMinimum; //resolution 0.1
    public int validMaximum; //resolution 0.1
    public int fastPollingSchedule;
    public int calendarInfoAtTime;
    public int time;

    public int firstEpochStart;
    public int firstEpochStartRelative;
    /**
     * Two elements that start at zero.
     */
    public int[] free = new int[]{0, 0};

    @Override
    public String toString() {
        // The text opens with "[{classname : RecordingSettings" and closes with a single '}'.
        // maxSampleCount is printed in decimal, and the valid limits are divided by 10, so 215
        // prints as 21.5. free is wrapped in brackets twice, giving "[[0, 0]]".
        return new StringBuilder("[{classname : ")
                .append(RecordingSettings.class.getSimpleName())
                .append(", \r\n")
                .append("epochSleepTime : ")
                .append(HexFormatter.toHex(epochSleepTime))
                .append(", \r\n")
                .append("maxSampleCount : ")
                .append(maxSampleCount).append(", \r\n")
                .append("maxRecordingDuration : ")
                .append(HexFormatter.toHex(maxRecordingDuration)).append(", \r\n")
                .append("energySavingModeActivationTimeAfterFinished : ")
                .append(HexFormatter.toHex(energySavingModeActivationTimeAfterFinished)).append(", \r\n")
                .append("validMinimum : ")
                .append(validMinimum / 10d).append(", \r\n")
                .append("validMaximum : ")
                .append(validMaximum / 10d).append(", \r\n")
                .append("fastPollingSchedule : ")
                .append(HexFormatter.toBinary(fastPollingSchedule)).append(", \r\n")
                .append("calendarInfoAtTime : ")
                .append(HexFormatter.toBinary(calendarInfoAtTime)).append(", \r\n")
                .append("time : ")
                .append(HexFormatter.toHex(time)).append(", \r\n")
                .append("firstEpochStart : ")
                .append(HexFormatter.toHex(firstEpochStart)).append(", \r\n")
                .append("firstEpochStartRelative : ")
                .append(HexFormatter.toHex(firstEpochStartRelative)).append(", \r\n")
                .append("free : ")
                .append("[")
                .append(Arrays.toString(free))
                .append("]").append(", \r\n")
                .append('}')
                .toString();
    }
}
