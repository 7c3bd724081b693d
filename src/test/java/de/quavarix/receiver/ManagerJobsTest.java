/*
 * Runs the app's server-facing jobs through its own activities against a ManagerServer that each
 * test starts and registers as the app's endpoint: clock sync, login and logout, reading upload,
 * and bug report. Results are checked on both sides: in the app's shared preferences, database and
 * toasts, and in what the server collected in syncs and bugReports. Network callbacks land on the
 * main looper, so await keeps idling it until a condition holds or five seconds pass. Several
 * tests pass through SyncActivity, the clock sync gate, before MainActivity is built.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import de.quavarix.manager.stub.ManagerServer;
import de.quavarix.receiver.activity.LoginActivity;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.activity.ReportBugActivity;
import de.quavarix.receiver.activity.SyncActivity;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.model.enums.AnimationType;
import de.quavarix.receiver.utils.NavigationManager;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs that talk to the manager server (sync, login/logout, bug report, server time), run
 * through the app's own screens against the stand-in server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {
  /**
   * The credentials the server is built with. wrongPasswordStoresNoLogin shows that any other
   * password gets no token.
   */
  private static final String USER = "user@example.com";
  private static final String PASSWORD = "secret";

  private ManagerServer server;
  private App app;
  private SharedPreferences prefs;

  @Before
  public void setUp() throws Exception {
    server = new ManagerServer(0, USER, PASSWORD).start();
    app = (App) RuntimeEnvironment.getApplication();
    // The developer option's path: the app talks to the server at this URL from now on.
    app.registerMessageBus(server.url());
    prefs = app.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
    // Marks the app as already run once, so first-run handling does not enter these tests.
    prefs.edit().putBoolean("first_run", false).commit();
    // Robolectric's networks carry no type name; a device names them WIFI or MOBILE.
    for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
      // Each network of type TYPE_WIFI is named WIFI, and every other network is named MOBILE.
      ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }
  }

  @After
  public void tearDown() {
    // Each test starts its own server, so each one is stopped here.
    server.stop();
  }

  @Test
  public void timeSyncPutsTheClockInSync() {
    SyncActivity gate = Robolectric.buildActivity(SyncActivity.class).setup().get();
    // SyncActivity finishes once its clock sync ends. After that the manager must report being
    // synced, its time must lie within 5 s of the system clock, and the next activity started must
    // be MainActivity.
    assertTrue(await(gate::isFinishing));
    assertTrue(gate.mTimeSyncManager.isTimeSyncedWithServer());
    assertTrue(Math.abs(gate.mTimeSyncManager.getTime().getTime() - System.currentTimeMillis()) < 5000);
    assertEquals(MainActivity.class.getName(),
        shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void loginStoresTheTokenAndLogoutClearsIt() {
    login(USER, PASSWORD);
    // The stored token must equal the one the server issued, and the login_status flag must be
    // set.
    assertEquals(server.getToken(), prefs.getString("token_key", null));
    assertTrue(prefs.getBoolean("login_status", false));

    // Once the user is logged in, the same menu item logs out, which removes the token and clears
    // the flag.
    clickMenu(mainActivity(), R.id.main_toolbar, R.id.action_Login_Logout);
    assertNull(prefs.getString("token_key", null));
    assertFalse(prefs.getBoolean("login_status", false));
  }

  @Test
  public void wrongPasswordStoresNoLogin() {
    login(USER, "wrong");
    assertNull(prefs.getString("token_key", null));
    assertFalse(prefs.getBoolean("login_status", false));
  }

  @Test
  public void syncOfANewReadingArchivesItAndMarksItSynchronised() {
    login(USER, PASSWORD);
    MainActivity main = mainActivity();
    // A fresh tag reading opens the reading screen, as after an NFC read.
    app.setLastTagReading(reading());
    // Idling lets the app react to the new reading and put up the reading screen before its
    // toolbar is used.
    shadowOf(Looper.getMainLooper()).idle();

    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(app);
    clickMenu(main, R.id.reading_toolbar, R.id.reading_menu_cloud_upload);
    // The upload is asynchronous. The wait ends when the server holds one sync request and the
    // database holds a reading marked synchronised, which shows the upload also archived the
    // reading.
    assertTrue(await(() -> server.syncs.size() == 1 && !db.getAllReadingsWithoutMeasurements().isEmpty()
        && db.getAllReadingsWithoutMeasurements().get(0).isSynchronised()));
    // The server keeps each sync body as JSON. Its hardwareId must be HW-1, the id reading()
    // builds the shipment with.
    JsonObject sent = server.syncs.get(0).getAsJsonObject();
    assertEquals("HW-1", sent.get("hardwareId").getAsString());
    // Exactly one stored reading, so the upload archived it once and not twice.
    assertEquals(1, db.getAllReadingsWithoutMeasurements().size());
  }

  @Test
  public void syncWithARejectedTokenLeavesTheArchivedReadingUnsynced() {
    // A stored login whose token the server does not accept, so the upload is answered with a
    // rejection instead of being recorded.
    prefs.edit().putBoolean("login_status", true).putString("token_key", "Bearer stale").commit();
    MainActivity main = mainActivity();
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(app);
    // The reading is archived first, so its synchronised flag in the database can be checked after
    // the failed upload.
    long id = db.addReading(reading()).getId();
    // As the archive list opens a stored reading.
    app.setLastArchiveReading(db.getReading(id));
    NavigationManager.add(ReadingActivity.newInstance("reading", id), ReadingActivity.TAG, AnimationType.UP_DOWN);
    shadowOf(Looper.getMainLooper()).idle();

    clickMenu(main, R.id.reading_toolbar, R.id.reading_menu_cloud_upload);
    // The 401 message must appear, the server must have recorded no sync, and the stored reading
    // must stay unsynchronised.
    assertTrue(await(() -> ShadowToast.showedToast(app.getString(R.string.reading_sync_failed_401))));
    assertTrue(server.syncs.isEmpty());
    assertFalse(db.getReadingWithoutMeasurements(id).isSynchronised());
  }

  @Test
  public void bugReportReachesTheServer() {
    // An intent with the action and the exception extra that ReportBugActivity reads.
    Intent crash = new Intent("com.quavarix.SEND_LOG").putExtra("exception", new IllegalStateException("boom"));
    ReportBugActivity screen = Robolectric.buildActivity(ReportBugActivity.class, crash).setup().get();
    // Confirming the dialog sends the report. The screen finishes after the server has answered,
    // which is what the wait below relies on.
    screen.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    assertTrue(await(screen::isFinishing));
    assertEquals(1, server.bugReports.size());
    JsonObject report = server.bugReports.get(0).getAsJsonObject();
    // The server receives the exception's toString text: the class name, a colon, then the
    // message.
    assertEquals("java.lang.IllegalStateException: boom", report.get("exception").getAsString());
    assertEquals("Successfully reported the bug", ShadowToast.getTextOfLatestToast());
  }

  /** Logs in through LoginActivity as the user does: type, tap login, wait for the answer. */
  private void login(String user, String password) {
    LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) screen.findViewById(R.id.input_email)).setText(user);
    ((EditText) screen.findViewById(R.id.input_password)).setText(password);
    screen.findViewById(R.id.btn_login).performClick();
    // The wait ends in either case: a successful login finishes the screen, and a refused one
    // enables the login button again.
    assertTrue(await(() -> screen.isFinishing() || screen.findViewById(R.id.btn_login).isEnabled()));
  }

  /** The main screen after the clock sync gate, so it stays open. */
  private MainActivity mainActivity() {
    // The sync gate must finish first. MainActivity is built only after that, with the clock
    // already synced.
    assertTrue(await(Robolectric.buildActivity(SyncActivity.class).setup().get()::isFinishing));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  private static void clickMenu(Activity activity, int toolbarId, int itemId) {
    Toolbar toolbar = activity.findViewById(toolbarId);
    // performIdentifierAction runs the item's handler as a tap would, and idling then runs what
    // the handler posted.
    toolbar.getMenu().performIdentifierAction(itemId, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Reading reading() {
    // Hardware id HW-1 is what the sync test expects on the server side. Both measurements, 4 and
    // 5, lie inside the limits 2 and 8.
    Shipment shipment = new Shipment.Builder("HW-1", "Milk", "Dairy", "Shop")
        .custom("")
        .logInterval(60)
        .loggerMemory(100)
        .loggingStartTime(new DateTime().minusHours(1))
        .tagTime(new DateTime())
        .activatedAtTime(new DateTime().minusHours(1))
        .temperatureLimits(2f, 8f)
        .measurements(Arrays.asList(new Measurement(4f, 3f, true), new Measurement(5f, 3f, true)))
        .build();
    return new Reading(new DateTime(), shipment);
  }

  /** Runs the main looper until done holds (Retrofit posts its callbacks there), at most 5 s. */
  private static boolean await(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      // The condition is checked after each idle, so work posted during this round already counts.
      if (done.getAsBoolean()) return true;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // The interrupt flag is restored so the caller can still see it, and the wait ends as a
        // failure.
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return false;
  }
}
