/*
 * Holds a stream's offsetTime and limitPerOffset; toString renders them as a braced key/value dump
 * with CRLF separators, headed by a fixed class label.
 */
package unnamed;

public class EventStreamConfig {
    public int offsetTime;
    public short limitPerOffset;

    @Override
    public String toString() {
        StringBuilder newBuilderWithTwo = StringBuilderUtils.newBuilderWithTwo("{classname : A_EVENT_STREAM_CONFIG_T", ", \r\n", "offsetTime : ");
        StringBuilderUtils.appendThree(newBuilderWithTwo, this.offsetTime, ", \r\n", "limitPerOffset : ");
        return StringBuilderUtils.appendIntStringChar(newBuilderWithTwo, this.limitPerOffset, " \r\n", '}');
    }
}
