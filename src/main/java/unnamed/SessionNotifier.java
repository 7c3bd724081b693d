/*
 * Task that, when run, tells the asset module service that a session failed. It sends the session
 * id in a Bundle under "session_id", together with the holder's name and the shared options. The
 * reply goes to a SessionCallbackWrapper built from the holder and the second callback, while the
 * first callback goes to the base class.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionNotifier extends BaseSessionCallback {

  public final SessionHolder sessionHolder;

  public final int sessionId;
  public final Callback callback;

  public SessionNotifier(
      SessionHolder sessionHolder, final Callback callback, int sessionId, Callback callback1) {
    super(callback);
    this.sessionHolder = sessionHolder;
    this.sessionId = sessionId;
    this.callback = callback1;
  }

  @Override
  public final void execute() {
    try {
      SessionHolder sessionHolder = this.sessionHolder;
      AssetModuleService service = sessionHolder.connection.service;
      String str = sessionHolder.name;
      int i = this.sessionId;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", i);
      service.notifySessionFailed(
          str,
          bundle,
          SessionHolder.options(),
          new SessionCallbackWrapper<>(this.sessionHolder, this.callback, (int[]) null));
    } catch (RemoteException e) {
      // A RemoteException is logged and not rethrown, so execute returns normally.
      SessionHolder.LOGGER.error(e, "notifySessionFailed");
    }
  }
}
