/*
 * Base for tasks whose doWork runs while holding the owner's lock. An interrupted thread skips the
 * work. A RuntimeException from the work is not rethrown but sent as message 2 to the owner's
 * handle handler, and the lock is always released.
 */
package unnamed;

import android.os.Message;

public abstract class LockedRunnable implements Runnable {
    public final ClientManager owner;

    public LockedRunnable(ClientManager owner, NotificationCancelTask notificationCancelTask) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lock.lock();
        try {
            // Thread.interrupted also clears the flag; returning here still releases the lock in
            // finally.
            if (Thread.interrupted()) {
                return;
            }
            doWork();
        } catch (RuntimeException e){
            ClientHandle handle = owner.handle;
            // Only RuntimeExceptions are caught; Errors and other throwables still propagate after
            // the unlock.
            final Message msg = handle.handler.obtainMessage(2, e);
            handle.handler.sendMessage(msg);
        } finally {
            owner.lock.unlock();
        }
    }

    /**
     * Work to be done while the lock is held.
     */
    public abstract void doWork();
}
