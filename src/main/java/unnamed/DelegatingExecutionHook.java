/*
 * ExecutionHook holding the PendingResultsManager passed to its constructor in source.
 */
package unnamed;

public final class DelegatingExecutionHook implements ExecutionHook {
    public final PendingResultsManager source;

    public DelegatingExecutionHook(PendingResultsManager pendingResultsManager) {
        source = pendingResultsManager;
    }
}
