package de.quavarix.gmsstub;

import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import android.app.ActivityThread;

/**
 * Robolectric shadow standing in for the Google Play services fused location provider behind
 * LocationServices.FusedLocationApi (its served implementation class
 * com.google.android.gms.internal.location.zzq of play-services-location 17.0.0), which needs the
 * Play services app. A listener that requests updates gets the location that this test or start set with setLocation,
 * posted on the calling thread's looper, until it removes its updates; with no location set no fix
 * arrives. Install together with ShadowGoogleApiClientBuilder.
 */
@Implements(className = "com.google.android.gms.internal.location.zzq")
public class ShadowFusedLocationApi {

    private static Location location;
    // The application running when the location was set; under Robolectric each test has its own.
    private static Application locationApp;
    private static final List<LocationListener> listeners = new ArrayList<>();

    /** The fix that listeners of this application (so this Robolectric test) get from now on; null for none. */
    public static synchronized void setLocation(Location fix) {
        if (locationApp != ActivityThread.currentApplication()) {
            listeners.clear();
        }
        location = fix;
        locationApp = ActivityThread.currentApplication();
        for (LocationListener listener : new ArrayList<>(listeners)) {
            deliver(listener, new Handler(Looper.getMainLooper()));
        }
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                           LocationListener listener) {
        // The client's state and the request's interval are ignored. The fused provider repeats
        // fixes at that interval, while this gives one fix now and one per setLocation.
        synchronized (ShadowFusedLocationApi.class) {
            if (!listeners.contains(listener)) listeners.add(listener);
            deliver(listener, new Handler(Looper.myLooper()));
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        synchronized (ShadowFusedLocationApi.class) {
            listeners.remove(listener);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    private static void deliver(LocationListener listener, Handler handler) {
        final Location fix = locationApp == ActivityThread.currentApplication() ? location : null;
        if (fix == null) return;
        handler.post(() -> {
            boolean registered;
            synchronized (ShadowFusedLocationApi.class) {
                registered = listeners.contains(listener);
            }
            if (registered) listener.onLocationChanged(new Location(fix));
        });
    }
}
