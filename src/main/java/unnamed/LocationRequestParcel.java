/*
 * A parcelable request carrying a sequence number, an orientation request, and two optional remote
 * callbacks held as binder interfaces. The constructor turns each incoming IBinder into an
 * interface, and writeToParcel turns them back into binders. Both sides use the same field ids 1
 * to 4, so the creator can restore every value.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestParcel extends SafeParcelable {

    public static final Parcelable.Creator<LocationRequestParcel> CREATOR = new LocationRequestParcelCreator();

    public int sequenceNumber;

    public OrientationRequest request;

    public OrientationListener listener;

    public FusedLocationCallback callback;

    public LocationRequestParcel(int sequenceNumber, OrientationRequest request, IBinder listenerBinder, IBinder callbackBinder) {
        this.sequenceNumber = sequenceNumber;
        this.request = request;
        FusedLocationCallback resolvedCallback = null;
        OrientationListener resolvedListener;
        if (listenerBinder == null) {
            resolvedListener = null;
        } else {
            int stubCode = OrientationListenerStub.code;
            // queryLocalInterface returns the real object when the binder lives in this process.
            // Otherwise a proxy is made that forwards calls across processes.
            IInterface local = listenerBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            resolvedListener = local instanceof OrientationListener ? (OrientationListener) local : new OrientationListenerProxy(listenerBinder);
        }
        this.listener = resolvedListener;
        // Null binders leave the callback null; they are written back as null binders by
        // writeToParcel.
        if (callbackBinder != null) {
            IInterface local = callbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            resolvedCallback = local instanceof FusedLocationCallback ? (FusedLocationCallback) local : new FusedLocationCallbackProxy(callbackBinder);
        }
        this.callback = resolvedCallback;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header start is needed by finishObjectHeader to fill in the total length
        // once all fields are written.
        int headerStart = ParcelUtils.beginObjectHeader(parcel, 20293);
        int sequenceNumber = this.sequenceNumber;
        // Field 1 is written as a header declaring 4 bytes, followed by the int.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(sequenceNumber);
        ParcelUtils.writeParcelable(parcel, 2, this.request, flags, false);
        IInterface listener = this.listener;
        IBinder binder = listener == null ? null : listener.asBinder();
        ParcelUtils.writeIBinder(parcel, 3, binder, false);
        IInterface callback = this.callback;
        binder = null;
        if (callback != null) {
            binder = callback.asBinder();
        }

        ParcelUtils.writeIBinder(parcel, 4, binder, false);
        // Patches the object length into the header that was begun earlier; it must come after the
        // last field.
        ParcelUtils.finishObjectHeader(parcel, headerStart);
    }
}
