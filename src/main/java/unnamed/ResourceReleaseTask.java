/*
 * Runnable that calls the owner's listener onComplete if one is set. The check and the call both
 * happen under owner.lock, so writers holding that lock cannot change the listener between them.
 */
package unnamed;

public final class ResourceReleaseTask implements Runnable {
    public final OnCompleteForwarder owner;

    public ResourceReleaseTask(OnCompleteForwarder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete();
            }
        }
    }
}
