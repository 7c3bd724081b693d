/*
 * Reads a SafeParcel-encoded ConnectionResult field by field and builds it from the status code,
 * PendingIntent and message string.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.ConnectionResult;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ConnectionResult from tagged fields; missing ints stay 0 and missing objects null.
 */
public final class PendingIntentParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object's data, which bounds the
        // field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int id = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch (0xffff & header) {
                case 1:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                // For a header of 0x00080003 the low bits give 3, so this branch reads a
                // PendingIntent through its CREATOR.
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by the size in their header, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the loop stopped exactly at end rather than overrunning it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResult(code, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int size) {
        // Parcelable.Creator needs a typed array for parceled arrays of results.
        return new ConnectionResult[size];
    }
}
