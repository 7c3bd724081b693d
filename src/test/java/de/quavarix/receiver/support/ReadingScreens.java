package de.quavarix.receiver.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.timesync.api.truetime.library.TrueTime;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the reading screen as the app does: MainActivity runs (onboarding done, time in sync),
 * a reading is handed to App.setLastTagReading, and MainActivity opens ReadingActivity.
 */
public final class ReadingScreens {
  /**
   * The preferences file whose first_run flag startMainController sets to false.
   */
  public static final String PREFS = "com.quavarix.app.reader";

  private ReadingScreens() {}

  public static App app() {
    return (App) RuntimeEnvironment.getApplication();
  }

  public static Context prefsContext() {
    return RuntimeEnvironment.getApplication();
  }

  /** MainActivity started after onboarding, with the clock in sync. */
  public static MainActivity startMain() {
    // setup() runs MainActivity's lifecycle, and idle() then runs the work that left queued on the
    // main looper, so the screen has settled when this returns.
    MainActivity activity = startMainController().get();
    idle();
    return activity;
  }

  /** As startMain, with the controller for later lifecycle steps. */
  public static ActivityController<MainActivity> startMainController() {
    // Written before buildActivity so that MainActivity's onCreate already sees onboarding as
    // done.
    RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putBoolean("first_run", false).commit();
    // stored, so that the TimeSyncManager the app builds later loads it
    TrueTime.withSharedPreferences(RuntimeEnvironment.getApplication());
    // Caches the current wall clock against uptime so the clock counts as in sync; tearDown clears
    // it.
    TrueTime.cacheTrueTimeInfo(System.currentTimeMillis(), SystemClock.elapsedRealtime());
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  /** A fresh tag reading of product "Vaccine", limits 2..8 °C, one measurement a minute. */
  public static Reading tagReading(float... temperatures) {
    List<Measurement> measurements = new ArrayList<>();
    for (float t : temperatures) measurements.add(new Measurement(t, 3.0f, true));
    // One minute per temperature: with three values, logging started three minutes ago and the
    // last measurement falls at about now.
    DateTime start = DateTime.now().minusMinutes(temperatures.length);
    Shipment shipment = new Shipment.Builder("04112233445566", "Vaccine", "Lab", "Clinic")
        .custom("keep cool").loggingStartTime(start).tagTime(DateTime.now()).activatedAtTime(start)
        .temperatureLimits(2, 8).logInterval(60).loggerMemory(1000).loggingStatus(true)
        .measurements(measurements).build();
    return new Reading(DateTime.now(), shipment);
  }

  /** Hands the reading to the app as a tag read does and lets MainActivity open the screen. */
  public static void showTagReading(Reading reading) {
    app().setLastTagReading(reading);
    // Until the main looper runs, the work MainActivity posts in answer to the new reading stays
    // queued and the screen does not open.
    idle();
  }

  /**
   * The resumed fragment of this type, or null if there is none. It idles first so that pending
   * fragment transactions are applied.
   */
  public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
    idle();
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.isResumed()) return type.cast(f);
    }
    return null;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void tearDown() {
    // Call after each test so the time cached by startMainController does not carry into the next
    // one.
    TrueTime.forceClearCachedInfo();
  }
}
