package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Scope;

import java.util.Objects;

public class GetServiceRequest extends SafeParcelable {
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

    /**
     * Local requests start at versionCode 4 with useDefaultAccount set to true.
     */
    public GetServiceRequest(int i) {
        this.versionCode = 4;
        this.callingUid = PlayServicesChecker.VERSION_CODE;
        this.serviceId = i;
        this.useDefaultAccount = true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field ids 1–8 and 10–13 are written; 9 is unused. The creator reads by these ids, so
        // they must stay unchanged.
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        int i2 = this.versionCode;
        // Each int field is written as a header of length 4, followed by the value.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(i2);
        int i3 = this.serviceId;
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        int i4 = this.callingUid;
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(i4);
        ParcelUtils.writeString(parcel, 4, this.packageName, false);
        ParcelUtils.writeIBinder(parcel, 5, this.accountAccessor, false);
        ParcelUtils.writeTypedArray(parcel, 6, this.scopes, i, false);
        ParcelUtils.writeBundle(parcel, 7, this.extras, false);
        ParcelUtils.writeParcelable(parcel, 8, this.account, i, false);
        ParcelUtils.writeTypedArray(parcel, 10, this.features, i, false);
        ParcelUtils.writeTypedArray(parcel, 11, this.featuresForStoring, i, false);
        boolean z = this.useDefaultAccount;
        ParcelUtils.writeHeader(parcel, 12, 4);
        // The boolean is stored as the int 1 or 0.
        parcel.writeInt(z ? 1 : 0);
        int i5 = this.requiredFeatures;
        ParcelUtils.writeHeader(parcel, 13, 4);
        parcel.writeInt(i5);
        ParcelUtils.finishObjectHeader(parcel, header);
    }

    /**
     * Used when reading from a parcel; versionCode keeps whatever value was received.
     */
    public GetServiceRequest(int i, int i2, int i3, String str, IBinder iBinder, Scope[] scopeArr, Bundle bundle, Account account, Feature[] featureArr, Feature[] featureArr2, boolean z, int i4) {
        this.versionCode = i;
        this.serviceId = i2;
        this.callingUid = i3;
        // Both branches store an equal string; the first stores the literal itself.
        if ("com.google.android.gms".equals(str)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = str;
        }
        // Below version 2, the account is fetched from the binder with the calling identity
        // cleared, and the identity is restored in finally. A RemoteException leaves the account
        // null, so requireNonNull throws. A null binder gives a null account. In this branch
        // accountAccessor stays null.
        if (i < 2) {
            Account resolvedAccount = null;
            if (iBinder != null) {
                AccountAccessor accountAccessor = AccountAccessor.AccountAccessorStub.forBinder(iBinder);
                int flags = AccountAccessors.FLAGS;
                if (accountAccessor != null) {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        resolvedAccount = accountAccessor.getAccount();
                    } catch (RemoteException unused) {
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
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
