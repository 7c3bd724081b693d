/*
 * Checks how the main screen follows the NFC adapter's state. With NFC off at start, it shows a
 * prompt dialog and the quick status tab refuses to read; a state-changed broadcast then turns
 * reading on. The second test walks the tabs so the pager drops and rebuilds the quick status
 * view. It then checks that an off broadcast still reaches that view and that recreating the
 * activity goes through. AsyncTasks run inline, and fragment finds a screen by its type among the
 * activity's fragments.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.fragment.QuickStatusTagFragment;
import de.quavarix.receiver.bus.EnableReadEvent;
import de.quavarix.receiver.support.AppStart;
import de.quavarix.receiver.support.ReadingScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The NFC on/off watch: NFC off greys the read buttons and prompts; the adapter broadcast turns
 * reading on, for tabs whose views the pager built again too.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcWatchTest {

  @After
  public void tearDown() {
    ReadingScreens.tearDown();
  }

  @Test
  public void nfcOffPromptsAndTheOnBroadcastEnablesReading() {
    Context context = RuntimeEnvironment.getApplication();
    // The hardware flag, the package feature and a disabled adapter together give a phone that has
    // NFC but has it switched off.
    ShadowNfcAdapter.setNfcHardwareExists(true);
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
    shadowOf(adapter).setEnabled(false);
    // AsyncTasks run at once on the calling thread, so their startup work is done before the
    // assertions run.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    MainActivity main = ReadingScreens.startMain();

    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(prompt.isShowing());
    assertEquals(context.getString(R.string.nfc_alert_title), shadowOf(prompt).getTitle().toString());
    QuickStatusTagFragment quickStatus = fragment(main, QuickStatusTagFragment.class);
    List<EnableReadEvent> requests = new ArrayList<>();
    // A subscriber on the activity's bus collects every EnableReadEvent, so a refused read leaves
    // the list empty.
    main.mBus.register(new Object() {
      @Subscribe
      public void onEnableRead(EnableReadEvent event) {
        requests.add(event);
      }
    });
    // With NFC off, a tap on read posts no event and shows the NFC-off instruction instead.
    click(quickStatus.readButton);
    assertTrue(requests.isEmpty());
    assertEquals(context.getString(R.string.readerView_infoText_nfcIsOff), quickStatus.mInstructionText.getText().toString());

    shadowOf(adapter).setEnabled(true);
    // The broadcast the system sends when the adapter turns on; idling delivers it to the app's
    // receiver.
    main.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON));
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(main.isNfcEnabled());
    click(quickStatus.readButton);
    // Now a tap posts exactly one read request, and the instruction switches back to the help
    // text.
    assertEquals(1, requests.size());
    assertEquals(context.getString(R.string.quick_status_tag_help_text), quickStatus.mInstructionText.getText().toString());
  }

  @Test
  public void tabsKeepTheNfcWatchWhenThePagerRebuildsTheirViewsAndSurviveARotation() {
    AppStart.nfcOn();
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    ActivityController<MainActivity> controller = ReadingScreens.startMainController();
    MainActivity main = controller.get();
    // the pager keeps one page beside the current one: on the archive tab the quick status page's
    // view is dropped, and built again on the way back
    for (int tab : new int[] {1, 2, 1, 0}) {
      main.tabLayout.getTabAt(tab).select();
      shadowOf(Looper.getMainLooper()).idle();
    }
    // After visiting tabs 1, 2, 1 and 0, the quick status view is the rebuilt one. Its text
    // changing shows that the new view still receives the NFC state.
    main.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(main.getString(R.string.readerView_infoText_nfcIsOff),
        fragment(main, QuickStatusTagFragment.class).mInstructionText.getText().toString());

    // No assertion follows, so the test checks only that recreating the activity with rebuilt tabs
    // throws nothing.
    controller.recreate(); // the phone is rotated
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A click and what it posts; Butterknife's click debouncing is reset by a post to the main looper. */
  private static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
    // Returns the first fragment of the given type held by the fragment manager, or null if there
    // is none.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }
}
