/*
 * Folds the outcomes of totalTasks tasks into one TaskImpl<Void>. Each success, failure or
 * cancellation callback bumps its counter under lock and calls checkCompletion. checkCompletion
 * settles the TaskImpl once the three counts add up to totalTasks. Because the counts only grow,
 * the sum equals totalTasks at most once. With totalTasks of zero, the TaskImpl is never settled
 * here.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionCounter implements Disposable, ResultCallback3, OnSuccessListener {
    @GuardedBy("mLock")
    public int successCount;
    @GuardedBy("mLock")
    public int failureCount;
    @GuardedBy("mLock")
    public int cancelledCount;
    @GuardedBy("mLock")
    public Exception firstException;
    @GuardedBy("mLock")
    public boolean cancelled;
    public final Object lock = new Object();
    public final int totalTasks;
    public final TaskImpl<Void> callback;

    public TaskCompletionCounter(int i, TaskImpl<Void> taskImpl) {
        this.totalTasks = i;
        this.callback = taskImpl;
    }

    @GuardedBy("mLock")
    public final void checkCompletion() {
        // Failure outranks cancellation, which outranks success. Example: with 3 tasks where one
        // fails and two succeed, the message reads "1 out of 3 underlying tasks failed".
        if (this.successCount + this.failureCount + this.cancelledCount == this.totalTasks) {
            if (this.firstException != null) {
                TaskImpl<Void> taskImpl = this.callback;
                int i = this.failureCount;
                int i2 = this.totalTasks;
                StringBuilder sb = new StringBuilder(54);
                sb.append(i);
                sb.append(" out of ");
                sb.append(i2);
                sb.append(" underlying tasks failed");
                taskImpl.setException(new ExecutionException(sb.toString(), this.firstException));
            } else if (this.cancelled) {
                this.callback.setCanceled();
            } else {
                this.callback.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelledCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onError(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Each failure replaces the stored exception, so the cause attached at completion is
            // the last one reported.
            this.firstException = exc;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
