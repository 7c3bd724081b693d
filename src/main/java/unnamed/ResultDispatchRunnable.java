/*
 * Runnable that hands a ResultSource's result to a CompletionListenerWrapper's current listener.
 */
package unnamed;

public final class ResultDispatchRunnable implements Runnable {
    public final CompletionListenerWrapper owner;
    public final ResultSource result;

    public ResultDispatchRunnable(CompletionListenerWrapper completionListenerWrapper, ResultSource resultSource) {
        this.owner = completionListenerWrapper;
        this.result = resultSource;
    }

    @Override
    public final void run() {
        // Checking and calling the listener under the wrapper's lock means a null listener skips
        // even fetching the result.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onResult(this.result.getResult());
            }
        }
    }
}
