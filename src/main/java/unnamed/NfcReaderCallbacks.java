package unnamed;

/**
 * Callbacks from the full-read task to the hosting activity (NfcActivity).
 */
public interface NfcReaderCallbacks {
    void onTaskStarted();

    void onProgressUpdate(ProgressUpdate progressUpdate);

    /**
     * The responder asks for this after a failed reconnect, but not once the dialog was cancelled.
     */
    void requestVibration();

    void requestOrientationUnlock();
}
