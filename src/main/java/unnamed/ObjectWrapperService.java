/*
 * Binder interface with two remote calls, each of which may throw RemoteException: one returns an
 * IObjectWrapper and the other an int.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IPC Interface to IObjectWrapper
 */
public interface ObjectWrapperService extends IInterface {
    IObjectWrapper getWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}
