package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ConnectionInfo from a parcel laid out as tagged fields. The low 16 bits of each field
 * header give the field id: 1 is a string, 2 a binder, and 3 and 4 are booleans. Unknown ids are
 * skipped, and absent fields keep null or false. Reading stops at the end offset taken from the
 * object header, and ensureAtEnd checks that the parcel position landed exactly there.
 */
public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        String url = null;
        IBinder binder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xFFFF & header) {
                case 1:
                    url = ParcelUtils.createString(parcel, header);
                    break;
                case 2:
                    binder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ConnectionInfo(url, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
