/*
 * Rebuilds an AppMetadata from a SafeParcel. It reads field entries until the object's end
 * position and stores each one, by its field id, in a local. All locals then go to the AppMetadata
 * constructor in id order. Fields missing from the parcel keep the defaults set before the loop,
 * and any id without a case, such as 1 or 20, takes the skip branch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TagDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the data position where this object's fields end; the loop stops once it reaches
        // that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These values apply only when a field is absent. Fields 9, 16 and 17 start true, 11
        // starts at -2147483648 (Integer.MIN_VALUE as a long) and 25 starts as an empty string.
        // Every other field starts at zero, false or null.
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        long long6 = 0;
        long long7 = 0;
        String string8 = null;
        boolean boolean9 = true;
        boolean boolean10 = false;
        long long11 = -2147483648L;
        String string12 = null;
        long long13 = 0;
        long long14 = 0;
        int int15 = 0;
        boolean boolean16 = true;
        boolean boolean17 = true;
        boolean boolean18 = false;
        String string19 = null;
        Boolean boolean21 = null;
        long long22 = 0;
        ArrayList<String> list23 = null;
        String string24 = null;
        String string25 = "";
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id, so a header of 0x00080006 selects
            // id 6 and reads long6. Each reader gets the whole header so it can find the field's
            // size.
            switch (65535 & header) {
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    long6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    boolean9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    boolean10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    long13 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    int15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    boolean16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 17:
                    boolean17 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    boolean18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    // Field 21 is a nullable Boolean. A size of 0 leaves it null, and a size of 4
                    // reads an int where any nonzero value means TRUE. Any other size aborts with
                    // a ParseException.
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        boolean21 = null;
                        break;
                    } else {
                        if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                        boolean21 = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    }
                case 22:
                    long22 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    list23 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    string24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    string25 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids without a case are skipped by their recorded size, so parcels carrying
                    // extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a ParseException unless the read position lands exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppMetadata(string2, string3, string4, string5, long6, long7, string8, boolean9, boolean10, long11, string12, long13, long14, int15, boolean16, boolean17, boolean18, string19, boolean21, long22, list23, string24, string25);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array for Parcelable's array support; its elements start null.
        return new AppMetadata[i];
    }
}
