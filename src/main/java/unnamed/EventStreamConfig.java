package unnamed;

public class EventStreamConfig {
    public int offsetTime;
    public short limitPerOffset;

    /**
     * Lists offsetTime, then limitPerOffset, under the tag A_EVENT_STREAM_CONFIG_T, with a CRLF
     * after each field.
     */
    @Override
    public String toString() {
        StringBuilder newBuilderWithTwo = StringBuilders.newBuilderWithTwo("{classname : A_EVENT_STREAM_CONFIG_T", ", \r\n", "offsetTime : ");
        StringBuilders.appendThree(newBuilderWithTwo, this.offsetTime, ", \r\n", "limitPerOffset : ");
        return StringBuilders.appendIntStringChar(newBuilderWithTwo, this.limitPerOffset, " \r\n", '}');
    }
}
