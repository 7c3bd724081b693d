/*
 * Client-side binder proxy that sends a certificate check across a process boundary and returns
 * the remote boolean answer.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesProxy extends RemoteProxy
        implements CertificatesApi {
    public GoogleCertificatesProxy(IBinder paramIBinder) {
        super(paramIBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean checkCertificate(CertificateParams params, ObjectWrapper wrapper)
            throws RemoteException {
        Parcel localParcel = obtainData();
        int flags = ParcelWriter.flags;
        // The leading 1 marks the parcelable as present before its fields are written.
        localParcel.writeInt(1);
        params.writeToParcel(localParcel, 0);
        ParcelWriter.writeInterface(localParcel, wrapper);
        Parcel localParcel2 = transactWithReply(5, localParcel);
        // Any nonzero reply int means true; the reply parcel is recycled after it is read.
        boolean bool = localParcel2.readInt() != 0;
        localParcel2.recycle();
        return bool;
    }
}
