/*
 * Drives a first start through AppStart against a local ManagerServer, following each started
 * activity until a live MainActivity shows its tabs; the server is stopped in finally even when an
 * assertion fails.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.quavarix.manager.stub.ManagerServer;
import de.quavarix.receiver.activity.LaunchActivity;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.support.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /** The launcher opens the onboarding on a first start and, after Skip and the clock sync, the tabs. */
  @Test
  public void firstStartOpensTabsAfterOnboarding() throws Exception {
    ManagerServer server = new ManagerServer(0, "user", "password").start();
    try {
      ((App) RuntimeEnvironment.getApplication()).registerMessageBus(server.url());
      Activity screen = AppStart.follow(AppStart.launch());
      assertTrue(screen instanceof LaunchActivity);
      AppStart.click(screen, R.id.btn_skip);
      // A MainActivity that is already finishing does not count; each pass follows the next
      // started activity, failing with the current screen's description if none was started, and
      // waits up to 10 s for it to finish or start another.
      while (!(screen instanceof MainActivity) || screen.isFinishing()) {
        Activity next = AppStart.follow(screen);
        assertNotNull("the start stopped at " + AppStart.describe(screen), next);
        AppStart.awaitLeave(screen = next, 10000);
      }
      // AppStart.texts prefixes each label with its kind, so three tabs in order read as this
      // list's toString.
      assertEquals("[tab: Quick status, tab: Reading, tab: Archive]",
          AppStart.texts(((MainActivity) screen).tabLayout).toString());
    } finally {
      server.stop();
    }
  }
}
