package unnamed;

import android.os.Bundle;

public interface ResultCallback {
    /**
     * Receives the request that failed.
     */
    void onFailure(PendingRequest pendingRequest);

    void onStatusChanged(int i, boolean z);

    void onSuccess(Bundle bundle);
}
