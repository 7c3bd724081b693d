package unnamed;

/**
 * Receives a Job with its event payload and completion handle.
 */
public interface ResultCallback4 {
    void onResult(Job result, EventPayload events, TaskCompletion completion);
}
