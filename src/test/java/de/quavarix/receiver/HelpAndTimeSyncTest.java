/*
 * Drives the time sync info, Help and language parts of Settings. Most tests open Settings, click
 * one button and build the screen from the intent Settings started, through openFromSettings. The
 * sync tests point the app at a local ManagerServer through registerMessageBus, then poll the main
 * looper until the last-synced text stops reading as running. TrueTime's cached result is cleared
 * after each test, so one test's sync does not carry into the next. Help's app info view flips
 * App.API_URL and the developer_option preference every ten taps.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import de.quavarix.manager.stub.ManagerServer;
import de.quavarix.receiver.activity.HelpActivity;
import de.quavarix.receiver.activity.SettingsActivity;
import de.quavarix.receiver.activity.TimeSyncInfoActivity;
import de.quavarix.receiver.timesync.api.truetime.library.TrueTime;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Settings' time sync info with a manual re-sync, its language choice, and Help's version and
 * developer URL switch.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndTimeSyncTest {
  /**
   * The application Robolectric created for this test, cast to the app's own class so
   * registerMessageBus and the string lookups can be used.
   */
  private final App app = (App) RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    // Without this, a sync from an earlier test could still be cached, and the "not synchronised"
    // check at the start of the manual re-sync test could fail.
    TrueTime.forceClearCachedInfo();
  }

  @Test
  public void manualReSyncShowsTheServerTime() throws Exception {
    ManagerServer server = new ManagerServer(0, "user", "password").start();
    // The server is stopped in finally, so a failed assertion does not leave it running for later
    // tests.
    try {
      app.registerMessageBus(server.url());
      TimeSyncInfoActivity screen = (TimeSyncInfoActivity) openFromSettings(R.id.settings_time_sync_button);
      assertEquals(app.getString(R.string.time_not_synchronised), screen.currentTimeTextView.getText().toString());

      long before = System.currentTimeMillis();
      screen.timeSyncButton.performClick();
      // Idling 500 ms of fake time runs the sync's delayed start. The loop then waits up to 5 s of
      // real time for the network answer, as long as the last-synced view still shows the running
      // text.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      String running = app.getString(R.string.time_sync_running);
      for (long end = System.currentTimeMillis() + 5000;
          running.equals(screen.lastSyncedTextView.getText().toString()) && System.currentTimeMillis() < end; ) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }

      // Both views are parsed with this pattern in the default locale. Each parsed time must fall
      // within a second of the window around the click: with before at 10000 ms, a shown time of
      // 9500 passes and 8000 fails.
      SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss, z", Locale.getDefault());
      long shown = format.parse(screen.currentTimeTextView.getText().toString()).getTime();
      long lastSynced = format.parse(screen.lastSyncedTextView.getText().toString()).getTime();
      assertTrue(shown >= before - 1000 && shown <= System.currentTimeMillis() + 1000);
      assertTrue(lastSynced >= before - 1000 && lastSynced <= System.currentTimeMillis() + 1000);

      shadowOf(screen).clickMenuItem(android.R.id.home); // the toolbar's up arrow
      assertTrue(screen.isFinishing());
    } finally {
      server.stop();
    }
  }

  @Test
  public void leavingRightAfterTappingSyncEndsTheScreenCleanly() {
    ActivityController<TimeSyncInfoActivity> controller = Robolectric.buildActivity(TimeSyncInfoActivity.class).setup();
    controller.get().timeSyncButton.performClick();
    // The activity is torn down before the delayed sync start fires, so that start later runs
    // against a destroyed screen.
    controller.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the sync's 500 ms start delay
    assertTrue(controller.get().isDestroyed());
  }

  @Test
  public void tenTapsOnAppInfoSwitchTheManagerUrlAndBack() throws Exception {
    HelpActivity help = (HelpActivity) openFromSettings(R.id.settings_help_button);
    // Ten taps turn developer mode on; ten more turn it back off, so the count applies to each
    // toggle.
    for (int i = 0; i < 10; i++) help.mAppInfoView.performClick();
    assertEquals("https://devel.service.example/api/v1/", App.API_URL);
    assertTrue(app.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE)
        .getBoolean("developer_option", false));

    for (int i = 0; i < 10; i++) help.mAppInfoView.performClick();
    assertEquals("https://manager.service.example/api/v1/", App.API_URL);
  }

  @Test
  public void helpShowsTheManifestVersion() throws Exception {
    HelpActivity help = (HelpActivity) openFromSettings(R.id.settings_help_button);
    // The expected text is the app_version_name format filled with the build's VERSION_NAME.
    assertEquals(app.getString(R.string.app_version_name, BuildConfig.VERSION_NAME), help.mAppVersionName.getText().toString());
  }

  @Test
  public void deutschChosenInSettingsShowsTheScreensInGerman() throws Exception {
    // Choosing German can change the JVM default locale, so the old one is put back in finally for
    // later tests.
    Locale locale = Locale.getDefault();
    try {
      SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
      settings.findViewById(R.id.settings_language_german).performClick();
      TimeSyncInfoActivity screen = (TimeSyncInfoActivity) openFromSettings(R.id.settings_time_sync_button);
      assertEquals("Uhrzeit nicht synchronisiert", screen.currentTimeTextView.getText().toString());
      assertEquals("Jetzt synchronisieren", screen.timeSyncButton.getContentDescription().toString());
    } finally {
      Locale.setDefault(locale);
    }
  }

  /** Opens Settings and, through the button with this id, the screen it starts. */
  private static Activity openFromSettings(int buttonId) throws ClassNotFoundException {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    settings.findViewById(buttonId).performClick();
    // The shadow records the started intent instead of launching it, so the screen is built here
    // from that same intent, with its extras.
    Intent next = shadowOf(settings).getNextStartedActivity();
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(type, next).setup().get();
    // Idling runs work the screen posted during setup before the caller reads its views.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }
}
