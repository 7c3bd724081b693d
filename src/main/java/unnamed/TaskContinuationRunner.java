/*
 * Runs a task continuation and chains what it returns into the continuation's own result. The
 * returned task is watched for success, failure and cancel, with the ContinuationTask itself as
 * listener. An exception thrown by then, or a null return, fails the result instead.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class TaskContinuationRunner implements Runnable {
    public final ContinuationTask state;
    public final ResultSource task;

    public TaskContinuationRunner(ContinuationTask continuationTask, ResultSource resultSource) {
        this.state = continuationTask;
        this.task = resultSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultSource task;
        try {
            task = (ResultSource) this.state.continuation.then(this.task);
        } catch (RuntimeExecutionException e2) {
            // RuntimeExecutionException wraps a failed earlier task; its cause is reported when it
            // is an Exception, otherwise the wrapper itself.
            if (e2.getCause() instanceof Exception) {
                this.state.result.setException((Exception) e2.getCause());
            } else {
                this.state.result.setException(e2);
            }
            return;
        } catch (Exception e3) {
            this.state.result.setException(e3);
            return;
        }
        // A null result would leave no task to watch, so it becomes a failure instead of leaving
        // the result unset.
        if (task == null) {
            ContinuationTask continuationTask = this.state;
            NullPointerException e = new NullPointerException("Continuation returned null");
            continuationTask.result.setException(e);
            return;
        }
        // All three listeners run on AppExecutors.defaultExecutor, and whichever fires completes
        // the chained result.
        Executor executor = AppExecutors.defaultExecutor;
        task.addOnSuccessListener(executor, this.state);
        task.addOnFailureListener(executor, this.state);
        task.addOnCanceledListener(executor, this.state);
    }
}
