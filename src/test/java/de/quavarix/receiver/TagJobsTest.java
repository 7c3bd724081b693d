/*
 * Drives MainActivity through its NFC tag jobs (quick status, full read, cancel, screen rotation)
 * by dispatching a stub LoggerTag through Robolectric's shadow NFC adapter. The AsyncTask executor
 * is swapped per test to run tag I/O at once, collect it or drop it, so a test decides when the
 * background work happens. Each test clicks a tab's read button, taps a tag and then looks up
 * fragments by tag, reads their views or counts the EnableReadEvents posted on the activity's bus.
 * setUp resets the preferences, TrueTime cache and static fields that would otherwise carry over
 * between tests before the activity is built.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import android.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.bus.EnableReadEvent;
import de.quavarix.receiver.fragment.NfcQuickStatusDialog;
import de.quavarix.receiver.fragment.NfcQuickStatusResultDialog;
import de.quavarix.receiver.fragment.NfcReadDialog;
import de.quavarix.receiver.fragment.QuickStatusTagFragment;
import de.quavarix.receiver.fragment.ReadingFragment;
import de.quavarix.receiver.support.AppStart;
import de.quavarix.receiver.timesync.api.truetime.library.TrueTime;
import de.quavarix.tagstub.LoggerTag;
import de.quavarix.tagstub.ShadowNfcA;
import de.quavarix.tagstub.ShadowTagTechnology;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The tag jobs (quick status, full read, cancel) through MainActivity and the NFC reader mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNfcA.class, ShadowTagTechnology.class})
public class TagJobsTest {

    // Kept so tests can recreate the activity; after recreate, activity still points to the old
    // instance and controller.get() returns the new one.
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored with commit so the flag is written before the activity reads preferences during
        // setup.
        context.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE).edit().putBoolean("first_run", false).commit();
        TrueTime.withSharedPreferences(context);
        // Caches the current wall clock against elapsed realtime, so TrueTime has cached info
        // without a network sync.
        TrueTime.cacheTrueTimeInfo(System.currentTimeMillis(), SystemClock.elapsedRealtime());
        AppStart.nfcOn();
        // doInBackground runs when the task is executed; its results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // a new app process: no read has just ended
        ReflectionHelpers.setStaticField(NfcActivity.class, "lastTimeOfBackgroundTaksStop", 0L);
        // Static, so it would carry the tab chosen by an earlier test; tab 0 holds the
        // QuickStatusTagFragment, and tests that need the ReadingFragment select tab 1.
        MainActivity.mSelectedTab = 0;
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle(); // the NFC status check enables the read buttons
    }

    @After
    public void tearDown() {
        TrueTime.forceClearCachedInfo();
    }

    private static LoggerTag loggerTag() {
        // The second UID byte is the only one that differs from otherTag, which makes the two tags
        // distinct.
        LoggerTag tag = new LoggerTag(new byte[]{0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66});
        tag.epochSleepTime = 600;
        tag.maxSampleCount = 1000;
        // Limits are in tenths of a degree like the measurements: 20..80 is the 2.0..8.0 °C range
        // the quick status checks.
        tag.validMinimum = 20;
        tag.validMaximum = 80;
        tag.startTime = 1_700_000_000;
        tag.loggerState = 1;
        tag.product = "Vaccine";
        tag.sender = "Lab";
        tag.recipient = "Clinic";
        // Raw values in tenths of a degree: 41, 52 and 37 are shown as 4.1, 5.2 and 3.7 °C.
        return tag.addMeasurements(41, 52, 37);
    }

    private void tap(LoggerTag tag) {
        // With the executor set to Runnable::run, the read's doInBackground runs during this
        // dispatch; the idle then delivers what it posted to the main looper.
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag.tag());
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** A click and what it posts; Butterknife's click debouncing is reset by a post to the main looper. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Only fragments added directly to the activity's manager are searched; child fragments
        // are not, and null is returned when none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void fullReadOpensTheReadingScreenWithTheMeasurements() {
        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(fragment(ReadingFragment.class).readButton);
        tap(loggerTag());

        ReadingActivity screen = (ReadingActivity) activity.getSupportFragmentManager().findFragmentByTag(ReadingActivity.TAG);
        assertNotNull(screen);
        assertEquals("Vaccine", screen.mProductNameTxt.getText().toString());
        // 37 is the smallest raw value, so the minimum reads 3.7 °C and the maximum 5.2 °C from
        // 52.
        assertEquals(String.format("%.1f \u00b0C", 3.7), screen.mMinRecordedTxt.getText().toString());
        assertEquals(String.format("%.1f \u00b0C", 5.2), screen.mMaxRecordedTxt.getText().toString());
    }

    @Test
    public void quickStatusShowsItsResultDialog() {
        click(fragment(QuickStatusTagFragment.class).readButton);
        tap(loggerTag());

        NfcQuickStatusResultDialog result = (NfcQuickStatusResultDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NfcQuickStatusResultDialog.TAG);
        assertNotNull(result);
        assertEquals("Vaccine", result.productName.getText().toString());
        assertEquals("Clinic", result.recipientName.getText().toString());
    }

    @Test
    public void quickStatusOfALoggerThatStayedWithinItsLimitsShowsNoBreach() {
        LoggerTag tag = loggerTag(); // measurements 4.1, 5.2 and 3.7 °C within 2.0..8.0 °C
        // The breach result is only checked for a logger in this state, with all three values
        // inside 20..80.
        tag.loggerState = 2; // logging, past its start
        click(fragment(QuickStatusTagFragment.class).readButton);
        tap(tag);

        NfcQuickStatusResultDialog result = (NfcQuickStatusResultDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NfcQuickStatusResultDialog.TAG);
        assertEquals(activity.getString(R.string.temperature_not_breached), result.temperatureBreachedTV.getText().toString());
    }

    @Test
    public void quickStatusGoesOnAsOneTagTaskWhenTheScreenTurns() {
        List<Runnable> tagIo = new ArrayList<>();
        // Tasks are collected instead of run, so the list counts tag tasks started.
        ShadowPausedAsyncTask.overrideExecutor(tagIo::add);
        click(fragment(QuickStatusTagFragment.class).readButton);
        tap(loggerTag());
        // The tap starts exactly one task.
        assertEquals(1, tagIo.size());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating must not start the quick status again; the only new entry is the new screen's
        // NFC status check.
        assertEquals(2, tagIo.size()); // and the NFC status check of the new screen
    }

    @Test
    public void cancelReEnablesTheReadButtonAfterTheCooldown() {
        // The task stays pending, as while the tag is still being read.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        // Registered before the first click, so every click that posts a request is counted.
        List<EnableReadEvent> requests = enableReadRequests();
        QuickStatusTagFragment tab = fragment(QuickStatusTagFragment.class);
        click(tab.readButton);
        tap(loggerTag());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NfcQuickStatusDialog.TAG);
        click(((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));

        click(tab.readButton); // still disabled during the cooldown
        // The click during the cooldown posted nothing, leaving only the first request.
        assertEquals(1, requests.size());
        // Six seconds outlasts the cooldown, after which the status dialog is gone and the button
        // accepts a click again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NfcQuickStatusDialog.TAG));
        click(tab.readButton);
        assertEquals(2, requests.size());
    }

    @Test
    public void cancelledFullReadOpensNothingAndTheNextTapReadsTheNextTag() {
        List<Runnable> tagIo = new ArrayList<>();
        ReadingFragment tab = startFullReadAndCancel(tagIo);
        // Running the collected I/O after the cancel must not open the reading screen.
        tagIo.forEach(Runnable::run); // the read's tag I/O goes on after the cancel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ReadingActivity.TAG));

        // Back to running tasks at once, so the second read finishes within tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(tab.readButton);
        tap(otherTag());
        ReadingActivity screen = (ReadingActivity) activity.getSupportFragmentManager().findFragmentByTag(ReadingActivity.TAG);
        assertEquals("Insulin", screen.mProductNameTxt.getText().toString());
    }

    @Test
    public void tapDroppedWhileACancelledReadEndsLeavesTheReadButtonUsable() {
        // The collected I/O is never run, so the cancelled read never ends in this test.
        ReadingFragment tab = startFullReadAndCancel(new ArrayList<>()); // its tag I/O is still running
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Registered after the first read's cooldown, so only the two following clicks are
        // counted.
        List<EnableReadEvent> requests = enableReadRequests();
        click(tab.readButton);
        tap(otherTag()); // dropped: the cancelled read has not ended yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the reading window ends
        click(tab.readButton);
        // The second request shows the dropped tap did not leave the read button stuck once its
        // reading window ended.
        assertEquals(2, requests.size());
    }

    @Test
    public void turningThePhoneAfterAFailedReadClosesTheReadDialog() {
        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(fragment(ReadingFragment.class).readButton);
        LoggerTag tag = loggerTag();
        // Makes the read fail, so the read dialog stays to show the error.
        tag.loseAfter(1);
        tap(tag);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(NfcReadDialog.TAG)); // shows the error
        // After the failure the orientation is no longer locked, so the recreate below is a real
        // rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's manager is checked; the read dialog must not be restored.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(NfcReadDialog.TAG));
    }

    /** Reading tab, Read tag, a logger tapped and the read dialog cancelled; the read's I/O goes to tagIo. */
    private ReadingFragment startFullReadAndCancel(List<Runnable> tagIo) {
        // The read's tag I/O lands in the caller's list, to be run later or never.
        ShadowPausedAsyncTask.overrideExecutor(tagIo::add);
        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ReadingFragment tab = fragment(ReadingFragment.class);
        click(tab.readButton);
        tap(loggerTag());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NfcReadDialog.TAG);
        // The negative button cancels the read while its task is still pending.
        click(((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        return tab;
    }

    private static LoggerTag otherTag() {
        LoggerTag other = new LoggerTag(new byte[]{0x04, 0x77, 0x22, 0x33, 0x44, 0x55, 0x66});
        // No valid limits are set for this tag, and it carries two measurements.
        other.epochSleepTime = 600;
        other.maxSampleCount = 1000;
        other.startTime = 1_700_000_000;
        other.loggerState = 1;
        other.product = "Insulin";
        return other.addMeasurements(50, 60);
    }

    /** The EnableReadEvents that the read buttons post from now on. */
    private List<EnableReadEvent> enableReadRequests() {
        List<EnableReadEvent> requests = new ArrayList<>();
        // Otto finds the public @Subscribe method on this anonymous subscriber; it stays
        // registered for the rest of the test.
        activity.mBus.register(new Object() {
            @Subscribe
            public void onEnableRead(EnableReadEvent event) {
                requests.add(event);
            }
        });
        return requests;
    }
}
