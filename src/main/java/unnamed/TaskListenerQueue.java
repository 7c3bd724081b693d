/*
 * Queue of completion listeners that are each called once with a result. Listeners are added under
 * the lock, and one dispatchResult call at a time drains the queue. Each listener runs outside the
 * lock, and a listener added later is only called by a later dispatchResult.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerQueue<TResult> {
    @GuardedBy("mLock")
    public Queue<CompletionListener<TResult>> listeners;

    @GuardedBy("mLock")
    public boolean dispatching;
    public final Object lock = new Object();

    public TaskListenerQueue() {
    }

    public final void dispatchResult(ResultSource<TResult> result) {
        CompletionListener<TResult> listener;
        synchronized (lock) {
            // Returns at once if no listener was ever added or another thread is already
            // dispatching; that thread keeps polling, so it also picks up listeners added while it
            // runs.
            if (listeners == null || dispatching) {
                return;
            }

            dispatching = true;
        }

        while (true) {
            synchronized (lock) {
                // poll removes the listener, so each one is called at most once.
                listener = listeners.poll();
                if (listener == null) {
                    // The flag is cleared in the same locked block that finds the queue empty, so
                    // a later dispatchResult can start a new drain.
                    dispatching = false;
                    return;
                }
            }
            // Called outside the lock, so other threads can add listeners while a callback runs.
            listener.onComplete(result);
        }
    }

    public final void addListener(CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
        return;
    }
}
