/*
 * Task that ends a client session. It clears the client's connection result and then reports a
 * suspended connection to the client's callbacks with cause 1 and false.
 */
package unnamed;

public final class TerminateSessionTask extends BaseTask
{
    public final ApiClientCallbacks session;

    public TerminateSessionTask(ApiClientCallbacks apiClientCallbacks, ListenerConfig listenerConfig)
    {
        super(listenerConfig);
        this.session = apiClientCallbacks;
    }

    @Override
    public final void execute()
    {
        ApiClientCallbacks callbacks = this.session;
        callbacks.client.setConnectionResult(null);
        callbacks.client.callbacks.onConnectionSuspended(1, false);
    }
}
