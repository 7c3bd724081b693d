package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Dispatches to the given {@link Executor} once the task has succeeded and a listener is set. */
public final class OnCompleteForwarder<TResult> implements CompletionListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();

  /**
   * The guard names mLock, but the code actually synchronizes on the field lock.
   */
  @GuardedBy("mLock")
  public TaskListener listener;

  public OnCompleteForwarder(Executor executor, TaskListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(ResultSource<TResult> task) {
    if (!task.isSuccessful()) {
      return;
    }

    // The listener is only checked under the lock; it may be cleared again before ListenerDispatch
    // runs.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new ListenerDispatch(this));
  }
}
