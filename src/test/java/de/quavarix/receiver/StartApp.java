package de.quavarix.receiver;

import android.app.Activity;

import de.quavarix.manager.stub.ManagerServer;
import de.quavarix.receiver.support.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would and prints what each screen shows; run by hand (its name is not
 * one that `mvn test` runs):
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * A first start goes through the onboarding pages (Next, Next, Next, Skip), then the clock sync
 * against the manager server stand-in on loopback, to the tabs; a second start goes straight to
 * the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    // Every start below reads NFC state; without this the app sees a phone with no NFC adapter.
    AppStart.nfcOn();
    // The tests read the address back through server.url() and never build it from a port number.
    ManagerServer server = new ManagerServer(0, "user", "password").start();
    try {
      // The developer option's path: the app talks to the server at this URL from now on.
      ((App) RuntimeEnvironment.getApplication()).registerMessageBus(server.url());
      System.out.println("== manager server stand-in at " + server.url());

      System.out.println("== first start");
      Activity screen = AppStart.launch();
      show(screen);
      // On a first start the launcher activity starts the onboarding; this shows its first page.
      screen = AppStart.follow(screen);
      show(screen);
      // Three Next clicks cover the pages in front of Skip, and each page is printed.
      for (int page = 0; page < 3; page++) {
        AppStart.click(screen, R.id.btn_next);
        System.out.println("-- Next");
        show(screen);
      }
      AppStart.click(screen, R.id.btn_skip);
      System.out.println("-- Skip");
      // Ends when a screen has started nothing. awaitLeave gives each screen, such as the clock
      // sync, up to 10 s to finish or move on; a screen that hangs ends the loop quietly.
      while ((screen = AppStart.follow(screen)) != null) {
        show(screen);
        AppStart.awaitLeave(screen, 10000);
      }

      System.out.println("-- closed");
      // Takes every activity down, as closing the app does. The application object stays, so the
      // second start finds what the first one stored.
      AppStart.destroyFinished(true);
      System.out.println("== second start");
      for (screen = AppStart.launch(); screen != null; screen = AppStart.follow(screen)) {
        show(screen);
        AppStart.awaitLeave(screen, 10000);
      }
    } finally {
      // In finally, so a failed start does not leave the server running into the next test.
      server.stop();
    }
  }

  private static void show(Activity screen) {
    System.out.print(AppStart.describe(screen));
  }
}
