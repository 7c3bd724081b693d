/*
 * Serves as the connection listener for a ClientHandle while it is connected: begin, connect,
 * onConnected and onConnectionFailed are empty, and only suspension, execution and disconnection
 * do any work. execute is the main path. It records the pending result in the client's
 * PendingResultsManager and attaches that manager's hook. It then either fails the result with
 * status 17 or runs it on the client registered for its key. A DeadObjectException during the run
 * becomes a TerminateSessionTask posted to the handle's handler. Suspension and disconnect both
 * clear the handle's connection result through setConnectionResult(null).
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class ApiClientCallbacks implements ListenerConfig {
    public final ClientHandle clientHandle;

    public ApiClientCallbacks(ClientHandle clientHandle) {
        this.clientHandle = clientHandle;
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // The stored connection result is reset first, and then the suspension cause i is
        // forwarded to the handle's callbacks with false as the second argument.
        this.clientHandle.setConnectionResult(null);
        this.clientHandle.callbacks.onConnectionSuspended(i, false);
    }

    @Override
    public final <A extends ApiKey.ClientOptions, T extends PendingApiResult<? extends ApiType, A>> T execute(T t) {
        try {
            // The result is registered and given the hook before it runs, so it stays tracked even
            // when running it throws.
            PendingResultsManager pendingResultsManager = this.clientHandle.apiClient.pendingResultsManager;
            pendingResultsManager.pendingResults.add(t);
            ExecutionHook executionHook = pendingResultsManager.hook;
            t.hookReference.set(executionHook);
            ApiClientImpl apiClient = this.clientHandle.apiClient;
            ApiKey.ClientKey clientKey = t.clientKey;
            ApiKey.Client client = apiClient.clients.get(clientKey);
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            // A disconnected client whose key already has a recorded connection result fails the
            // call with status 17 instead of running it. A disconnected client with no recorded
            // result still reaches runTask.
            if (!client.isConnected() && this.clientHandle.connectionResults.containsKey(t.clientKey)) {
                t.setFailedResult(new Status(17));
            } else {
                if (client instanceof LegacyClientAdapter) {
                    throw new NoSuchMethodError();
                }
                t.runTask(client);
            }
        } catch (DeadObjectException unused) {
            ClientHandle clientHandle = this.clientHandle;
            // The dead remote is not rethrown: message 1 carrying the terminate task goes to the
            // handle's handler, and t is still returned below.
            TerminateSessionTask terminateSessionTask = new TerminateSessionTask(this, this);
            Message obtainMessage = clientHandle.handler.obtainMessage(1, terminateSessionTask);
            clientHandle.handler.sendMessage(obtainMessage);
        }
        return t;
    }

    @Override
    public final void onConnectionFailed(PendingRequest pendingRequest, ApiKey<?> apiKey, boolean z) {
    }

    @Override
    public final boolean disconnect() {
        Objects.requireNonNull(this.clientHandle.apiClient);
        this.clientHandle.setConnectionResult(null);
        return true;
    }
}
