package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppResponse extends BaseParcelable {
    public static final Parcelable.Creator<AppResponse> CREATOR = new AppResponseCreator();
    public Bundle extras;
    public ParcelItem[] results;
    public int status;

    public AppResponse() {
    }

    public AppResponse(Bundle bundle, ParcelItem[] parcelItemArr, int i) {
        this.extras = bundle;
        this.results = parcelItemArr;
        this.status = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written under tags 1 to 3; readers depend on these tags, so they must not
        // change.
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeBundle(parcel, 1, this.extras, false);
        ParcelUtils.writeTypedArray(parcel, 2, this.results, i, false);
        int i2 = this.status;
        // The status is written as a fixed 4-byte int field.
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(i2);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
