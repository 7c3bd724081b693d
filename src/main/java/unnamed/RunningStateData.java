/*
 * Plain holder of running-state values. toString prints each field, plus currentTime rendered as a
 * UTC date, in a brace-wrapped block with CRLF separators.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RunningStateData {
    public short count;
    public short remainingTimeToWakeUp;
    public int currentTime;
    public int lastMeasurementTime;
    public int attainedBreachesCurrentEpoch;
    public boolean bod;
    public boolean resetOccurred;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{classname : ").append("MSG_ID_RUNNING_STATE_DERIVED_T");
        sb.append(", \r\n");

        sb.append("count : ").append(this.count);
        sb.append(", \r\n");
        sb.append("remainingTimeToWakeUpCall : ").append(this.remainingTimeToWakeUp);
        sb.append(", \r\n");
        sb.append("currentTime : ").append(this.currentTime);
        sb.append(", \r\n");
        sb.append("currentDateTime : ").append('"')
                .append(new DateTime(this.currentTime * 1000L).toDateTime(DateTimeZone.UTC)).append('"');
        sb.append(", \r\n");
        sb.append("lastMeasurementTime : ").append(this.lastMeasurementTime);
        sb.append(", \r\n");
        sb.append("attainedBreachesCurrentEoch : ").append(this.attainedBreachesCurrentEpoch);
        sb.append(", \r\n");
        sb.append("bod : ").append(this.bod);
        sb.append(", \r\n");
        sb.append("resetOccured : ").append(
                this.resetOccurred).append(" \r\n");
        sb.append('}');
        return sb.toString();
    }
}
