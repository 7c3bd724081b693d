/*
 * Rebuilds a GoogleSignInAccount from a parcel laid out as tagged fields. The object header gives
 * the position where the fields end. Each field starts with an int header whose low 16 bits pick
 * the field, and the matching ParcelUtils reader consumes it. Ids 1 to 12 map in order to the
 * constructor's twelve arguments, so any field not present keeps its 0 or null default.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.readObjectHeader(parcel);
        int i = 0;
        long j = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits name the field; if an id appears twice, the later value wins.
            switch (0xFFFF & header) {
                case 1:
                    i = ParcelUtils.readIntField(parcel, header);
                    break;
                case 2:
                    str = ParcelUtils.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelUtils.readString(parcel, header);
                    break;
                case 4:
                    str3 = ParcelUtils.readString(parcel, header);
                    break;
                case 5:
                    str4 = ParcelUtils.readString(parcel, header);
                    break;
                case 6:
                    uri = ParcelUtils.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelUtils.readString(parcel, header);
                    break;
                case 8:
                    j = ParcelUtils.readLongField(parcel, header);
                    break;
                case 9:
                    str6 = ParcelUtils.readString(parcel, header);
                    break;
                case 10:
                    arrayList = ParcelUtils.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelUtils.readString(parcel, header);
                    break;
                case 12:
                    str8 = ParcelUtils.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still load.
                    ParcelUtils.skipField(parcel, header);
                    break;
            }
        }
        // Reached once the read position is at or past end.
        ParcelUtils.checkEnd(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has i slots, all null.
        return new GoogleSignInAccount[i];
    }
}
