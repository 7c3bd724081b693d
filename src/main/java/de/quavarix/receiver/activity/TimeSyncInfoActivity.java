/*
 * Shows whether the device clock is synced with a time server and lets the user start a new sync.
 * onCreate injects dependencies and may reload the app language. It then calls init, which binds
 * views, registers on the bus and calls loadTimeSyncStatus to pick one of three displays. A tap
 * runs forceReSync, which clears the TrueTime cache and asks TimeSyncManager to sync half a second
 * later; the result comes back as a TimeSyncEvent on the bus. While synced, a TimeCounter pushes
 * the running time to the screen, and onDestroy stops it, drops pending work and unregisters.
 */
package de.quavarix.receiver.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.TimeSyncEvent;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.timesync.api.truetime.library.TrueTime;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.utils.TimeCounter;
import de.quavarix.receiver.views.SyncButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class TimeSyncInfoActivity extends NfcAdapterLifecycleActivity implements TimeCounter.OnTimeCounterUpdateListener {
    @BindView(R.id.sync_info_sync_now)
    public SyncButton timeSyncButton;

    @BindView(R.id.sync_info_current_time)
    public TextView currentTimeTextView;

    @BindView(R.id.sync_info_last_synced)
    public TextView lastSyncedTextView;

    @Inject
    public TimeSyncManager mTimeSyncManager;

    @Inject
    public Bus mBus;

    @Inject
    public App mApp;

    /**
     * Guards against starting a second sync while one runs; forceReSync sets it, and it is cleared
     * when the completion event arrives or the screen is destroyed.
     */
    private boolean isTimeSyncInProgress = false;
    private SharedPreferences mSharedPref;

    private SimpleDateFormat dateFormat;

    private TimeCounter timeCounter;

    private Unbinder unbinder;

    /**
     * Set in onPause and cleared in onResume, so counter ticks don't update the text while the
     * screen isn't in the foreground.
     */
    private boolean isInBackground;

    /**
     * Delays the start of a sync; onDestroy removes its pending callbacks.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPref = getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
        ((App) getApplication()).getAppComponent().inject(this);

        //load app language
        if (mSharedPref.getBoolean("language change", false) || !Locale.getDefault().getDisplayName().equalsIgnoreCase(new Locale(mSharedPref.getString("language", "en_GB")).getDisplayName())) {
            // Runs when the stored change flag is set, or when the default locale's display name
            // differs from that of the saved language, which defaults to en_GB.
            mApp.loadAppLanguage(this);
        }
        // init uses the injected bus and manager, so it must stay after the inject call.
        init();
    }

    /** The toolbar's up arrow goes back to the screen this one was opened from. */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void init() {
        setContentView(R.layout.activity_time_sync_info);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        mBus.register(this);
        setSupportActionBar((Toolbar) findViewById(R.id.time_sync_info_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss, z", Locale.getDefault());
        System.out.println("TimeZone : " + TimeZone.getDefault());
        System.out.println("Locale is : " + Locale.getDefault());
        System.out.println("Country Code : " + Locale.getDefault().getCountry());
        dateFormat.setTimeZone(TimeZone.getDefault());
        loadTimeSyncStatus();
    }

    private void loadTimeSyncStatus() {
        // The flag is cleared first because forceReSync returns at once while it is set.
        if (isTimeSyncInProgress) {
            isTimeSyncInProgress = false;
            forceReSync();
        } else if (mTimeSyncManager.isTimeSyncedWithServer()) {
            setTimeInSync(mTimeSyncManager.getTime());
            // The counter is made once and reused, so later calls only restart it.
            if (timeCounter == null) {
                timeCounter = new TimeCounter(mTimeSyncManager, this);
            }
            timeCounter.start();
        } else {
            setTimeOutOfSync();
        }
    }

    @OnClick(R.id.sync_info_sync_now)
    public void onSyncClicked() {
        forceReSync();
    }

    private void forceReSync() {
        if (isTimeSyncInProgress) return;
        isTimeSyncInProgress = true;
        TrueTime.forceClearCachedInfo();
        // Stopping the counter keeps its ticks from overwriting the in-progress text.
        if (timeCounter != null)  timeCounter.stop();
        timeSyncButton.startSyncAnimation();
        // The in-progress text and the server call follow 500 ms later, after the button animation
        // has started.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTimeSyncInProgress();
                mTimeSyncManager.syncTimeWithServer(TimeSyncInfoActivity.this);
            }
        }, 500);
    }

    @Subscribe
    public void onTimeSyncCompleted(TimeSyncEvent event) {
        System.out.println("Time Sync completed");
        timeSyncButton.stopSyncAnimation();
        // The flag must be cleared before loadTimeSyncStatus, or that call would start another
        // sync instead of showing the result.
        isTimeSyncInProgress = false;
        loadTimeSyncStatus();
        // The status is refreshed even on error, and the warning dialog is shown on top of it.
        if (event.getError() != null) {
            AndroidUtils.createWarningDialogWithTitleAndMessage(this, getString(R.string.warning), getString(R.string.sync_error)).show();
        }
    }

    private void setTimeSyncInProgress() {
        timeSyncButton.setTimeSyncInProgress();
        currentTimeTextView.setText(getString(R.string.time_sync_running));
        lastSyncedTextView.setText(getString(R.string.time_sync_running));

    }

    private void setTimeInSync(Date time) {
        if (time == null) return;
        final String currentTimeFormatted = dateFormat.format(time);

        currentTimeTextView.setText(currentTimeFormatted);
        setLastSyncedTextView();
        timeSyncButton.setTimeInSync();
    }

    private void setTimeOutOfSync() {
        currentTimeTextView.setText(getString(R.string.time_not_synchronised));
        lastSyncedTextView.setText(getString(R.string.time_not_synchronised));
        timeSyncButton.setTimeOutOfSync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the handler's callbacks keeps a delayed sync from starting after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        timeSyncButton.onStop();
        if (timeCounter != null) {
            timeCounter.stop();
            timeCounter = null;
        }
        isTimeSyncInProgress = false;
        if (mBus != null) {
            mBus.unregister(this);
        }
        unbinder.unbind();
    }

    private void setLastSyncedTextView() {
        // The last-synced label shows TrueTime's cached SNTP time, in the same format as the
        // current time.
        long cachedSntpTime = TrueTime._getCachedSntpTime();
        final String lastSyncedTime = dateFormat.format(new Date(cachedSntpTime));
        lastSyncedTextView.setText(lastSyncedTime);
    }

    @Override
    public void onCounterTimeUpdate(Date time) {
        if (isInBackground) return;
        // runOnUiThread runs the update at once when already on the main thread and posts it there
        // from any other thread, since views may only be changed on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentTimeTextView.setText(dateFormat.format(time));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
    }
}
