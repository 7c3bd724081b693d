/*
 * Runs a StateUpdateCheck on the extras through manager.runner. Only when that returns true does
 * it post listener notification of the state to the main handler and start a session from the
 * session provider.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class AssetPackStateUpdate implements Runnable {
  public final CacheValue manager;
  public final Bundle extras;
  public final AssetPackState state;

  public AssetPackStateUpdate(CacheValue manager, Bundle extras, AssetPackState state) {
    this.manager = manager;
    this.extras = extras;
    this.state = state;
  }

  @Override
  public final void run() {
    CacheValue manager = this.manager;
    Bundle extras = this.extras;
    AssetPackState state = this.state;
    // A false result drops the update: listeners are not called and no session is started.
    if (!((Boolean)
            manager
                .runner
                .call(new StateUpdateCheck(manager.runner, extras)))
        .booleanValue()) {
      return;
    }
    manager.mainHandler.post(() -> manager.notifyListeners(state));
    manager.sessionProvider.get().start();
  }
}
