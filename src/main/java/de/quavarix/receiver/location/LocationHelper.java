/*
 * Stores the device's latitude and longitude as strings in private shared preferences, or clears
 * them when GPS is off or the geoLocation preference is not set. setLocation is the entry point:
 * it builds a Google API client with this object as listener and connects. On connection the class
 * requests fused location updates, writes the first fix and then removes the updates. destroy
 * disconnects and drops the client, but only while it is connected.
 */
package de.quavarix.receiver.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import de.quavarix.receiver.utils.AndroidUtils;

import java.util.Objects;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private String TAG = this.getClass().getSimpleName();

    private Context context;
    private SharedPreferences mSharedPref;

    private GoogleApiClient mGoogleApiClient;

    private LocationRequest mLocationRequest;

    public LocationHelper(Context context) {
        this.context = context;
        // All reads and writes use this one preferences file, including the geoLocation switch
        // that setLocation checks.
        mSharedPref = context.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new client and replaces mGoogleApiClient, registering this object for
     * both connection callbacks.
     */
    public synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);

        Preconditions.checkNotNull(this, "Listener must not be null");
        builder.addConnectionCallbacks(this);
        Preconditions.checkNotNull(this, "Listener must not be null");
        builder.addOnConnectionFailedListener(this);

        builder.addApi(LocationServices.API);

        mGoogleApiClient = builder.build();
    }

    public void destroy() {
        // Only a connected client is torn down; a client that is not connected stays in
        // mGoogleApiClient.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient = null;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs once connect succeeds; the request asks for updates every 10 ms, as both the normal
        // and the fastest interval, at balanced power accuracy.
        mLocationRequest = LocationRequest.create();
        Objects.requireNonNull(mLocationRequest);
        mLocationRequest.setInterval(10L);

        Objects.requireNonNull(mLocationRequest);
        mLocationRequest.setFastestInterval(10L);

        Objects.requireNonNull(mLocationRequest);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        try {
            FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
            Objects.requireNonNull(fusedLocationApi);
            // A listener-based location request needs a Looper on the calling thread, and this
            // check fails with its message otherwise.
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            fusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (SecurityException x) {
            x.getMessage();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are stored as decimal strings; for example, a latitude of 52.52 is written
        // as "52.52". commit writes them synchronously.
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("latitude", String.valueOf(location.getLatitude()));
        editor.putString("longitude", String.valueOf(location.getLongitude()));
        editor.commit();

        // Updates are removed after the first fix, so each setLocation call records at most one
        // position.
        if (mGoogleApiClient != null) {
            Objects.requireNonNull(LocationServices.FusedLocationApi);
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    public void setLocation() {
        // Both GPS being enabled and the geoLocation preference being true are needed; a missing
        // preference counts as false.
        if (AndroidUtils.isGPSEnabled(context) && mSharedPref.getBoolean("geoLocation", false)) {
            this.buildGoogleApiClient();
            mGoogleApiClient.connect();
        } else {
            // A null value in putString removes the key, so both coordinates are cleared.
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putString("latitude", null);
            editor.putString("longitude", null);
            editor.commit();
        }
    }
}
