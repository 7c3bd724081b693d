/*
 * Runnable that delivers a response on the executor thread, or reports an IOException failure
 * instead if the wrapped call was canceled meanwhile.
 */
package unnamed;

import java.io.IOException;
import retrofit2.Response;

public class SuccessRunnable implements Runnable {
    public final Response response;
    public final CallbackDelegate delegate;

    public SuccessRunnable(final CallbackDelegate fromDelegate, final Response fromResponse) {
        delegate = fromDelegate;
        response = fromResponse;
    }

    @Override
    public void run() {
        // Cancellation is checked at delivery time, not when the response arrived.
        if (delegate.outer.delegate.isCanceled()) {
            delegate.callback.onFailure(delegate.outer, new IOException("Canceled"));
        } else {
            delegate.callback.onResponse(delegate.outer, response);
        }
    }
}
