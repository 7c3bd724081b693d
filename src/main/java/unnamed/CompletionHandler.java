/*
 * Hands the result of a finished task to a success callback on a given executor. onComplete
 * ignores failed tasks. For successful ones it checks the listener under the lock, then posts a
 * SuccessDispatch built from this handler and the task, outside the lock.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Implementation of a success listener.
 *
 * @param <TResult> The type of the result calculated by the task.
 */
public final class CompletionHandler<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();

    @GuardedBy("mLock")
    public SuccessCallback<? super TResult> listener;

    public CompletionHandler(Executor executor, SuccessCallback<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(ResultSource<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                // A null listener means there is nobody to notify, so nothing is posted.
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessDispatch(this, task));
        }
    }
}
