package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Firebase/GMS measurement's EventParcel (not served): a parcelable its callers only
 * pass around and read through CREATOR.
 */
public class AppInstanceRequest implements Parcelable {
    public static final Parcelable.Creator<AppInstanceRequest> CREATOR = new Parcelable.Creator<AppInstanceRequest>() {
        @Override
        public AppInstanceRequest createFromParcel(Parcel parcel) {
            return new AppInstanceRequest();
        }

        @Override
        public AppInstanceRequest[] newArray(int size) {
            return new AppInstanceRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
