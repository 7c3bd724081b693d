package unnamed;

import org.joda.time.DateTime;

/**
 * The tag data the version-25 read-out (CreateReadoutTask) is built from: configuration, epoch,
 * counters, logging state and user data, and the reading time. CollectStep fills it from the
 * GETCONFIG reply (DeviceInfoResponse) held in the SetupContext.
 */
public class ReadoutMessage {
    /**
     * Every nested part is created eagerly, so CollectStep can assign fields without null checks;
     * only readingTime starts null.
     */
    public ResponseStructure responseStructure = new ResponseStructure();

    public static class ResponseStructure {
        public TagData tagData = new TagData();
        public DateTime readingTime;
    }

    public static class TagData {
        public Config config = new Config();
        public EpochInfo epochInfo = new EpochInfo();
        public Counters counters = new Counters();
        public LoggingState loggingState = new LoggingState();
        public UserData userData = new UserData();
    }

    /** Times in seconds since the epoch, limits in 0.1 C. */
    public static class Config {
        public int maxSampleCount;
        public int epochSleepTime;
        public int validMinimum;
        public int validMaximum;
        public int startTime;
        public int configTime;
    }

    public static class EpochInfo {
        public int epochCount;
    }

    public static class Counters {
        public int sampleCount;
        public int chipTime;
    }

    public static class LoggingState {
        public int firstStoredIndex;
        public int attainedMinimum;
        public int attainedMaximum;
        public int logTime;
    }

    /** Length byte, then the text. */
    public static class UserData {
        /**
         * Empty rather than null until filled, so readers can take its length safely.
         */
        public byte[] bytes = new byte[0];
    }
}
