/*
 * Client-side proxy for the ISignInService binder interface. Each method fills a parcel obtained
 * from obtainParcel with its arguments and sends it under a fixed transaction code through the
 * base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy
        extends BaseBinderProxy
        implements IRemoteCallback {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void onReply(CallbackBinder remoteCallback, int successCodeOrErrorCode, boolean axolotl) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeBinder(parcel, remoteCallback);
        parcel.writeInt(successCodeOrErrorCode);
        parcel.writeInt(axolotl ? 1 : 0);
        sendTransaction(9, parcel);
    }

    @Override
    public final void onStatus(int code) throws RemoteException {
        // Only the status code is written, sent as transaction 7.
        Parcel parcel = obtainParcel();
        parcel.writeInt(code);
        sendTransaction(7, parcel);
    }

    @Override
    public final void onRequest(ResultData resultData, ResponseCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // marks the following parcelable as present
        parcel.writeInt(1);
        resultData.writeToParcel(parcel, 0);
        ParcelHelper.writeBinder(parcel, callback);
        // Transaction codes 7, 9 and 12 must match the service side's numbering, or calls reach
        // the wrong handler.
        sendTransaction(12, parcel);

    }
}
