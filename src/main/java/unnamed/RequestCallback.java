package unnamed;

public interface RequestCallback extends Handle.Listener {
    /**
     * Receives a finished request, its ApiKey and whether storage was processed.
     */
    void onRequestResult(PendingRequest result, ApiKey<?> requestType, boolean didProcessStorage);
}
