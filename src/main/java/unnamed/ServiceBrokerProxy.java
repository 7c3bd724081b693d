/*
 * Client proxy for IGmsServiceBroker. It sends a callback binder and a GetServiceRequest over
 * transaction 46, then rethrows any exception reported in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBrokerProxy implements ServiceBroker {
    public final IBinder binder;

    public ServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void dispatchRequest(ServiceCallbacks callback, GetServiceRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            data.writeStrongBinder((BinderStub) callback);
            // The 1 tells the reader that a non-null parcelable follows, before the request writes
            // its own fields.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            this.binder.transact(46, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
