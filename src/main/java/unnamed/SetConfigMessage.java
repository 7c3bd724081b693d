/*
 * Plain mutable holder for the fields of a set-configuration message, with no checks on any value.
 * Its toString renders them as brace-wrapped name : value pairs, separated by a comma and a CRLF
 * line break. The printed order differs from the declaration order. Numbers print in signed
 * decimal, so a short holding -1 shows as -1, except for the one byte field, which prints in hex.
 */
package unnamed;

/**
 * Fields of the APP_MSG_CMD_SETCONFIG_T message.
 */
public class SetConfigMessage
{
    public int firstEpochStart;
    public short epochSleepTime;
    public int epochDuration;
    public int epochLoopsOffset;
    public int epochStartNextOffset;
    public int time;
    public short validMinimum;
    public short epochCalculateDriftedBuffer;
    public short maxSampleCountPerEpoch;
    public short maxSampleCount;
    public short validMaximum;
    public byte intentionOneOrMultiWay;
    public boolean epochKeepRtcRunningAfterLastEpoch;

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        // The first pair is a fixed class label, not one of the fields.
        sb.append("classname").append(" : ").append("APP_MSG_CMD_SETCONFIG_T");
        sb.append( ", \r\n");
        sb.append("time").append(" : ").append(time);
        sb.append( ", \r\n");
        sb.append("firstEpochStart").append(" : ").append(firstEpochStart);
        sb.append( ", \r\n");
        sb.append("epochSleepTime").append(" : ").append(epochSleepTime);
        sb.append( ", \r\n");
        sb.append("epochDuration").append(" : ").append(epochDuration);
        sb.append( ", \r\n");
        sb.append("maxSampleCountPerEpoch").append(" : ").append(maxSampleCountPerEpoch);
        sb.append( ", \r\n");
        sb.append("epochLoopsOffset").append(" : ").append(epochLoopsOffset);
        sb.append( ", \r\n");
        // Masking with 0xFF prints the byte unsigned, so -1 shows as ff, not ffffffff; values
        // below 16 get one digit, so 10 prints as a.
        sb.append("intentionOneOrMultiWay").append(" : ").append(Integer.toHexString(intentionOneOrMultiWay & 0xFF));
        sb.append( ", \r\n");
        sb.append("epochStartNextOffset").append(" : ").append(epochStartNextOffset);
        sb.append( ", \r\n");
        sb.append("epochKeepRtcRunningAfterLastEpoch").append(" : ").append(epochKeepRtcRunningAfterLastEpoch);
        sb.append( ", \r\n");
        sb.append("epochCalculateDriftedBuffer").append(" : ").append(epochCalculateDriftedBuffer);
        sb.append( ", \r\n");
        sb.append("validMinimum").append(" : ").append(validMinimum);
        sb.append( ", \r\n");
        sb.append("validMaximum").append(" : ").append(validMaximum);
        sb.append( ", \r\n");
        sb.append("maxSampleCount").append(" : ").append(maxSampleCount);
        // The last pair ends without a comma, so a CRLF and the closing brace follow directly.
        sb.append( " \r\n");
        sb.append('}');
        return sb.toString();
    }
}
