package unnamed;

/**
 * Event stream configuration of the version-28 non-resettable status: offset time (first) and
 * limit per offset (second).
 */
public class EventConfig {
    /**
     * Version-28 form keeps the limit in a full word; the current form reads 16 bits.
     */
    public int first;
    public int second;

    @Override
    public String toString() {
        return "{classname : A_EVENT_STREAM_CONFIG_V28, offsetTime : " + first + ", limitPerOffset : " + second + "}";
    }
}
