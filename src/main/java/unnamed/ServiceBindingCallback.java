/*
 * Receives a service-binding result for one API key and feeds it into a ClientManager's connection
 * step. The manager is held weakly, so a callback that arrives after the manager has been
 * collected does nothing.
 */
package unnamed;

import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements ServiceClient.ServiceBindingListener {
    public final WeakReference<ClientManager> clientRef;
    public final ApiKey<?> apiKey;
    public final boolean isManaged;

    public ServiceBindingCallback(ClientManager client, ApiKey<?> apiKey, boolean isManaged) {
        this.clientRef = new WeakReference<>(client);
        this.apiKey = apiKey;
        this.isManaged = isManaged;
    }

    @Override
    public final void onReportServiceBinding(PendingRequest connectionResult) {
        ClientManager clientManager = this.clientRef.get();
        if (clientManager != null) {
            // Fails unless the callback runs on the client's looper thread.
            Checks.checkState(Looper.myLooper() == clientManager.host.apiClient.looper, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            clientManager.lock.lock();
            try {
                // Results are ignored unless the manager is still in step 0, so a late callback
                // after connection has moved on has no effect.
                if (clientManager.isInStep(0)) {
                    // Only failures are recorded; a success just lets the completion check below
                    // run.
                    if (!connectionResult.isSuccess()) {
                        clientManager.handleConnectionResult(connectionResult, apiKey, isManaged);
                    }
                    if (clientManager.isConnectionDone()) {
                        clientManager.finishConnecting();
                    }
                }
            } finally {
                clientManager.lock.unlock();
            }
        }
    }
}
