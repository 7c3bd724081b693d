/*
 * Google API client connection callback with one more method that reports a ConnectionResult for
 * an Api together with a flag.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

public interface RequestCallback extends GoogleApiClient.ConnectionCallbacks {
    void onRequestResult(ConnectionResult result, Api<?> requestType, boolean didProcessStorage);
}
