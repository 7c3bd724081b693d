/*
 * Rebuilds an AppResponse from a safe-parcel by reading tagged fields until the object's end
 * position. It keeps a Bundle, a Feature array and an int, and passes all three to the AppResponse
 * constructor.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ApCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] parcelItemArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id, so 0x00080002 & 0xFFFF = 2
            // selects the Feature array; the full header goes to the reader. Unknown ids are
            // skipped, and fields that are absent stay null or 0.
            int i2 = 65535 & readInt;
            if (i2 == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (i2 == 2) {
                parcelItemArr = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
            } else if (i2 != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppResponse(bundle, parcelItemArr, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AppResponse[i];
    }
}
