package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the callback of syncPacks. */
public class SyncPacksCallback extends ApiCallback<Object> {
    public SyncPacksCallback(SessionHolder owner, Callback callback) {
        super(owner, callback);
    }
}
