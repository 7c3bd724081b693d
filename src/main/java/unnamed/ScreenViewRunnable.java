/*
 * Task that records a screen_view analytics event, either on another thread or later, from values
 * captured when it was built. It strips the screen name and class keys from the supplied
 * parameters, then has the tracker build the event and track the change from the previous screen
 * to the current one.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ScreenViewRunnable implements Runnable {
    public final AnalyticsTracker tracker;
    public final Bundle params;
    public final ScreenInfo previousScreen;
    public final ScreenInfo currentScreen;
    public final long timestamp;

    public ScreenViewRunnable(AnalyticsTracker tracker, Bundle params, ScreenInfo previousScreen, ScreenInfo currentScreen, long timestamp) {
        this.tracker = tracker;
        this.params = params;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AnalyticsTracker tracker = this.tracker;
        Bundle params = this.params;
        ScreenInfo previousScreen = this.previousScreen;
        ScreenInfo currentScreen = this.currentScreen;
        long timestamp = this.timestamp;
        // A null tracker fails here with a NullPointerException before any parameters are touched.
        Objects.requireNonNull(tracker);
        if (params != null) {
            // This changes the caller's Bundle in place; a null Bundle is passed on unchanged.
            params.remove("screen_name");
            params.remove("screen_class");
        }

        tracker.trackScreen(previousScreen, currentScreen, timestamp, true, tracker.getHelper().buildEvent(null, "screen_view", params, null, true));
    }
}
