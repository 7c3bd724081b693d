/*
 * Applies connection events to a shared ConnectionManager while holding its lock, storing results
 * and connection hints there and letting ConnectionManager.checkResults evaluate them.
 */
package unnamed;

import android.os.Bundle;

public final class ClientConnectionCallbacks implements
        ConnectionStateCallbacks {
    public final ConnectionManager owner;

    public ClientConnectionCallbacks(ConnectionManager e, Builder builder) {
        super();
        owner = e;
    }

    @Override
    public final void handleConnectionSuspended(int i, boolean flag) {
        owner.lock.lock();

        try {
            boolean b;
            b = owner.connectionSuspended;

            // When not yet suspended and the other result succeeded, the suspension is reported
            // through callbacks and the flag is set, and the stored results are kept.
            if (!b) {
                PendingRequest pend = owner.otherResult;
                if (pend != null && pend.isSuccess()) {
                    owner.connectionSuspended = true;
                    owner.callbacks.onConnectionSuspended(i);
                    return;
                }
            }

            // Otherwise the flag is cleared, the listener is notified and both results are
            // dropped.
            owner.connectionSuspended = false;

            owner.listener.handleConnectionSuspended(i, flag);
            owner.otherResult = null;
            owner.result = null;

        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public final void handleResult(PendingRequest result) {
        owner.lock.lock();

        try {
            // Each result is stored before checkResults runs, so the check sees it.
            owner.result = result;
            ConnectionManager.checkResults(owner);
        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public final void handleConnected(Bundle bundle) {
        owner.lock.lock();

        try {
            Bundle bundle1;
            bundle1 = owner.connectionHint;
            // The first hint is kept as given; later non-null hints are merged into that same
            // bundle, overwriting equal keys.
            if (bundle1 == null) {
                owner.connectionHint = bundle;
            } else if (bundle != null) {
                owner.connectionHint.putAll(bundle);
            }

            owner.result = PendingRequest.SUCCESS;
            ConnectionManager.checkResults(owner);

        } finally {
            owner.lock.unlock();
        }
    }
}
