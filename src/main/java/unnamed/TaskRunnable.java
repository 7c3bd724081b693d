package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

/**
 * Runs a stored continuation against a source task and settles the holder's result task. The
 * result task is marked canceled if the source was, gets the continuation's return value on
 * success, or gets an exception otherwise.
 */
public final class TaskRunnable implements Runnable {
  public final ContinuationHolder holder;

  public final ResultSource task;

  public TaskRunnable(ContinuationHolder holder, ResultSource task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    // A canceled source never reaches the continuation.
    if (task.isCanceled()) {
      holder.resultTask.setCanceled();
      return;
    }
    Object result;
    try {
      result = holder.continuation.apply(task);
    } catch (RuntimeExecutionException e) {
      // The wrapper is unwrapped so the underlying exception reaches the result task; a cause that
      // is not an Exception, including null, leaves the wrapper itself.
      if (e.getCause() instanceof Exception) {
        holder.resultTask.setException((Exception) e.getCause());
      } else {
        holder.resultTask.setException(e);
      }
      return;
    } catch (Exception e) {
      holder.resultTask.setException(e);
      return;
    } 
    // Reached only when apply returned normally; a null result is passed on as is.
    holder.resultTask.setResult(result);
  }
}
