/*
 * Deserializes a SignInRequest from a safe-parcel. It reads the object header to learn where the
 * object's data ends, loops over the field headers up to that point and dispatches on each field
 * id. It then builds the request from whatever fields were seen. newArray supplies the typed array
 * that the Parcelable machinery needs.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Rebuilds a SignInRequest from parcel fields 1 to 4; other ids are skipped.
 */
public final class AuthCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, and the loop below
        // reads only up to it.
        int readLength = SafeParcelReader.validateObjectHeader(parcel);
        int position = 0;
        int int16 = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < readLength) {
            int position2 = parcel.readInt();
            // The low 16 bits of the header hold the field id, so a header of 0x00040003 gives id
            // 3. The full header is still passed to each reader, which uses it to find the field's
            // size.
            int int4 = position2 & 65535;
            switch (int4) {
                case 1:
                    position = SafeParcelReader.readInt(parcel, position2);
                    break;
                case 2:
                    account = (Account) SafeParcelReader.createParcelable(parcel, position2, Account.CREATOR);
                    break;
                case 3:
                    int16 = SafeParcelReader.readInt(parcel, position2);
                    break;
                case 4:
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, position2, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, position2);
            }
        }
        // Throws if the loop stopped anywhere other than exactly at the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, readLength);
        // Fields absent from the parcel keep their defaults: 0 for the two ints, and null for the
        // account and the sign-in account.
        return new SignInRequest(position, account, int16, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
