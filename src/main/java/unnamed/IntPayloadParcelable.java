/*
 * Parcelable pairing an int code with a SignInRequest payload; writeToParcel emits both as one
 * SafeParcel object, and CREATOR supplies the reading side.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding an integer code and a payload object.
 */
public final class IntPayloadParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPayloadParcelable> CREATOR = new ResultParcelCreator();

    public final int code;
    public final SignInRequest payload;

    public IntPayloadParcelable(int code, SignInRequest api) {
        this.code = code;
        this.payload = api;
    }

    public IntPayloadParcelable(SignInRequest api) {
        // Leaving the code out gives it the value 1.
        this.code = 1;
        this.payload = api;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The begin position lets finishObjectHeader write the object's total size. Field 1 holds
        // the code and field 2 the payload; the final false tells the writer to write no entry
        // when the payload is null.
        final int begin = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, code);
        SafeParcelWriter.writeParcelable(dest, 2, this.payload, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }
}
