package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the remote IAssetModuleService. */
public interface AssetModuleService extends IInterface {
    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, ApiCallback<?> callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle session, Bundle options, ApiCallback<?> callback) throws RemoteException;

    void syncPacks(String packageName, Bundle packs, ApiCallback<?> callback) throws RemoteException;
}
