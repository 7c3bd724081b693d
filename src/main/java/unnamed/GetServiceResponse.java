/*
 * Carries the reply to a service request, holding a version, a service id, flags and optional
 * scopes, and writes it as a parcel object field by field. The two-int constructor fixes version 1
 * and leaves scopes null. The four-argument constructor restores every field from the given
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceResponse extends SafeParcelable {
    public static final Parcelable.Creator<GetServiceResponse> CREATOR = new GetServiceResponseCreator();
    public final int version;
    public final int serviceId;
    public final int flags;
    @Deprecated
    public final Scope[] scopes;

    public GetServiceResponse(int i, int i2) {
        this.version = 1;
        this.serviceId = i;
        this.flags = i2;
        this.scopes = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        int i2 = this.version;
        // Each int field gets a header with its id and a 4-byte size, followed by the int itself,
        // using ids 1 to 3. Scopes follow under id 4.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(i2);
        int i3 = this.serviceId;
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        int i4 = this.flags;
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(i4);
        ParcelUtils.writeTypedArray(parcel, 4, this.scopes, i, false);
        ParcelUtils.finishObjectHeader(parcel, header);
    }

    public GetServiceResponse(int i, int i2, int i3, Scope[] scopeArr) {
        this.version = i;
        this.serviceId = i2;
        this.flags = i3;
        this.scopes = scopeArr;
    }
}
