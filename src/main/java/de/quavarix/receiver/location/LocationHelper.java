package de.quavarix.receiver.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import de.quavarix.receiver.utils.AndroidUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.Api;
import unnamed.ApiOptions;
import unnamed.FusedLocationApi;
import unnamed.Handle;
import unnamed.LocationListener;
import unnamed.LocationServices;
import unnamed.PendingRequest;
import unnamed.Preconditions;
import unnamed.RemoveLocationUpdates;
import unnamed.RequestLocationUpdates;

/**
 * Fetches one location fix and stores latitude and longitude as strings in private preferences.
 */
public class LocationHelper implements Handle.ConnectionCallbacks, Handle.OnConnectionFailedListener, LocationListener {
    private String TAG = this.getClass().getSimpleName();

    private Context context;
    private SharedPreferences mSharedPref;

    private Handle mGoogleApiClient;

    private LocationRequest mLocationRequest;

    public LocationHelper(Context context) {
        this.context = context;
        // Same preferences file holds the "geoLocation" flag read by setLocation.
        mSharedPref = context.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
    }

    public synchronized void buildGoogleApiClient() {
        Handle.Builder builder = new Handle.Builder(context);

        // this is never null, so these checks never fail.
        Preconditions.checkNotNull(this, "Listener must not be null");
        builder.connectionCallbacks.add(this);
        Preconditions.checkNotNull(this, "Listener must not be null");
        builder.connectionFailedListeners.add(this);

        Api<ApiOptions> api = LocationServices.api;
        Preconditions.checkNotNull(api, "Api must not be null");
        builder.apis.put(api, null);
        Preconditions.checkNotNull(api.getClientBuilder(), "Base client builder must not be null");
        List impliedScopes = Collections.emptyList();
        builder.scopes.addAll(impliedScopes);
        builder.requiredScopes.addAll(impliedScopes);

        mGoogleApiClient = builder.build();
    }

    public void destroy() {
        // Only a connected client is cleaned up; a built but unconnected client keeps its
        // reference and listeners.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient = null;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = new LocationRequest();
        Objects.requireNonNull(mLocationRequest);
        LocationRequest.g(10L);

        mLocationRequest.b = 10L;
        // With an explicit fastest interval not yet set, it defaults to b/6, e.g. 10/6 → 1; the
        // lines below then overwrite c with 10 anyway.
        if (!mLocationRequest.d) {
            double d = mLocationRequest.b;
            mLocationRequest.c = (long) (d / 6.0);
        }

        Objects.requireNonNull(mLocationRequest);
        LocationRequest.g(10L);
        mLocationRequest.d = true;
        mLocationRequest.c = 10L;

        Objects.requireNonNull(mLocationRequest);
        mLocationRequest.a = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

        try {
            FusedLocationApi fusedLocationApi = LocationServices.fusedLocationApi;
            Objects.requireNonNull(fusedLocationApi);
            // Updates are delivered on the calling thread's Looper, so onConnected must run on a
            // Looper thread.
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            mGoogleApiClient.enqueue(new RequestLocationUpdates(mGoogleApiClient, mLocationRequest, this));
        } catch (SecurityException x) {
            // A missing location permission is swallowed and no request is made.
            x.getMessage();
        }
    }

    @Override
    public void onConnectionFailed(PendingRequest connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("latitude", String.valueOf(location.getLatitude()));
        editor.putString("longitude", String.valueOf(location.getLongitude()));
        // commit() writes synchronously so the coordinates are stored before updates are removed.
        editor.commit();

        if (mGoogleApiClient != null) {
            Objects.requireNonNull(LocationServices.fusedLocationApi);
            // Removing updates after the first fix makes this a single-shot lookup.
            mGoogleApiClient.enqueue(new RemoveLocationUpdates(mGoogleApiClient, this));
        }
    }

    public void setLocation() {
        if (AndroidUtils.isGPSEnabled(context) && mSharedPref.getBoolean("geoLocation", false)) {
            // Each call builds a new client, replacing any previous one without disconnecting it.
            this.buildGoogleApiClient();
            mGoogleApiClient.connect();
        } else {
            SharedPreferences.Editor editor = mSharedPref.edit();
            // Without GPS or the opt-in flag, stored coordinates are cleared so stale values are
            // not reused.
            editor.putString("latitude", null);
            editor.putString("longitude", null);
            editor.commit();
        }
    }
}
