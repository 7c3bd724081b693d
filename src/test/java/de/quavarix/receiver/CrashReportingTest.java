/*
 * Checks that crash reporting collects log lines and logged exceptions only while its Settings
 * switch is on. It logs through Logger before, during and after turning the switch off, then reads
 * back what the shared CrashReporter instance recorded.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import de.quavarix.receiver.activity.SettingsActivity;
import de.quavarix.receiver.utils.Logger;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CrashReporter;

/** Crash reporting and its Settings switch: log lines and exceptions reach it only while on. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

  /**
   * A random UUID makes each line unique, so no match can come from lines the shared reporter kept
   * from other tests.
   */
  private static String line(String what) {
    return what + " " + UUID.randomUUID();
  }

  @Test
  public void settingsSwitchTurnsReportingOffAndOn() {
    CrashReporter reporter = CrashReporter.getInstance();
    String whileOn = line("on");
    Logger.d("CrashReportingTest", whileOn);
    assertTrue(reporter.getLogLines().contains(whileOn));

    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Switch crashSwitch = settings.findViewById(R.id.settings_crash_reporting_switch);
    // Reporting starts enabled, so the first click turns it off and the second click turns it back
    // on.
    assertTrue(crashSwitch.isChecked());
    crashSwitch.performClick();

    assertFalse(reporter.isEnabled());
    String whileOff = line("off");
    // Its message gets its own UUID, so it differs from whileOff even though both are built from
    // "off".
    Exception failure = new IllegalStateException(line("off"));
    Logger.d("CrashReportingTest", whileOff);
    Logger.e("CrashReportingTest", failure);
    assertFalse(reporter.getLogLines().contains(whileOff));
    assertFalse(reporter.getRecordedExceptions().contains(failure));

    crashSwitch.performClick();
    String again = line("on again");
    Logger.i("CrashReportingTest", again);
    assertTrue(reporter.getLogLines().contains(again));
  }
}
