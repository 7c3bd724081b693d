/*
 * Parcelable wrapper around a single Status, returned through getStatus and written to a Parcel as
 * field 1 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends SafeParcelableBase implements ApiType {

	public static final Parcelable.Creator<StatusResult> CREATOR;
	public final Status status;

	static {

		Status overrideStatus = Status.a;

		new StatusResult(overrideStatus);
		CREATOR = new StatusResultCreator();

	}

	public StatusResult(Status statusIn) {

		this.status = statusIn;

	}

	@Override
	public final Status getStatus() {

		return this.status;

	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {

		// The value returned here marks where the header starts, and finishObjectHeader needs it
		// to close the object once the status field is written.
		int i = ParcelUtils.beginObjectHeader(out, 20293);

		ParcelUtils.writeParcelable(out, 1, this.status, flags, false);

		ParcelUtils.finishObjectHeader(out, i);

	}

}
