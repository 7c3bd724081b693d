package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IPC Interface to ObjectWrapper
 */
public interface ObjectWrapperService extends IInterface {
    /**
     * Both calls cross a process boundary and can throw RemoteException.
     */
    ObjectWrapper getWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}
