package unnamed;

/**
 * Responder a tag task calls when the reconnect to the tag failed ("aiming" feedback).
 */
public interface TaskConfig {
    /**
     * The responder in NfcVReaderTask skips this once the dialog was cancelled.
     */
    void doResponse();
}
