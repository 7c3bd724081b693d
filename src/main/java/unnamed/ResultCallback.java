/*
 * Callback for a failure with a ConnectionResult, a status change, or success with a Bundle.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;

public interface ResultCallback {
    void onFailure(ConnectionResult pendingRequest);

    void onStatusChanged(int i, boolean z);

    void onSuccess(Bundle bundle);
}
