/*
 * Runnable that replays one task through its TaskHost. run first applies the task, then calls the
 * static dispatch with the stored count, timestamp and force flag, passing false as the fifth
 * argument.
 */
package unnamed;

public final class DeferredSendTask implements Runnable {

    public final TaskHost owner;
    public final TaskData task;
    public final int count;
    public final long timestamp;
    public final boolean force;
    public DeferredSendTask(TaskHost host, TaskData task, int count, long time, boolean force) {
        owner = host;
        this.task = task;
        this.count = count;
        timestamp = time;
        this.force = force;
    }

    @Override
    public final void run() {
        owner.apply(task);
        TaskHost.dispatch(owner, task, count, timestamp, false, force);
    }
}
