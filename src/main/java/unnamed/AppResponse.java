/*
 * Parcelable result that carries a Bundle of extras, an array of Feature objects and an int
 * status, written in the SafeParcelWriter field-header format.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.Feature;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppResponse extends AbstractSafeParcelable {
    /**
     * Creator Android uses to rebuild instances from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<AppResponse> CREATOR = new ApCreator();
    public Bundle extras;
    public Feature[] results;
    public int status;

    public AppResponse() {
    }

    public AppResponse(Bundle bundle, Feature[] parcelItemArr, int i) {
        this.extras = bundle;
        this.results = parcelItemArr;
        this.status = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is needed by finishObjectHeader to fill in the object's
        // total length, so every field must be written between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        // The parcel flags are passed on to each Feature; false means a null array is left out
        // rather than written as a null marker.
        SafeParcelWriter.writeTypedArray(parcel, 2, this.results, i, false);
        int i2 = this.status;
        SafeParcelWriter.writeInt(parcel, 3, i2);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
