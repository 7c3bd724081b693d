/*
 * Rebuilds a GetServiceRequest from a Parcel in SafeParcelable layout. createFromParcel reads the
 * object header to learn where the object ends, then loops over field headers, dispatching on each
 * field id to the matching SafeParcelReader call. It then checks that the position landed exactly
 * on that end and passes all twelve values to the constructor. Fields absent from the parcel keep
 * their defaults of 0, null or false, so writers that omit fields still decode.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object; the loop must stop there and
        // not read into following data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] features = null;
        Feature[] apiFeatures = null;
        boolean requestFlag = false;
        int requestValue = 0;
        // Fields may come in any order; each read advances the position past that field using the
        // size carried in its header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is held in the lower 16 bits of the header.
            switch (0xffff & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    // Id 9 has no case, so a field with that id goes to the default branch and is
                    // skipped.
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    requestFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    requestValue = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by the size in their header, so writers can add fields
                // without breaking this reader.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop ended anywhere other than exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, account, features, apiFeatures, requestFlag, requestValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used by Parcel to allocate typed arrays; elements start null.
        return new GetServiceRequest[size];
    }
}
