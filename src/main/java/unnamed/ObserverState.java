package unnamed;

/**
 * State of an ObserverHost: the message it is handling now.
 */
public class ObserverState {
    public Object current;

    /** Takes a message as the current one; false for null. */
    public boolean accepts(Object message) {
        // Stored even when null, so a null message clears the current one.
        current = message;
        return message != null;
    }
}
