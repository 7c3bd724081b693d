/*
 * Relays a callback result to its BaseClientManager's handler through a weak reference, so the
 * callback never keeps the manager alive.
 */
package unnamed;

import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakResultCallback extends ResultCallback {
    public final WeakReference<BaseClientManager> ownerRef;

    public WeakResultCallback(BaseClientManager baseClientManager) {
        this.ownerRef = new WeakReference<>(baseClientManager);
    }

    @Override
    public final void onResult(CallbackResult callbackResult) {
        BaseClientManager baseClientManager = this.ownerRef.get();
        // If the manager has been collected, the result is dropped silently.
        if (baseClientManager != null) {
            ClientHandle clientHandle = baseClientManager.clientHandle;
            ResultMessage resultMessage = new ResultMessage(baseClientManager, baseClientManager, callbackResult);
            // Posting message code 1 with a ResultMessage moves handling onto the handler's thread
            // instead of running it on the caller's thread.
            Message obtainMessage = clientHandle.handler.obtainMessage(1, resultMessage);
            clientHandle.handler.sendMessage(obtainMessage);
        }
    }
}
