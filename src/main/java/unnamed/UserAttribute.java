/*
 * Parcelable user attribute with a name, timestamp, origin and at most one typed value (Long,
 * Double or String). Values built in code get version 2 and are type-checked. The eight-argument
 * constructor rebuilds an instance from fields and turns a version 1 float into a double.
 * writeToParcel writes through SafeParcelWriter with fixed field IDs, and getValue returns the
 * single value that is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttribute extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();
    public final int version;
    public final String name;

    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    /**
     * Checked in the order Long, Double, String; the constructors set at most one, so the order
     * only matters for instances built from parcel fields.
     */
    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int v) {
        // Field IDs 1, 2, 3, 4, 6, 7 and 8 are written, and ID 5 is not. Passing false to
        // writeString leaves a null string out instead of writing a null marker.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeLong(parcel, 3, this.timestamp);
        // The boxed Long and Double are written only when present, so readers must treat a missing
        // ID as null.
        if (this.longValue != null) {
            SafeParcelWriter.writeLong(parcel, 4, this.longValue);
        }
        SafeParcelWriter.writeString(parcel, 6, this.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, this.origin, false);
        if (this.doubleValue != null) {
            SafeParcelWriter.writeDouble(parcel, 8, this.doubleValue);
        }
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public UserAttribute(UserAttributeBuilder builder) {
        // Delegates to the type-checked constructor, so builder values get the same rules.
        this(builder.name, builder.timestamp, builder.value, builder.origin);
    }

    public UserAttribute(String name, long timestamp, Object value, String origin) {
        Preconditions.checkNotNull(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value is allowed and leaves all three typed fields null, so getValue returns
        // null.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            // Any other type, for example an Integer 5 or a Float, is rejected; callers must box
            // whole numbers as Long.
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Does no null or type checks; the version picks which double source is used.
     */
    public UserAttribute(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (version == 1) {
            // Version 1 stored the value as a float: 1.5f becomes doubleValue 1.5. For other
            // versions the float argument is ignored.
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }
}
