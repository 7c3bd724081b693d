/*
 * Forwards each message to an NfcTagReadTask as a single progress update and never reports
 * cancellation.
 */
package unnamed;

import java.util.Objects;

public class ObserverDelegate implements MessageCallback {
    public final NfcTagReadTask target;

    public ObserverDelegate(NfcTagReadTask lock) {
        super();
        target = lock;
    }

    @Override
    public void onMessage(Object o) {
        ProgressUpdate dat;
        // Any message that is not a ProgressUpdate fails here with ClassCastException.
        dat = (ProgressUpdate) o;
        NfcTagReadTask.publishProgressCompat(target,
                new ProgressUpdate[]{dat});

    }

    @Override
    public boolean isCancelled() {
        Objects.requireNonNull(target);
        return false;
    }
}
