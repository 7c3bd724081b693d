/*
 * Binder interface with two calls of identical shape. Each takes a wrapped target, a name, an int
 * and a wrapped argument, returns a wrapped object, and may throw RemoteException.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface MessageService
        extends IInterface {
    public abstract IObjectWrapper replyMessage(IObjectWrapper target, String name,
                                    int value, IObjectWrapper argument)
            throws RemoteException;

    public abstract IObjectWrapper sendMessage(IObjectWrapper target, String name,
                                   int value, IObjectWrapper argument)
            throws RemoteException;
}
