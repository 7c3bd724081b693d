/*
 * Task built from listener config whose failure hook reports a PendingRequest with code 16 and no
 * payload to the failure listener.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

public final class FailureNotifier extends BaseTask {
  public final ServiceClient.FailureListener callback;

  public FailureNotifier(ListenerConfig args, ServiceClient.FailureListener callback) {
    super(args);
    this.callback = callback;
  }

  @Override
  @GuardedBy("mLock")
  public final void notifyFailure() {
    callback.onFailure(new PendingRequest(16, null));
  }
}
