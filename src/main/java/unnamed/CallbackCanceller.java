/*
 * Removes any pending DeferredRunnable from the host's handler. When the CLEAR_ON_CANCEL feature
 * is on, it also resets the stored callbackPending preference to false; checkOnWorkerThread
 * requires the call to come from the host's worker thread.
 */
package unnamed;

public final class CallbackCanceller {
   public final ServiceHost host;
   public DeferredRunnable pendingCallback;

   public CallbackCanceller(ServiceHost host) {
      this.host = host;
   }

   public final void cancelPendingCallback() {
      this.host.checkOnWorkerThread();
      if(this.pendingCallback != null) {
         this.host.handler.removeCallbacks(this.pendingCallback);
      }

      if(this.host.runtime.config.isEnabled(FeatureKey.CLEAR_ON_CANCEL)) {
         this.host.getPreferences().callbackPending.set(false);
      }

   }
}
