package unnamed;

/**
 * Receives the pending request whose connection attempt failed.
 */
public interface ConnectionFailedListener {

    void onConnectionFailed(PendingRequest pendingRequest);
}
