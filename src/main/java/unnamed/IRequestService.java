package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRequestService extends IInterface {
    /**
     * Binder call; failures in the remote process surface as RemoteException.
     */
    ObjectWrapper sendRequest(ObjectWrapper request, GetServiceResponse callback) throws RemoteException;
}
