/*
 * Immutable code-and-label pair that compares by both fields and writes itself to a Parcel as two
 * numbered fields, which are read back through ResultKeyCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultKey extends SafeParcelable {
    public static final Parcelable.Creator<ResultKey> CREATOR = new ResultKeyCreator();
    public final int code;
    public final String label;

    public ResultKey(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        ResultKey other = (ResultKey) obj;
        return other.code == code && ParcelUtils.equal(other.label, label);
    }

    @Override
    public int hashCode() {
        // Hashing on code alone is consistent with equals, since equal keys always share a code;
        // keys 3:a and 3:b collide but are not equal.
        return code;
    }

    @Override
    public String toString() {
        return code + ":" + label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader after the
        // last field is written.
        int a = ParcelUtils.beginObjectHeader(dest, 20293);
        ParcelUtils.writeHeader(dest, 1, 4);
        dest.writeInt(code);
        ParcelUtils.writeString(dest, 2, label, false);
        ParcelUtils.finishObjectHeader(dest, a);
    }
}
