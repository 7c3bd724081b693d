/*
 * Runnable that delivers a failure to the wrapped callback, passing the outer executor call, not
 * the raw call, as the call argument.
 */
package unnamed;

public class FailureRunnable implements Runnable {
    public final CallbackDelegate delegate;
    public final Throwable throwable;

    public FailureRunnable(final CallbackDelegate fromDelegate, final Throwable fromThrowable) {
        delegate = fromDelegate;
        throwable = fromThrowable;
    }

    @Override
    public void run() {
        delegate.callback.onFailure(delegate.outer, throwable);
    }
}
