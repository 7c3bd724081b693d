/*
 * Session task that sends a pack map to the remote service for the held client, with a
 * SyncPacksCallback wrapping the holder and callback to receive the reply.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Map;

public final class SyncPacksTask extends BaseSessionCallback {
    public final Map packs;
    public final Callback callback;
    public final SessionHolder holder;

    @Override
    public final void execute() {
        try {
            SessionHolder holder = this.holder;
            holder.connection.remote.syncPacks(holder.clientName, SessionHolder.convertPacks(packs), new SyncPacksCallback(this.holder, callback));
        } catch (RemoteException e) {
            SessionHolder.logger.error(e, "syncPacks");
            callback.onFailure(new RuntimeException(e));
        }
    }

    public SyncPacksTask(SessionHolder holder, Callback outerCallback, Map packs, Callback callback) {
        super(outerCallback);

        this.holder = holder;
        this.packs = packs;
        this.callback = callback;
    }
}
