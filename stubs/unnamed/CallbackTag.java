package unnamed;

/** Stand-in for Play Core's internal logger (not served): a tag and printf-style messages. */
public class CallbackTag {
    public CallbackTag(String tag) {
    }

    public int log(int priority, String format, Object... args) {
        return 0;
    }

    public int error(Throwable t, String format, Object... args) {
        return 0;
    }
}
