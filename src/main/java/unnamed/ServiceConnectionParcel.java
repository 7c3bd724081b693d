/*
 * Parcelable bundle of a version code, an IBinder, a PendingRequest listener and two boolean
 * flags, written as five numbered fields and read back through ServiceConnectionParcelCreator.
 * equals and getService work together: equality compares the listener and the AccountAccessor
 * built from each side's binder, not the raw binders, versionCode or the flags.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceConnectionParcel extends SafeParcelable {
    public final int versionCode;
    public IBinder binder;
    public PendingRequest listener;
    public boolean shouldReconnect;
    public boolean autoRetry;

    public ServiceConnectionParcel(int versionCode, IBinder binder, PendingRequest listener, boolean shouldReconnect, boolean autoRetry) {
        this.versionCode = versionCode;
        this.binder = binder;
        this.listener = listener;
        this.shouldReconnect = shouldReconnect;
        this.autoRetry = autoRetry;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceConnectionParcel)) {
            return false;
        }
        ServiceConnectionParcel other = (ServiceConnectionParcel) obj;
        // listener must be non-null on this side, or equals throws NullPointerException.
        return listener.equals(other.listener) && ParcelUtils.equal(getService(), other.getService());
    }

    public final AccountAccessor getService() {
        IBinder iBinder = this.binder;
        // With no binder there is nothing to wrap, so null is returned instead of calling
        // forBinder.
        if (iBinder == null) {
            return null;
        }
        return AccountAccessor.AccountAccessorStub.forBinder(iBinder);
    }

    public static final Parcelable.Creator<ServiceConnectionParcel> CREATOR = new ServiceConnectionParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int a = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelUtils.writeIBinder(parcel, 2, this.binder, false);
        ParcelUtils.writeParcelable(parcel, 3, this.listener, flags, false);
        ParcelUtils.writeHeader(parcel, 4, 4);
        // Booleans travel as ints, 1 for true and 0 for false, each after its own 4-byte field
        // header.
        parcel.writeInt(this.shouldReconnect ? 1 : 0);
        ParcelUtils.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.autoRetry ? 1 : 0);
        ParcelUtils.finishObjectHeader(parcel, a);
    }
}
