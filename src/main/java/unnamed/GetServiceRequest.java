/*
 * Carries a request for a remote service by id, together with the caller package, account, scopes,
 * extras and feature lists, and writes it as a SafeParcel. The one-argument constructor fills in
 * defaults for an outgoing request. The full constructor rebuilds every field from parcel values
 * and treats versions below 2 differently. writeToParcel lays the fields out under fixed ids 1 to
 * 13 and writes nothing under id 9.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.IAccountAccessor;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Scope;

import java.util.Objects;

public class GetServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    public final int versionCode;
    public int callingUid;
    public final int serviceId;
    public boolean useDefaultAccount;
    public String packageName;
    public Account account;
    public IBinder accountAccessor;
    public Scope[] scopes;
    public Bundle extras;
    public Feature[] features;
    public Feature[] featuresForStoring;
    public int requiredFeatures;

    public GetServiceRequest(int i) {
        // A request built here reports version 4, asks for the default account and takes the Play
        // services version constant as callingUid. The remaining fields stay null, zero or false
        // until they are set.
        this.versionCode = 4;
        this.callingUid = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.serviceId = i;
        this.useDefaultAccount = true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int i2 = this.versionCode;
        SafeParcelWriter.writeInt(parcel, 1, i2);
        int i3 = this.serviceId;
        SafeParcelWriter.writeInt(parcel, 2, i3);
        int i4 = this.callingUid;
        SafeParcelWriter.writeInt(parcel, 3, i4);
        // With the false flag on these calls, SafeParcelWriter omits a null string, binder, array,
        // bundle or parcelable instead of writing a null marker.
        SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.accountAccessor, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.scopes, i, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.account, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, this.features, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, this.featuresForStoring, i, false);
        boolean z = this.useDefaultAccount;
        SafeParcelWriter.writeBoolean(parcel, 12, z);
        int i5 = this.requiredFeatures;
        SafeParcelWriter.writeInt(parcel, 13, i5);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public GetServiceRequest(int i, int i2, int i3, String str, IBinder iBinder, Scope[] scopeArr, Bundle bundle, Account account, Feature[] featureArr, Feature[] featureArr2, boolean z, int i4) {
        this.versionCode = i;
        this.serviceId = i2;
        this.callingUid = i3;
        if ("com.google.android.gms".equals(str)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = str;
        }
        // For versions below 2, the Account argument is ignored and the account is fetched through
        // the IAccountAccessor behind iBinder. From version 2 on, the binder and account are
        // stored as given, and only this path keeps accountAccessor.
        if (i < 2) {
            Account resolvedAccount = null;
            if (iBinder != null) {
                IAccountAccessor accountAccessor = IAccountAccessor.Stub.asInterface(iBinder);
                if (accountAccessor != null) {
                    // The caller's identity is cleared for the binder call and restored in
                    // finally, even if getAccount throws.
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        resolvedAccount = accountAccessor.getAccount();
                    } catch (RemoteException unused) {
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
                // A RemoteException leaves the account null, which makes this check throw. A null
                // iBinder skips the lookup and stores a null account.
                Objects.requireNonNull(resolvedAccount, "null reference");
            }
            this.account = resolvedAccount;
        } else {
            this.accountAccessor = iBinder;
            this.account = account;
        }
        this.scopes = scopeArr;
        this.extras = bundle;
        this.features = featureArr;
        this.featuresForStoring = featureArr2;
        this.useDefaultAccount = z;
        this.requiredFeatures = i4;
    }
}
