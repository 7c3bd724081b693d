/*
 * Base for the pending result of a Google API call, which a subclass performs in doExecute against
 * a client. The constructor rejects a null client or api and keeps the api's client key. runTask
 * invokes doExecute and turns remote failures into a failed result with status code 8 through
 * createFailedResult.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.SimpleClientAdapter;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingApiResult<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> implements ResultCallback2<R> {
    public final Api<?> api;
    public final Api.AnyClientKey<A> clientKey;

    /**
     * Creates an instance based on the specified API and client.
     */
    public PendingApiResult(Api<?> api, GoogleApiClient googleApiClient) {
        super((GoogleApiClient) Preconditions.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
        Preconditions.checkNotNull(api, "Api must not be null");
        clientKey = (Api.AnyClientKey<A>) api.getClientKey();
        this.api = api;
    }

    public final void runTask(A client) throws DeadObjectException {
        if (client instanceof SimpleClientAdapter) {
            SimpleClientAdapter adapter = (SimpleClientAdapter) client;
            // Clients wrapped in a SimpleClientAdapter are not supported and always throw.
            throw new NoSuchMethodError();
        }
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage(), null));
            throw e;
        } catch (RemoteException e2) {
            // Any other RemoteException ends here: the result is failed, but runTask returns
            // normally.
            setFailedResult(new Status(8, e2.getLocalizedMessage(), null));
        }
    }

    public abstract void doExecute(A client) throws RemoteException;

    public final void setFailedResult(Status status) {
        // Passing a success status throws IllegalStateException before any result is set.
        Preconditions.checkState(!status.isSuccess(), "Failed result must not be success");
        R createFailedResult = createFailedResult(status);
        setResult(createFailedResult);
    }
}
