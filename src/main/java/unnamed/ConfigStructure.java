/*
 * Plain holder for the non-resettable configuration, split into sections. Only EventSection reads
 * itself from a buffer; the other sections are filled by callers. toString flattens every section
 * into one line.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Non-resettable configuration (GET_NON_RESET_CONFIG, id 104) in the order the tag sends it:
 * two words, flags byte, counters, event stream config, timing, limits.
 */
public class ConfigStructure {
    public int primaryValue;
    public int secondaryValue;
    /**
     * Sections are created eagerly because toString dereferences each one, so a fresh instance
     * prints without a null check.
     */
    public FlagsSection flags = new FlagsSection();
    public CounterSection counters = new CounterSection();
    public EventSection events = new EventSection();
    public TimingSection timing = new TimingSection();
    public LimitSection limits = new LimitSection();

    public static class FlagsSection {
        public boolean enabled;
    }

    public static class CounterSection {
        public short first;
        public short second;
        public byte third;
    }

    /** The event stream config (A_EVENT_STREAM_CONFIG_T): offset time word, limit per offset. */
    public static class EventSection extends EventStreamConfig {
        /**
         * Reads a 4-byte int and then a 2-byte short at the current position, advancing the buffer
         * by 6. The byte order is whatever the caller set on the buffer.
         */
        public void read(ByteBuffer buffer) {
            offsetTime = buffer.getInt();
            limitPerOffset = buffer.getShort();
        }
    }

    public static class TimingSection {
        public int timestamp;
        public short duration;
    }

    public static class LimitSection {
        public int min;
        public int max;
    }

    @Override
    public String toString() {
        return "{classname : NON_RESET_CONFIG_T, primaryValue : " + primaryValue + ", secondaryValue : " + secondaryValue
                + ", enabled : " + flags.enabled + ", counters : [" + counters.first + ", " + counters.second + ", "
                + counters.third + "], events : " + events + ", timing : [" + timing.timestamp + ", " + timing.duration
                + "], limits : [" + limits.min + ", " + limits.max + "]}";
    }
}
