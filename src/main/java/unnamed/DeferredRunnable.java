/*
 * Runnable that, when run, posts a DeferredCallback wrapping itself to the owner's host scheduler,
 * carrying the start and end times it was built with.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final CallbackCanceller owner;
    public long startTime;
    public long endTime;

    public DeferredRunnable(CallbackCanceller host, long start, long end) {
        owner = host;
        startTime = start;
        endTime = end;
    }

    @Override
    public final void run() {
        owner.host.getScheduler().post(new DeferredCallback(this));
    }
}
