/*
 * Deserializes a Status from a safe-parcel. It reads the object header, loops over the fields up
 * to the object's end and dispatches on each field id. Unknown ids are skipped, and ensureAtEnd
 * checks that the loop finished exactly at the end. newArray supplies a typed Status array.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readIntegerSize = SafeParcelReader.validateObjectHeader(parcel);
        String description = null;
        int resolutionCode = 0;
        PendingIntent pendingIntent = null;
        int statusCode = 0;

        while (parcel.dataPosition() < readIntegerSize) {
            int order32 = parcel.readInt();
            // Only the low 16 bits of the header name the field; the whole header goes to the
            // reader so it can find the field's length.
            int fieldCode = 65535 & order32;
            switch (fieldCode) {
                case 1:
                    resolutionCode = SafeParcelReader.readInt(parcel, order32);
                    break;
                case 2:
                    description = SafeParcelReader.createString(parcel, order32);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, order32, PendingIntent.CREATOR);
                    break;
                default:
                    // Ids other than 1 to 3 land here: 1000 is read as an int, and anything else
                    // is skipped.
                    switch (fieldCode) {
                        case 1000:
                            statusCode = SafeParcelReader.readInt(parcel, order32);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, order32);
                            break;
                    }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readIntegerSize);
        // Fields missing from the parcel stay at their defaults: 0 for the first argument, and
        // null for the string and the pending intent.
        return new Status(resolutionCode, description, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
