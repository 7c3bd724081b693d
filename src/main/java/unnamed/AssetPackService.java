/*
 * Binder interface for a remote asset pack service: every method may throw RemoteException, and
 * handles travel as IObjectWrapper values together with a pack name and an int or boolean
 * argument.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AssetPackService extends IInterface {
    int checkPack(IObjectWrapper handle, String str, boolean bool) throws RemoteException;

    IObjectWrapper commitBundle(IObjectWrapper handle, String str, int i) throws RemoteException;

    int getVersion() throws RemoteException;

    int validatePack(IObjectWrapper handle, String str, boolean bool) throws RemoteException;

    IObjectWrapper verifyCacheEntry(IObjectWrapper handle, String str, int i) throws RemoteException;
}
