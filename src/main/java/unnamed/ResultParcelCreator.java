/*
 * Rebuilds an IntPayloadParcelable from a SafeParcel-encoded Parcel. It reads headers until the
 * object's end position, keeping an int from field 1 and a SignInRequest from field 2 and skipping
 * every other field.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults of 0 and null are kept when the parcel omits field 1 or field 2.
        int i = 0;
        SignInRequest resultPayload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits identify the field; for example, header 0x00080002 yields 2.
            int fieldId = header & 65535;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                // Skipping uses the header to jump past the unknown field's data, so newer fields
                // do not break older readers.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                resultPayload = SafeParcelReader.createParcelable(parcel, header, SignInRequest.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntPayloadParcelable(i, resultPayload);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntPayloadParcelable[i];
    }
}
