package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for Firebase/GMS measurement's (not served) CREATOR of UserAttribute: reads the fields
 * under the ids that UserAttribute.writeToParcel writes (1-8).
 */
public class UserAttributeCreator implements Parcelable.Creator<UserAttribute> {
    @Override
    public UserAttribute createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null, stringValue = null, origin = null;
        long timestamp = 0;
        Long longValue = null;
        Float floatValue = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: version = SafeParcelReader.readInt(parcel, header); break;
                case 2: name = SafeParcelReader.createString(parcel, header); break;
                case 3: timestamp = SafeParcelReader.readLong(parcel, header); break;
                case 4: longValue = SafeParcelReader.readLongObject(parcel, header); break;
                case 5: floatValue = SafeParcelReader.readFloatObject(parcel, header); break;
                case 6: stringValue = SafeParcelReader.createString(parcel, header); break;
                case 7: origin = SafeParcelReader.createString(parcel, header); break;
                case 8: doubleValue = SafeParcelReader.readDoubleObject(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserAttribute(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public UserAttribute[] newArray(int size) {
        return new UserAttribute[size];
    }
}
