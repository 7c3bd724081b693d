/*
 * Binder interface that dispatches a service request together with a callback for its reply.
 */
package unnamed;

import android.os.IInterface;

public abstract interface RequestCallbackService
        extends IInterface {
    public abstract void dispatchRequest(ServiceRequest request, ServiceCallback callback);
}
