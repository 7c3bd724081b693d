package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote pack service; every call can fail with RemoteException across process boundaries.
 */
public interface AssetPackService extends IInterface {
    int checkPack(RemoteObjectHandle handle, String str, boolean bool) throws RemoteException;

    RemoteObjectHandle commitBundle(RemoteObjectHandle handle, String str, int i) throws RemoteException;

    int getVersion() throws RemoteException;

    int validatePack(RemoteObjectHandle handle, String str, boolean bool) throws RemoteException;

    RemoteObjectHandle verifyCacheEntry(RemoteObjectHandle handle, String str, int i) throws RemoteException;
}
