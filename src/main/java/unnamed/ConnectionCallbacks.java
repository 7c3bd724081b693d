/*
 * Relays client connection events to a ClientManager. A successful connection passes the client's
 * operation callback a WeakResultCallback wrapping the client. A failed one is either retried or
 * reported, decided under the client's lock, and a suspension is ignored.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ConnectionCallbacks implements Handle.ConnectionListener, Handle.ConnectionFailedListener {
   public final ClientManager client;

   public ConnectionCallbacks(ClientManager client, NotificationCancelTask cancelTask) {
      this.client = client;
   }

   @Override
   public final void onConnectionSuspended(int cause) {
   }

   @Override
   public final void onConnected(Bundle connectionHint) {
      Objects.requireNonNull(this.client.settings, "null reference");
      OperationCallback operationCallback = this.client.operationCallback;
      Objects.requireNonNull(operationCallback, "null reference");
      operationCallback.onError(new WeakResultCallback(this.client));
   }

   @Override
   public final void onConnectionFailed(PendingRequest result) {
      this.client.lock.lock();
      try {
         // Retries only when autoRetry is set and the failure has no resolution; any failure that
         // has one goes to handleFailure. Holding the lock keeps resetState and retryConnection
         // together as one step for other users of the same lock.
         if(this.client.autoRetry && !result.hasResolution()) {
            this.client.resetState();
            this.client.retryConnection();
         } else {
            this.client.handleFailure(result);
         }
      } finally {
         this.client.lock.unlock();
      }

   }
}
