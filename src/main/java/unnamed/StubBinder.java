/*
 * Binder base that acts as its own local interface. The constructor attaches it under the given
 * descriptor, and onTransact routes incoming calls to dispatchTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface
{
    public StubBinder(String interfaceDescriptor)
    {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean processed = false;

        // Codes above 0xFFFFFF, which is LAST_CALL_TRANSACTION, are system transactions and go to
        // Binder's own handler. User codes must instead carry this binder's descriptor, and
        // enforceInterface throws SecurityException on a mismatch.
        if (code > 0xFFFFFF) {
            processed = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        // Any system code the base handler did not take, and every user code, falls through to
        // dispatchTransact.
        if (processed) {
            return true;
        } else {
            return dispatchTransact(code, data, reply, flags);
        }
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
    {
        switch (code) {
            default:
                throw null;
        }
    }
}
