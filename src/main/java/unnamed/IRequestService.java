/*
 * Binder interface whose single call sends a wrapped request with a sign-in button configuration
 * and returns a wrapped result.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.SignInButtonConfig;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRequestService extends IInterface {
    IObjectWrapper sendRequest(IObjectWrapper request, SignInButtonConfig callback) throws RemoteException;
}
