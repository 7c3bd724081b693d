package de.quavarix.receiver.timesync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.api.quavarix.manager.QuavarixManagerService;
import de.quavarix.receiver.api.quavarix.manager.dto.SyncTimeDTO;
import de.quavarix.receiver.bus.TimeSyncEvent;
import de.quavarix.receiver.timesync.api.truetime.library.TrueTime;
import de.quavarix.receiver.utils.Logger;

import java.util.Date;

import retrofit2.Response;

/**
 * The app's trusted clock. It asks the manager server for its time (GET app/dispatcher/time),
 * keeps the result in TrueTime and answers the time from there. Each sync ends with a
 * TimeSyncEvent on the bus: the synced time on success, an error message otherwise.
 */
public class TimeSyncManager {
    private static final String TAG = TimeSyncManager.class.getSimpleName();

    private final App mApp;
    private final Bus mBus;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean isSyncRunning;

    public TimeSyncManager(App app, Bus bus) {
        mApp = app;
        mBus = bus;
        // Loads a cache from an earlier run, so isTimeSyncedWithServer can be true before any sync
        // in this run.
        TrueTime.withSharedPreferences(app);
    }

    public boolean isTimeSyncedWithServer() {
        return TrueTime.isInitialized();
    }

    /**
     * @return the current server-synced time, or null before the first sync
     */
    public Date getTime() {
        return TrueTime.now();
    }

    /**
     * Runs the request on a background thread; the TimeSyncEvent is posted on the main thread,
     * where the bus delivers its events. A call while a sync is running starts no second one; its
     * caller gets the event of the running sync.
     */
    public void syncTimeWithServer(Context context) {
        // The check and the set happen under one lock, so two callers cannot both start a thread.
        synchronized (this) {
            if (isSyncRunning) return;
            isSyncRunning = true;
        }
        // Read here on the caller's thread; the background thread does not use the context.
        final String syncError = context.getString(R.string.sync_error);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date syncTime = null;
                String error = null;
                try {
                    QuavarixManagerService service = App.getQuavarixManagerService();
                    if (service == null) {
                        throw new IllegalStateException("No manager service");
                    }
                    // The uptime clock is immune to wall-clock changes during the request and is
                    // the same base TrueTime computes from.
                    long requestStart = SystemClock.elapsedRealtime();
                    Response<SyncTimeDTO> response = service.onTimeSyncRequest();
                    long requestEnd = SystemClock.elapsedRealtime();
                    // A time of 0 or less counts as a failure; TrueTime uses 0 to mean nothing is
                    // cached.
                    if (response.isSuccessful() && response.body() != null && response.body().getTime() > 0) {
                        // The server read its clock about halfway through the round trip.
                        long serverTime = response.body().getTime() + (requestEnd - requestStart) / 2;
                        // Cached against requestEnd, the uptime at which serverTime is the
                        // estimate. Example: server 1,000,000 ms and a round trip of 200 ms give
                        // 1,000,100.
                        TrueTime.cacheTrueTimeInfo(serverTime, requestEnd);
                        syncTime = new Date(serverTime);
                    } else {
                        error = syncError + " (HTTP " + response.code() + ")";
                    }
                } catch (Exception e) {
                    // Any exception, including a null service, still ends with an event and a
                    // cleared flag.
                    Logger.e(TAG, e);
                    error = syncError + " (" + e.getMessage() + ")";
                }
                final TimeSyncEvent event = new TimeSyncEvent(syncTime, error);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (TimeSyncManager.this) {
                            // Cleared just before posting, so a sync requested from an event
                            // handler starts a new run.
                            isSyncRunning = false;
                        }
                        mBus.post(event);
                    }
                });
            }
        }).start();
    }
}
