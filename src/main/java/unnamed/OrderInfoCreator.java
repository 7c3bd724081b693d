/*
 * Rebuilds a SessionConfig from a safe-parcel stream. It reads tagged fields until the object's
 * end position and passes them to the constructor in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Создает экземпляр класса `SessionConfig` на основе данных, полученных
 * из Parcel.
 */
public final class OrderInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends.
        int life = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, null or false.
        long maxLen = 0L;
        long currWorker = 0L;
        long totPointer = 0L;
        String key = null;
        String sessStatus = null;
        UserAttribute attribute = null;
        String tag = null;
        AppInstanceRequest endblocker1 = null;
        AppInstanceRequest endblocker2 = null;
        AppInstanceRequest persistent = null;
        boolean aBool = false;
        while (parcel.dataPosition() < life) {
            int num = parcel.readInt();
            // The low 16 bits of each header give the field id. If an id repeats, the later value
            // overwrites the earlier one.
            switch (0xffff & num) {
                case 2:
                    key = SafeParcelReader.createString(parcel, num);
                    break;
                case 3:
                    sessStatus = SafeParcelReader.createString(parcel, num);
                    break;
                case 4:
                    attribute = SafeParcelReader.createParcelable(parcel, num, UserAttribute.CREATOR);
                    break;
                case 5:
                    totPointer = SafeParcelReader.readLong(parcel, num);
                    break;
                case 6:
                    aBool = SafeParcelReader.readBoolean(parcel, num);
                    break;
                case 7:
                    tag = SafeParcelReader.createString(parcel, num);
                    break;
                case 8:
                    endblocker1 = SafeParcelReader.createParcelable(parcel, num, AppInstanceRequest.CREATOR);
                    break;
                case 9:
                    maxLen = SafeParcelReader.readLong(parcel, num);
                    break;
                case 10:
                    endblocker2 = SafeParcelReader.createParcelable(parcel, num, AppInstanceRequest.CREATOR);
                    break;
                case 11:
                    currWorker = SafeParcelReader.readLong(parcel, num);
                    break;
                case 12:
                    persistent = SafeParcelReader.createParcelable(parcel, num, AppInstanceRequest.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 12, including 1, are skipped by their encoded size, so
                    // newer writers stay readable.
                    SafeParcelReader.skipUnknownField(parcel, num);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, life);
        // Argument order differs from id order. For example, id 5 becomes the fourth argument, id
        // 9 the eighth and id 11 the tenth.
        return new SessionConfig(key, sessStatus, attribute, totPointer, aBool, tag, endblocker1, maxLen, endblocker2, currWorker, persistent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig[size];
    }
}
