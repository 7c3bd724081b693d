/*
 * Delivers a result to a completion handler's success listener if one is set when the task runs.
 */
package unnamed;

public final class SuccessDispatch implements Runnable {
    public final CompletionHandler taskHolder;
    public final ResultSource result;

    public SuccessDispatch(CompletionHandler taskHolder, ResultSource result) {
        this.taskHolder = taskHolder;
        this.result = result;
    }

    @Override
    public final void run() {
        // Reading and calling the listener under the handler's lock means a listener cleared under
        // that same lock is not called afterwards.
        synchronized (this.taskHolder.lock) {
            SuccessListener listener = this.taskHolder.listener;
            if (listener != null) {
                listener.onSuccess(this.result.getResult());
            }
        }
    }
}
