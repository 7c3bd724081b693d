package unnamed;

import android.nfc.tech.NfcA;

/**
 * Combines the base view with three listener roles and adds nothing of its own.
 * The base view is the NfcA session (Session2, which is the Listener and ContainerHolder); the step-iterator role
 * (Listener2) is the one of the session's reader (relay).
 */
public class CombinedSessionView extends Session2 implements Listener, Listener2<SetupType> {

    public CombinedSessionView(NfcA nfcA) {
        super(nfcA);
    }

    @Override
    public boolean hasNext() {
        return relay != null && relay.hasNext();
    }

    @Override
    public Validator<SetupType> next() {
        return relay.next();
    }

    @Override
    public int remaining() {
        return relay == null ? 0 : relay.remaining();
    }
}
