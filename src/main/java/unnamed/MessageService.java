package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for sending or replying to messages that carry a name, an int and an argument
 * object.
 */
public abstract interface MessageService
        extends IInterface {
    public abstract RemoteObject replyMessage(RemoteObject target, String name,
                                    int value, RemoteObject argument)
            throws RemoteException;

    public abstract RemoteObject sendMessage(RemoteObject target, String name,
                                   int value, RemoteObject argument)
            throws RemoteException;
}
