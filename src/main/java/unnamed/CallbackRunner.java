/*
 * Packages a listener and a PendingRequest as a Runnable, so running it calls the listener's
 * onResult with that request and a null second argument.
 */
package unnamed;

public final class CallbackRunner implements Runnable {
    public final ClientConnector.Listener callback;
    public final PendingRequest result;

    public CallbackRunner(ClientConnector.Listener listener, PendingRequest pendingRequest) {
        this.callback = listener;
        this.result = pendingRequest;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.result, null);
    }
}
