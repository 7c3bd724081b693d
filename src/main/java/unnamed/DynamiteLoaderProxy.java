/*
 * Client-side binder proxy for IDynamiteLoaderV2. Both methods marshal the same four arguments in
 * the same order (wrapper, string, int, wrapper) and differ only in transaction code, 2 or 3. The
 * binder in each reply is turned back into an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy implements MessageService {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final ObjectWrapper sendMessage(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The write order must match the order the remote side reads for this transaction code.
        ParcelWriter.writeStrongInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, objectWrapper2);
        Parcel reply = transactAndReadException(2, data);
        ObjectWrapper result = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper replyMessage(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelWriter.writeStrongInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, objectWrapper2);
        // Same argument layout as sendMessage; only the transaction code 3 differs.
        Parcel reply = transactAndReadException(3, data);
        ObjectWrapper result = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
