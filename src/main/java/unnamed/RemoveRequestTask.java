/*
 * Task whose check removes its PendingRequest from the owner of the TimerBatchTask it was built
 * with.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

public final class RemoveRequestTask extends BaseTask {
    public final PendingRequest request;
    public final TimerBatchTask owner;

    public RemoveRequestTask(TimerBatchTask batchTask, ListenerConfig listenerConfig, PendingRequest pendingRequest) {
        super(listenerConfig);
        this.owner = batchTask;
        this.request = pendingRequest;
    }

    /**
     * Annotated to run while mLock is held.
     */
    @Override
    @GuardedBy("mLock")
    public final void check() {
        this.owner.owner.remove(request);
    }
}
