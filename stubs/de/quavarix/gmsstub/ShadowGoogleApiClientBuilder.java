/*
 * The built client never reaches Play services, so connect always succeeds and the
 * connection-failed listeners gathered here are kept but never called, unlike the real client,
 * which reports failures to them.
 */
package de.quavarix.gmsstub;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric shadow standing in for the Google Play services host behind
 * com.google.android.gms.common.api.GoogleApiClient (play-services-base), which is not on these
 * machines: the client that GoogleApiClient.Builder builds connects at once (onConnected is posted
 * on the main looper, as Play services does) instead of binding to the Play services app. Only
 * the builder pieces LocationHelper calls are shadowed; addApi runs the served code. Locations come
 * from ShadowFusedLocationApi. Install with {@code @Config(shadows = {ShadowGoogleApiClientBuilder.class,
 * ShadowFusedLocationApi.class})} or robolectric.properties.
 */
@Implements(GoogleApiClient.Builder.class)
public class ShadowGoogleApiClientBuilder {

    @RealObject
    private GoogleApiClient.Builder realBuilder;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
        callbacks.add(listener);
        return realBuilder;
    }

    @Implementation
    protected GoogleApiClient.Builder addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        failedListeners.add(listener);
        return realBuilder;
    }

    @Implementation
    protected GoogleApiClient build() {
        // Builds only from the callbacks gathered here; unlike the real builder, the APIs and
        // other settings given to the builder take no part in the client.
        return new StandInClient(callbacks, failedListeners);
    }

    /** A client that is connected as soon as connect() is called. */
    static class StandInClient extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private final List<OnConnectionFailedListener> failedListeners;
        private boolean connected;

        StandInClient(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
            this.callbacks = new ArrayList<>(callbacks);
            this.failedListeners = new ArrayList<>(failedListeners);
        }

        @Override
        public void connect() {
            if (connected) return;
            connected = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    if (connected) callback.onConnected(null);
                }
            });
        }

        @Override
        public ConnectionResult blockingConnect() {
            connected = true;
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void reconnect() {
            disconnect();
            connect();
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false, since connect finishes at once; the real client reports true while it
            // is still binding.
            return false;
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return connected;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
            return callbacks.contains(listener);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.remove(listener);
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return failedListeners.contains(listener);
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.remove(listener);
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }
}
