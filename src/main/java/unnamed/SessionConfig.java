/*
 * Parcelable record of eleven session fields, written in the SafeParcel format. Reading is done by
 * the OrderInfoCreator held in CREATOR, so the field ids used in writeToParcel have to match what
 * that creator reads. The copy constructor assigns every field directly, so the Strings, the
 * UserAttribute and the AppInstanceRequest objects end up shared between the copy and the source.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SessionConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionConfig> CREATOR = new OrderInfoCreator();
    public String key;
    public String label;
    public UserAttribute state;
    public long startTime;
    public boolean enabled;
    public String description;
    public AppInstanceRequest policy;
    public long endTime;
    public AppInstanceRequest owner;
    public long lastUpdate;
    public AppInstanceRequest fallback;

    public SessionConfig(SessionConfig otherConfig) {
        this.key = otherConfig.key;
        this.label = otherConfig.label;
        this.state = otherConfig.state;
        this.startTime = otherConfig.startTime;
        this.enabled = otherConfig.enabled;
        this.description = otherConfig.description;
        this.policy = otherConfig.policy;
        this.endTime = otherConfig.endTime;
        this.owner = otherConfig.owner;
        this.lastUpdate = otherConfig.lastUpdate;
        this.fallback = otherConfig.fallback;
    }

    public SessionConfig(String key, String label, UserAttribute state, long startTime, boolean enabled, String description, AppInstanceRequest policy, long endTime, AppInstanceRequest owner, long lastUpdate, AppInstanceRequest fallback) {
        this.key = key;
        this.label = label;
        this.state = state;
        this.startTime = startTime;
        this.enabled = enabled;
        this.description = description;
        this.policy = policy;
        this.endTime = endTime;
        this.owner = owner;
        this.lastUpdate = lastUpdate;
        this.fallback = fallback;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader and finishObjectHeader wrap the fields in a length-prefixed block,
        // which lets a reader skip to the end of the object.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Ids run from 2 to 12 in field order. Passing false for writeNull means a null String or
        // Parcelable is left out entirely instead of being written as null.
        SafeParcelWriter.writeString(dest, 2, this.key, false);
        SafeParcelWriter.writeString(dest, 3, this.label, false);
        SafeParcelWriter.writeParcelable(dest, 4, this.state, flags, false);
        long value = this.startTime;
        SafeParcelWriter.writeLong(dest, 5, value);
        boolean enabled = this.enabled;
        // The boolean is stored as an int, 1 for true and 0 for false.
        SafeParcelWriter.writeInt(dest, 6, enabled ? 1 : 0);
        SafeParcelWriter.writeString(dest, 7, this.description, false);
        SafeParcelWriter.writeParcelable(dest, 8, this.policy, flags, false);
        long endTime = this.endTime;
        SafeParcelWriter.writeLong(dest, 9, endTime);
        SafeParcelWriter.writeParcelable(dest, 10, this.owner, flags, false);
        long lastUpdate = this.lastUpdate;
        SafeParcelWriter.writeLong(dest, 11, lastUpdate);
        SafeParcelWriter.writeParcelable(dest, 12, this.fallback, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
