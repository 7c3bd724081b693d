/*
 * Adapts the ReadCallback failure report to a ResponseHandler3 by forwarding it unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class FailureRelay implements ReadCallback {

    public final ResponseHandler3 delegate;

    public FailureRelay(ResponseHandler3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void reportFailure(String requestId, int resultCode, Throwable reason, byte[] cause, Map<String,List<String>> requestConfig) {
        // All five arguments pass through in the same order, with no checks or conversion.
        delegate.handleFailure(requestId, resultCode, reason, cause, requestConfig);
    }
}
