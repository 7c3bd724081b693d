/*
 * Base activity that turns NFC tag taps into reads for its subclasses. A tap counts only inside a
 * five-second window opened by EnableReadEvent, and only when the selected tab matches the
 * window's type: tab 1 with a full read starts or feeds a background reader task, and tab 0 with a
 * quick status opens or retries a quick-status dialog. Read-button state, NFC on/off state and
 * cooldown progress are posted on the Otto bus. Reader mode runs only between onResume and
 * onPause, and only while the clock is synced with the server.
 */
package de.quavarix.receiver.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.CooldownProgressEvent;
import de.quavarix.receiver.bus.EnableReadEvent;
import de.quavarix.receiver.bus.NfcEnabledEvent;
import de.quavarix.receiver.bus.RefreshNfcEvent;
import de.quavarix.receiver.bus.SetReadButtonStateEvent;
import de.quavarix.receiver.bus.StartCooldownEvent;
import de.quavarix.receiver.fragment.NfcQuickStatusDialog;
import de.quavarix.receiver.fragment.NfcQuickStatusResultDialog;
import de.quavarix.receiver.fragment.NfcReadDialog;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.enums.ButtonState;
import de.quavarix.receiver.model.enums.CooldownEventType;
import de.quavarix.receiver.model.enums.EnabledReadingType;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.utils.NfcAdapterUtil;
import de.quavarix.receiver.viewmodel.QuickStatusViewModel;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import unnamed.HexFormatter;
import unnamed.DeviceInfoResponse;
import unnamed.ProgressUpdate;
import unnamed.ReaderTaskProvider;
import unnamed.NfcActivityCallback;
import unnamed.NfcReaderCallbacks;
import unnamed.NfcReaderTask;
import unnamed.NfcStatusChecker;
import unnamed.NfcVReaderTask;
import unnamed.Listener;
import unnamed.SetupType;

public abstract class NfcActivity extends AppCompatActivity implements NfcReaderCallbacks {
    /**
     * Log tag for this class; it is the NfcV class name.
     */
    private static final String NFCV = NfcV.class.getName();
    @Inject
    public App mApp;
    @Inject
    public TimeSyncManager mTimeSyncManager;
    @Inject
    public Bus mBus;
    @Inject
    public ReaderTaskProvider readerTaskProvider;
    private NfcAdapter mNfcAdapter;
    private NfcReaderTask mNfcVReaderTask;
    /**
     * Static, so every instance of this activity shares it; isHasNfcBackgroundTask resets it when
     * it disagrees with this instance's mNfcVReaderTask.
     */
    private static boolean hasNfcBackgroundTask = false;
    private boolean isDialogCancelled;
    private SharedPreferences mSharedPref;
    private Handler handler;
    public boolean didHandleExternalNfcIntent = false;
    /**
     * Milliseconds that must pass after lastTimeOfBackgroundTaksStop before a new reader task may
     * be created.
     */
    private final long timeToWaitBeforNextBackgroundTask = 1250;
    /**
     * Static time in milliseconds of the last finished reading, set in onNewReadingEvent; its
     * start value of 0 lets the first task start at once.
     */
    private static long lastTimeOfBackgroundTaksStop = 0;
    private boolean isNfcEnabled = false;
    private NfcReadDialog nfcReadDialog;
    private NfcQuickStatusDialog nfcQuickStatusDialog;
    /**
     * Remaining cooldown ticks, one per second; it counts down from 5 and is set back to 5 when
     * the cooldown completes.
     */
    private int cooldownTimer = 5;
    private boolean isCooldownActive = false;
    private boolean isReadingActive = false;
    private QuickStatusViewModel quickStatusViewModel;

    private StartCooldownEvent cooldownEvent;
    /**
     * The kind of read the current window allows; null means no window is open, and
     * onTagDiscovered then drops every tag.
     */
    private EnabledReadingType enabledReadingType;

    private IntentFilter nfcAdapterIntentFilter;
    private NfcAdapterUtil nfcAdapterUtil;

    public void stopCheckReadingIntervalRunner() {
        this.handler.removeCallbacks(this.runReadingIntervalTimer);
    }

    /**
     * Clears every reading and cooldown flag, cancels a pending window expiry and closes the
     * progress dialogs before enabling the button, so the next tap needs a new EnableReadEvent.
     */
    public void activateReadButton() {
        this.enabledReadingType = null;
        this.isReadingActive = false;
        this.isCooldownActive = false;
        this.handler.removeCallbacks(this.runReadingIntervalTimer);
        closeAllReadProgressDialog();
        this.mBus.post(new SetReadButtonStateEvent(ButtonState.ENABLED));
    }

    /**
     * True during a cooldown as well as during a read.
     */
    public boolean isReadingActive() {
        return this.isCooldownActive || this.isReadingActive;
    }

    /**
     * One cooldown tick: while cooldownTimer is above 0 it posts progress and schedules itself
     * again one second later; at 0 it ends the cooldown.
     */
    public Runnable runCooldownTimer = new Runnable() {
        @Override
        public void run() {
            if (cooldownTimer == 0) {
                onCooldownComplete();
            } else {
                updateCooldownStatus();
            }
        }
    };

    public Runnable runReadingIntervalTimer = new Runnable() {
        @Override
        public void run() {
            // Reading window has expired
            enabledReadingType = null;
            // While a read or a cooldown is still running, that process keeps control of the
            // button and dialogs, so in that case the expiry only closes the window.
            if (!isCooldownActive && !isReadingActive) {
                closeAllReadProgressDialog();
                mBus.post(new SetReadButtonStateEvent(ButtonState.ENABLED));
            }
        }
    };

    private void onCooldownComplete() {
        cooldownTimer = 5;
        isCooldownActive = false;
        cooldownEvent = null;
        closeAllReadProgressDialog();
        this.mBus.post(new SetReadButtonStateEvent(ButtonState.ENABLED));
    }

    /**
     * Lowers the event's progress by one fifth for each tick already gone. With progress 100,
     * timer 5 gives 100 and timer 4 gives 80, then 60, 40 and 20. Integer division drops the
     * remainder, so progress 47 gives 47, 38, 29, 20 and 11.
     */
    private int getCooldownProgressCount() {
        int progress = this.cooldownEvent.getProgress();
        int progressStepCount = progress / 5;
        int cooldownCount = 5 - this.cooldownTimer;
        return progress - (progressStepCount * cooldownCount);
    }

    private void updateCooldownStatus() {
        String status = getString(R.string.cancelling_cooldown);
        // Progress is computed before the decrement, so the first tick reports the full value; the
        // tick after the fifth report ends the cooldown.
        int progress = this.getCooldownProgressCount();
        --this.cooldownTimer;
        this.mBus.post(new CooldownProgressEvent(status, progress));
        this.handler.postDelayed(this.runCooldownTimer, 1000L);
    }

    /**
     * Starting a cooldown closes any open reading window, so taps are ignored until
     * onCooldownComplete enables the button again; the first tick runs on the handler's next pass.
     */
    @Subscribe
    public void onStartCoolDownEvent(StartCooldownEvent event) {
        this.handler.removeCallbacks(this.runReadingIntervalTimer);
        this.enabledReadingType = null;
        this.cooldownEvent = event;
        // A cancel with zero progress is turned into a failure, changing the posted event object
        // in place.
        if (this.cooldownEvent.getCooldownEventType() == CooldownEventType.ON_CANCEL && this.cooldownEvent.getProgress() == 0) {
            this.cooldownEvent.setCooldownEventType(CooldownEventType.ON_FAILURE);
        }
        this.isCooldownActive = true;
        this.isReadingActive = false;
        this.handler.post(this.runCooldownTimer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) this.getApplication()).getAppComponent().inject(this);

        // mBus is an injected field, so registration has to follow the inject call above.
        this.mBus.register(this);

        // Null on devices without NFC; checkNfcStatus then shows a toast instead of checking.
        this.mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Created on the main thread, so the cooldown and window runnables run there.
        this.handler = new Handler();

        this.mSharedPref = getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);

        this.nfcAdapterUtil = new NfcAdapterUtil(mNfcAdapter, nfcCallback, this);

        // Picks up a read dialog that the fragment manager kept across recreation, and drops it if
        // it was cancelled.
        restoreNfcDialog();
        // Called for its side effect: when the clock is not synced, this may open the sync screen
        // or finish the activity.
        this.isTimeInSync();

        // Initialize QuickStatusViewModel at Activity level
        this.quickStatusViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(QuickStatusViewModel.class);
        observeQuickStatusViewModel();

        // Used to register the receiver in onStart; onStop unregisters it.
        this.nfcAdapterIntentFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels and detaches this instance's reader task before the bus registration is dropped.
        this.stopExistingBackgroundTask();

        this.mBus.unregister(this);
    }

    /**
     * Opens a five-second reading window. The button is disabled at once, and
     * runReadingIntervalTimer closes the window 5000 ms later unless a cooldown start or
     * activateReadButton removes it first.
     */
    @Subscribe
    public void onEnableReadEvent(EnableReadEvent enableNfcEvent) {
        this.mBus.post(new SetReadButtonStateEvent(ButtonState.DISABLED));
        this.enabledReadingType = enableNfcEvent.getEnabledReadingClass();
        this.handler.postDelayed(this.runReadingIntervalTimer, 5000L);
    }

    /**
     * A finished reading closes the read dialog, stops the task and stamps the stop time, so
     * processReadingDiscoveredTag refuses a new task for the next 1250 ms.
     */
    @Subscribe
    public void onNewReadingEvent(Reading reading) {
        if (this.nfcReadDialog != null) {
            removePreviousDialogFragments();
        }

        lastTimeOfBackgroundTaksStop = System.currentTimeMillis();
        this.stopExistingBackgroundTask();

        AndroidUtils.unlockOrientation(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The running task is only flagged as paused here, not cancelled; reader mode is turned
        // off because it may only run while the activity is in the foreground.
        if (this.mNfcVReaderTask != null && (this.isHasNfcBackgroundTask() || this.mApp.isPerformingNfcIO())) {
            ((NfcVReaderTask) this.mNfcVReaderTask).paused = true;
        }

        // Disable Reader mode
        this.nfcAdapterUtil.disableNfcReaderMode();
    }

    @Override
    public void onProgressUpdate(ProgressUpdate message) {
        // Progress is dropped once the user has cancelled the dialog, even if the task keeps
        // running.
        if (!this.isDialogCancelled && this.nfcReadDialog != null) {
            this.nfcReadDialog.setProgress(message);
        }
    }

    /**
     * Turning reader mode off and on again restarts tag polling with the same callback.
     */
    @Subscribe
    public void onRefreshNfcEvent(RefreshNfcEvent refreshNfcEvent) {
        nfcAdapterUtil.disableNfcReaderMode();
        nfcAdapterUtil.enableNfcReaderMode();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the flag that onSaveInstanceState wrote under the same key.
        if (savedInstanceState != null) {
            this.isDialogCancelled = savedInstanceState.getBoolean("isDialogCancelled");
        }
    }

    /**
     * Reader mode is enabled only when isTimeInSync returns true; a false result may also open the
     * sync screen or finish this activity. The NFC status check runs on every resume, so switching
     * NFC on in settings is picked up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check if Time is in sync
        if (isTimeInSync()) {
            // Enable Reader mode
            this.nfcAdapterUtil.enableNfcReaderMode();
        } else {
            Logger.i(NFCV, "Time not in sync");
        }

        // Check NFC Status
        this.checkNfcStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        if (saveInstanceState != null) {
            saveInstanceState.putBoolean("isDialogCancelled", this.isDialogCancelled);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // While the activity is started, the receiver reports NFC being switched on or off.
        registerReceiver(nfcStateBroadcastReceiver, nfcAdapterIntentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(nfcStateBroadcastReceiver);
    }

    @Override
    public void onTaskStarted() {
        // A task start reuses an open dialog but replaces one the user cancelled;
        // initialiseNfcDialog also resets the cancelled flag.
        if (this.nfcReadDialog == null || this.isDialogCancelled) {
            this.initialiseNfcDialog();
        }
    }

    public void onNfcStatusChanged(boolean isEnabled) {
        this.updateNfcStatus(isEnabled);
    }

    @Override
    public void requestOrientationUnlock() {
        AndroidUtils.unlockOrientation(this);
    }

    @Override
    public void requestVibration() {
        this.vibrate();
    }

    /**
     * True only when the activity was launched by an ACTION_TECH_DISCOVERED intent and the sync
     * activity is visible at that moment.
     */
    private boolean handledExternalNfcIntent() {
        if (this.getIntent() != null && this.getIntent().getAction() != null
                && this.getIntent().getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            return this.mApp.isSyncActivityVisible();
        }

        return false;
    }

    /**
     * Nothing happens unless time is synced. When allowed, a new task replaces the old one.
     * Otherwise a tap of the same tag goes to the running task, and any other tag starts nothing.
     * Orientation stays locked while a task works and is unlocked in onNewReadingEvent or on
     * request.
     */
    public void processReadingDiscoveredTag(Tag tag) {
        if (this.isTimeInSync()) {
            if (this.isPossibleToCreateNewBackgroundTask()) {
                AndroidUtils.lockOrientation(this);
                // The old task is cancelled before the new one is created, so only one task is
                // held in mNfcVReaderTask.
                this.stopExistingBackgroundTask();
                this.createNewBackgroundTask(tag);
            } else if (this.isPossibleToContinueWithBackgroundTask(tag)) {
                AndroidUtils.lockOrientation(this);
                this.updateBackgroundTask(tag);
            } else {
                // A dropped tag starts no read: unless a read the user still waits for is running,
                // the reading window's end enables the read buttons again.
                this.isReadingActive = this.mApp.isPerformingNfcIO() && !this.isDialogCancelled;
            }
        }
    }

    /**
     * A new task is allowed when there is none, the current one is done, or the app reports no NFC
     * I/O, and in each case only once 1250 ms have passed since the last reading stopped. Example:
     * a reading at t and a tap at t+1000 gives 1000 < 1250, so no new task is made.
     */
    private boolean isPossibleToCreateNewBackgroundTask() {
        return (!this.isHasNfcBackgroundTask() || ((NfcVReaderTask) this.mNfcVReaderTask).isTaskDone() || !this.mApp.isPerformingNfcIO())
                && System.currentTimeMillis() - lastTimeOfBackgroundTaksStop >= this.timeToWaitBeforNextBackgroundTask;
    }

    /**
     * The tag's id bytes are turned into hex and compared, ignoring case, with the running task's
     * tagId.
     */
    private boolean isPossibleToContinueWithBackgroundTask(Tag tag) {
        return this.isHasNfcBackgroundTask()
                && ((NfcVReaderTask) this.mNfcVReaderTask).tagId.equalsIgnoreCase(HexFormatter.toHexString(tag.getId()));
    }

    private void createNewBackgroundTask(Tag tag) {
        // No task is created while the app still reports NFC I/O, even if the earlier check
        // passed.
        if (mApp.isPerformingNfcIO()) return;

        mNfcVReaderTask = this.readerTaskProvider.create(this.mApp, this.mBus, tag);
        // The provider may return null; the flag then stays false and nothing runs.
        this.setHasNfcBackgroundTask(this.mNfcVReaderTask != null);
        this.isHasNfcBackgroundTask();

        if (this.isHasNfcBackgroundTask()) {
            ((NfcVReaderTask) this.mNfcVReaderTask).activity = this;
            // execute is posted to the UI thread, whatever thread delivered the tag.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NfcVReaderTask) mNfcVReaderTask).execute();
                }
            });
        }
    }

    private void updateBackgroundTask(Tag tag) {
        // Hands the tapped tag to the task's listener; with no listener, for example after the
        // dialog was cancelled, the tag is dropped.
        Listener listener = ((NfcVReaderTask) this.mNfcVReaderTask).listener;
        if (listener != null)
            listener.onTagChanged(tag);
    }

    /**
     * Does nothing unless the static flag and this instance's task agree that a task exists.
     */
    private void stopExistingBackgroundTask() {
        if (this.isHasNfcBackgroundTask() && this.mNfcVReaderTask != null) {
            ((NfcVReaderTask) this.mNfcVReaderTask).cancel(true);
            ((NfcVReaderTask) this.mNfcVReaderTask).setListener(null);
            this.mNfcVReaderTask = null;
            this.setHasNfcBackgroundTask(false);
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // As Vibrator.vibrate(long[], int) reads it: wait 15 ms, vibrate 30 ms, pause 60 ms,
        // vibrate 90 ms; -1 plays the pattern once.
        long[] vibrationPattern = {15, 30, 60, 90};

        try {
            vibrator.vibrate(vibrationPattern, -1);
        } catch (NullPointerException ignored) {
        }
    }

    private void viewTimeSyncActivity() {
        // Missing preferences or a missing first_run key count as a first run, and then nothing
        // happens.
        boolean isFirstRun = this.mSharedPref != null && this.mSharedPref.getBoolean("first_run", true);

        if (!isFirstRun) {
            // SyncActivity replaces this activity rather than being stacked on top of it.
            this.startActivity(new Intent(this, SyncActivity.class));
            this.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);
            this.finish();
        }
    }

    /**
     * Returns the server-sync state, but also acts on false: if the sync activity is not visible
     * it may open it, otherwise this activity finishes.
     */
    public boolean isTimeInSync() {
        if (this.mTimeSyncManager.isTimeSyncedWithServer()) {
            return true;
        } else {
            if (!this.mApp.isSyncActivityVisible()) {
                this.viewTimeSyncActivity();
            } else {
                this.finish();
            }

            return false;
        }
    }

    private final NfcAdapter.ReaderCallback nfcCallback = new NfcAdapter.ReaderCallback() {
        @Override
        public void onTagDiscovered(Tag tag) {
            // With no open reading window, the tag is ignored.
            if (NfcActivity.this.enabledReadingType == null) return;

            // Each read type is tied to one tab; a tap on the other tab is ignored, but the window
            // stays open until it expires.
            if (MainActivity.mSelectedTab == 1 && NfcActivity.this.enabledReadingType == EnabledReadingType.FULL_READ) {
                NfcActivity.this.isReadingActive = true;
                NfcActivity.this.processReadingDiscoveredTag(tag);
            } else if (MainActivity.mSelectedTab == 0 && NfcActivity.this.enabledReadingType == EnabledReadingType.QUICK_STATUS) {
                NfcActivity.this.isReadingActive = true;
                NfcActivity.this.processQuickStatusDiscoveredTag(tag);
            }
        }
    };

    private final BroadcastReceiver nfcStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                // A missing state extra counts as off; the turning-on and turning-off states are
                // ignored.
                switch (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                    case NfcAdapter.STATE_OFF:
                        // NFC is disabled
                        NfcActivity.this.updateNfcStatus(false);
                        break;
                    case NfcAdapter.STATE_ON:
                        // NFC is enabled
                        NfcActivity.this.updateNfcStatus(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void updateNfcStatus(boolean isEnabled) {
        this.isNfcEnabled = isEnabled;

        // Without a base context, neither the dialog nor the event is produced.
        if (this.getBaseContext() != null) {
            if (!isEnabled) {
                // Add dialog instructing the user to enable NFC.
                this.createNoNFCDialog();
            }

            this.mBus.post(new NfcEnabledEvent(isEnabled));
        }
    }

    /**
     * Keeps the running task's dialogCancelled flag equal to the activity's own.
     */
    private void setDialogCancelled(boolean cancelled) {
        this.isDialogCancelled = cancelled;
        if (((this.mNfcVReaderTask != null) &&
                this.isHasNfcBackgroundTask())) {
            NfcVReaderTask nfcVReaderTask =
                    (NfcVReaderTask) this.mNfcVReaderTask;
            nfcVReaderTask.dialogCancelled = cancelled;
        }
    }

    public boolean isNfcEnabled() {
        return this.isNfcEnabled;
    }

    /**
     * NfcStatusChecker runs against the adapter and reports through an NfcActivityCallback that
     * wraps this activity.
     */
    private void checkNfcStatus() {
        if (this.mNfcAdapter == null)
            Toast.makeText(this, R.string.nfc_not_supported, Toast.LENGTH_LONG).show();
        else
            (new NfcStatusChecker(new NfcActivityCallback(this)))
                    .execute(this.mNfcAdapter);
    }

    /**
     * The settings button opens the system NFC settings; the message names the app through
     * appManagerName.
     */
    private void createNoNFCDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(this.getString(R.string.turn_on_nfc, this.getString(R.string.appManagerName)));
        builder.setTitle(R.string.nfc_alert_title);
        builder.setPositiveButton(R.string.action_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void restoreNfcDialog() {
        // initialiseNfcDialog uses the same tag, so this finds a read dialog the fragment manager
        // kept after recreation.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("Read QUAVARIX Dialog");
        if ((fragment != null) && (fragment instanceof NfcReadDialog)) {
            this.nfcReadDialog = (NfcReadDialog) fragment;
            if (this.nfcReadDialog.isCancelled()) {
                this.removePreviousDialogFragments();
                this.nfcReadDialog = null;
            }
        }
    }

    public void initialiseNfcDialog() {
        // Resets the cancelled flag, on the running task as well, before the new dialog is shown.
        this.setDialogCancelled(false);
        this.nfcReadDialog = NfcReadDialog.newInstance(1, mBus, new NfcReadDialog.NfcReadDialogListener() {
            @Override
            public void onDialogCancelled() {
                // On cancel the task loses its listener, so later taps of the same tag are no
                // longer handed on, and progress updates are dropped.
                if (NfcActivity.this.mNfcVReaderTask != null) {
                    ((NfcVReaderTask) NfcActivity.this.mNfcVReaderTask).setListener(null);
                }
                NfcActivity.this.setDialogCancelled(true);
            }
        });
        this.nfcReadDialog.show(this.getSupportFragmentManager(), "Read QUAVARIX Dialog");
    }

    public void closeAllReadProgressDialog() {
        if (nfcReadDialog != null) {
            if (!nfcReadDialog.isVisible()) {
                // These dialogs have no fragment view, so isVisible() stays false and a shown
                // dialog is dismissed too.
                nfcReadDialog.dismissAllowingStateLoss();
            }
        }

        if (nfcQuickStatusDialog != null) {
            if (!nfcQuickStatusDialog.isVisible()) {
                nfcQuickStatusDialog.dismissAllowingStateLoss();
            }
        }
    }

    public void destroyNfcReaderDialog() {
        // Marking the dialog cancelled makes the next onTaskStarted create a fresh one.
        if (this.nfcReadDialog != null) {
            nfcReadDialog.dismissAllowingStateLoss();
            this.setDialogCancelled(true);
            this.nfcReadDialog = null;
        }
    }

    private void processQuickStatusDiscoveredTag(Tag tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment prevNfcDialog = fragmentManager.findFragmentByTag(NfcQuickStatusDialog.TAG);
        Fragment prevResultDialog = fragmentManager.findFragmentByTag(NfcQuickStatusResultDialog.TAG);

        // A shown result dialog swallows further taps; an open quick-status dialog gets
        // retryOnFailure without the new tag; otherwise a new dialog receives the tag.
        if (prevResultDialog != null) {
            return;
        } else if (prevNfcDialog != null) {
            ((NfcQuickStatusDialog) prevNfcDialog).retryOnFailure();
        } else {
            this.nfcQuickStatusDialog = NfcQuickStatusDialog.newInstance(1, tag, quickStatusViewModel, mBus);
            this.nfcQuickStatusDialog.show(fragmentTransaction, NfcQuickStatusDialog.TAG);
        }
    }

    private void observeQuickStatusViewModel() {
        this.quickStatusViewModel.getConfig().observe(this, new Observer<QuickStatusViewModel.ConfigData>() {
            // The last data object shown; it is compared by reference, not by content.
            public QuickStatusViewModel.ConfigData lastConfig;

            // Grows by one for each result dialog and is passed to newInstance.
            public int mStackLevel = 0;

            public void showDialog() {
                // Results are shown only on the quick-status tab, tab 0.
                if (MainActivity.mSelectedTab != 0) return;

                mStackLevel++;

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag(NfcQuickStatusResultDialog.TAG);

                // The old result dialog is removed in the same transaction that shows the new one.
                if (prev != null) ft.remove(prev);
                if (nfcQuickStatusDialog != null && nfcQuickStatusDialog.isAdded())
                    nfcQuickStatusDialog.dismiss();

                NfcQuickStatusResultDialog nfcStatusCheckDialog = NfcQuickStatusResultDialog.newInstance(mStackLevel);
                nfcStatusCheckDialog.show(ft, NfcQuickStatusResultDialog.TAG);

                // Re-enable the read button
                activateReadButton();
            }

            @Override
            public void onChanged(QuickStatusViewModel.ConfigData nfcStatusCheckData) {
                if (nfcStatusCheckData == null) return;
                // Data without a config or payload is not a result and shows nothing.
                DeviceInfoResponse config = nfcStatusCheckData.getConfig;
                if (config == null || config.payload == null) return;
                // Ignore the same data delivered again
                if (nfcStatusCheckData == this.lastConfig) return;
                this.lastConfig = nfcStatusCheckData;
                showDialog();
            }
        });
    }

    /**
     * Closes the read dialog, then pops the top entry of the fragment back stack.
     */
    public void removePreviousDialogFragments() {
        this.destroyNfcReaderDialog();

        FragmentManager childFragmentManager = this.getSupportFragmentManager();

        childFragmentManager.popBackStack();
    }

    /**
     * Writes the static flag, so every instance is affected.
     */
    public void setHasNfcBackgroundTask(boolean hasNfcBackgroundTask) {
        NfcActivity.hasNfcBackgroundTask = hasNfcBackgroundTask;
    }

    public boolean isHasNfcBackgroundTask() {
        // If the flag and this instance's task disagree, both are cleared. For example, a flag
        // left true while mNfcVReaderTask is null reads as false here.
        if (hasNfcBackgroundTask != (this.mNfcVReaderTask != null)) {
            this.mNfcVReaderTask = null;
            this.setHasNfcBackgroundTask(false);
        }

        return hasNfcBackgroundTask;
    }

    /**
     * True for exactly five setup types: errorOccured, breakOutApi, breakOut, timeOut and
     * timeOutIO.
     */
    public static boolean isReadingError(SetupType setupType) {
        return setupType == SetupType.errorOccured
                || setupType == SetupType.breakOutApi
                || setupType == SetupType.breakOut
                || setupType == SetupType.timeOut
                || setupType == SetupType.timeOutIO;
    }
}
