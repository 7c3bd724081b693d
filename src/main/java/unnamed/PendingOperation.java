/*
 * Generic base over a Result type that only declares the StatusCallback interface for receiving a
 * Status.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;

public abstract class PendingOperation<R extends Result> {

    public interface StatusCallback {

        void onStatus(Status status);
    }


}
