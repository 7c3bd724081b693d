/*
 * asBinder gives remote; the calls do nothing, where a real binder proxy transacts them.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the binder proxy of IAssetModuleService. */
public class AssetModuleServiceProxy implements AssetModuleService {
    private final IBinder remote;

    public AssetModuleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, ApiCallback<?> callback) {
    }

    @Override
    public void notifySessionFailed(String packageName, Bundle session, Bundle options, ApiCallback<?> callback) {
    }

    @Override
    public void syncPacks(String packageName, Bundle packs, ApiCallback<?> callback) {
    }
}
