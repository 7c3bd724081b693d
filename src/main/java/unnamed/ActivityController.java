package unnamed;

/**
 * Holder of the callback NfcStatusChecker reports the NFC adapter state to.
 */
public final class ActivityController {
    /**
     * No instances; only the nested Callback is used.
     */
    private ActivityController() {
    }

    public interface Callback {
        void onNfcStatus(boolean enabled);
    }
}
