/*
 * Forwards failed results to a listener on an executor, so delivery never runs on the calling
 * thread. A result that succeeded or was canceled is dropped, and so is any result once the
 * listener field is null.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CompletionListenerWrapper<TResult> implements CompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public ResultCallback3 listener;

    public CompletionListenerWrapper(Executor executor, ResultCallback3 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(ResultSource<TResult> resultSource) {
        if (!resultSource.isSuccessful() && !resultSource.isCanceled()) {
            // The listener is only checked under the lock; the ResultDispatchRunnable gets this
            // wrapper and the source rather than the listener itself.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ResultDispatchRunnable(this, resultSource));
        }
    }
}
