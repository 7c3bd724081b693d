/*
 * Robolectric tests of MainActivity's in-app update prompt, run against the FakeAppUpdateManager
 * that ShadowAppUpdateManagerFactory provides. Besides the fake's immediate-flow state they check
 * when the prompt was last shown, as kept in the shared preferences named PREFS.
 */
package de.quavarix.receiver;

import static de.quavarix.receiver.support.ReadingScreens.PREFS;
import static de.quavarix.receiver.support.ReadingScreens.app;
import static de.quavarix.receiver.support.ReadingScreens.idle;
import static de.quavarix.receiver.support.ReadingScreens.startMain;
import static de.quavarix.receiver.support.ReadingScreens.startMainController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import de.quavarix.playstub.ShadowAppUpdateManagerFactory;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.support.ReadingScreens;
import de.quavarix.receiver.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-app update prompt that MainActivity asks for on resume. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

  @After
  public void tearDown() {
    ReadingScreens.tearDown();
  }

  private static SharedPreferences prefs() {
    return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  @Test
  public void availableUpdateStartsImmediateFlowOnceADay() {
    FakeAppUpdateManager play = ShadowAppUpdateManagerFactory.fake(app());
    // Reports an update with available version code 1000.
    play.setUpdateAvailable(1000);

    ActivityController<MainActivity> main = startMainController();
    idle();
    assertTrue(play.isImmediateFlowVisible());
    // Showing the flow records a positive timestamp.
    assertTrue(prefs().getLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, 0) > 0);

    // After a rejection, resuming again right away must not reopen the flow, which is the
    // once-a-day rule in the test name.
    play.userRejectsUpdate();
    main.pause().resume();
    idle();
    assertFalse(play.isImmediateFlowVisible());
  }

  @Test
  public void noUpdateNoPrompt() {
    startMain();

    assertFalse(ShadowAppUpdateManagerFactory.fake(app()).isImmediateFlowVisible());
    // 0 is the default, so with no update the timestamp was never written.
    assertEquals(0, prefs().getLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, 0));
  }
}
