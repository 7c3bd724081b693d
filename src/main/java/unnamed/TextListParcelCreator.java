/*
 * Reads a SafeParcel-encoded TextListPayload made of a string list in field 1 and a string in
 * field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // headerPosition holds the end offset of this object's data, which bounds the loop.
        int headerPosition = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String plainText = null;
        while (parcel.dataPosition() < headerPosition) {
            int param = parcel.readInt();
            // the low 16 bits hold the field id
            switch (0xffff & param) {
                case 1:
                    list = SafeParcelReader.createStringList(parcel, param);
                    break;
                case 2:
                    plainText = SafeParcelReader.createString(parcel, param);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, keeping later fields aligned.
                    SafeParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, headerPosition);
        // Absent fields stay null, so a parcel with only field 2 yields a null list.
        return new TextListPayload(list, plainText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextListPayload[i];
    }
}
