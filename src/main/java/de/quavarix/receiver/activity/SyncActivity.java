/*
 * Drives one time sync round trip. startSync shows the progress bar and asks TimeSyncManager to
 * sync, and the result comes back as a TimeSyncEvent on the bus. onTimeSyncCompleted checks the
 * manager's state, not the event, to choose between leaving and showing the retry button. The
 * screen is registered on the bus from onCreate until onDestroy, and App's visible flag follows
 * onStart and onStop.
 */
package de.quavarix.receiver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.TimeSyncEvent;
import de.quavarix.receiver.timesync.TimeSyncManager;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Gate screen shown by NfcActivity.isTimeInSync while the app's clock is not synced with the
 * server. It syncs through TimeSyncManager and goes back to MainActivity once the time is synced;
 * a failed sync shows the error and a retry button. App.isSyncActivityVisible is true while this
 * screen is shown, so NfcActivity does not open a second one.
 */
public class SyncActivity extends NfcAdapterLifecycleActivity {

    @Inject
    public Bus mBus;

    @Inject
    public App mApp;

    @Inject
    public TimeSyncManager mTimeSyncManager;

    private SharedPreferences mSharedPref;

    private ProgressBar mProgressBar;

    private TextView mStatusText;

    private Button mRetryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPref = getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
        ((App) getApplication()).getAppComponent().inject(this);

        // Same language check as the other screens, before the layout is inflated.
        if (mSharedPref.getBoolean("language change", false) || !Locale.getDefault().getDisplayName()
                .equalsIgnoreCase(new Locale(mSharedPref.getString("language", "en_GB")).getDisplayName())) {
            mApp.loadAppLanguage(this);
        }

        setContentView(R.layout.activity_sync);
        mProgressBar = findViewById(R.id.sync_progress);
        mStatusText = findViewById(R.id.sync_status_text);
        mRetryButton = findViewById(R.id.sync_retry_button);
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSync();
            }
        });

        // Registered before the first startSync, so an event posted for that sync is not missed.
        mBus.register(this);

        if (mTimeSyncManager.isTimeSyncedWithServer()) {
            // Already synced: leave at once without contacting the server.
            backToMainActivity();
        } else {
            startSync();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mApp.setSyncActivityVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mApp.setSyncActivityVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBus != null) {
            mBus.unregister(this);
        }
    }

    private void startSync() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The retry button stays hidden while a sync runs, so it cannot start a second sync
        // meanwhile.
        mRetryButton.setVisibility(View.GONE);
        mStatusText.setText(R.string.time_sync_running);
        mTimeSyncManager.syncTimeWithServer(this);
    }

    @Subscribe
    public void onTimeSyncCompleted(TimeSyncEvent event) {
        // An event that arrives after finish, for example after backToMainActivity, is ignored.
        if (isFinishing()) return;
        if (mTimeSyncManager.isTimeSyncedWithServer()) {
            backToMainActivity();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mRetryButton.setVisibility(View.VISIBLE);
            // Shows the event's own error text when it has one, and otherwise the generic sync
            // error string.
            mStatusText.setText(event.getError() != null ? event.getError() : getString(R.string.sync_error));
        }
    }

    private void backToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task is brought to the front and the
        // screens above it are closed, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Called right after startActivity so that it applies to this transition.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);
        finish();
    }
}
