package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding an integer code and a payload object.
 */
public final class IntPayloadParcelable extends BaseParcelable {
    public static final Parcelable.Creator<IntPayloadParcelable> CREATOR = new ResultParcelCreator();

    public final int code;
    public final RequestPayload payload;

    public IntPayloadParcelable(int code, RequestPayload api) {
        this.code = code;
        this.payload = api;
    }

    /**
     * Uses code 1 when no code is given.
     */
    public IntPayloadParcelable(RequestPayload api) {
        this.code = 1;
        this.payload = api;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final int begin = ParcelUtils.beginObjectHeader(dest, 20293);
        // Field 1 is the int code, written with an explicit 4-byte size; field 2 is the payload.
        ParcelUtils.writeHeader(dest, 1, 4);
        dest.writeInt(code);
        ParcelUtils.writeParcelable(dest, 2, this.payload, flags, false);
        // Writes the total object size back into the header that was begun above.
        ParcelUtils.finishObjectHeader(dest, begin);
    }
}
