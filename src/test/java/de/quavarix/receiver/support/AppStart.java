package de.quavarix.receiver.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does under Robolectric: the manifest's application (Robolectric makes
 * it), the manifest's launcher activity driven through create/start/resume, and every activity it
 * starts after it. describe() tells what a screen shows.
 */
public final class AppStart {
  private AppStart() {}

  /** The phone the app is made for: an NFC adapter that is present and on. */
  public static void nfcOn() {
    Context context = RuntimeEnvironment.getApplication();
    // Set before the adapter is looked up below; the shadow answers the lookup according to this
    // flag.
    ShadowNfcAdapter.setNfcHardwareExists(true);
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
  }

  /** Starts the launcher activity that the manifest declares for MAIN/LAUNCHER. */
  public static Activity launch() throws ClassNotFoundException {
    // setPackage keeps the query to this app's own activities.
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(intent, 0);
    if (found.isEmpty()) throw new IllegalStateException("manifest names no launcher activity");
    // start() reads getComponent(), so the intent is made explicit. The first match wins if
    // several match.
    intent.setClassName(intent.getPackage(), found.get(0).activityInfo.name);
    return start(intent);
  }

  /** Starts the activity that {@code from} started last, or returns null if it started none. */
  public static Activity follow(Activity from) throws ClassNotFoundException {
    // Removed from the shadow's record, so each started intent is followed only once.
    Intent next = shadowOf(from).getNextStartedActivity();
    destroyFinished(false);
    return next == null ? null : start(next);
  }

  /**
   * Drives the activity as Android does: create, and unless it finished there, start, post-create,
   * resume and show. An activity that has finished (here or earlier) is taken down before the next
   * one is started from it.
   */
  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    Activity activity = controller.create().get();
    // An activity that finishes in onCreate, such as one that only routes on, is destroyed without
    // start or resume, as on Android.
    if (!activity.isFinishing()) {
      // postCreate(null): a fresh start with no saved state.
      controller.start().postCreate(null).resume().visible();
      // Only resumed activities are paused and stopped later.
      RESUMED.add(activity);
    }
    // Activities of an earlier test's application are left behind, not taken down.
    CONTROLLERS.keySet().removeIf(a -> a.getApplication() != activity.getApplication());
    RESUMED.removeIf(a -> a.getApplication() != activity.getApplication());
    CONTROLLERS.put(activity, controller);
    // Runs what the lifecycle calls posted before the caller looks at the screen.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Static, so these outlive a test; start() drops entries that belong to another application.
   */
  private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS =
      new HashMap<>();
  private static final Set<Activity> RESUMED = new HashSet<>();

  /** Takes down every activity that has finished (all of them if {@code all}), as Android would. */
  public static void destroyFinished(boolean all) {
    for (Iterator<Map.Entry<Activity, ActivityController<? extends Activity>>> it =
        CONTROLLERS.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<Activity, ActivityController<? extends Activity>> entry = it.next();
      if (!all && !entry.getKey().isFinishing()) continue;
      // A resumed activity is paused and stopped before destroy; one that finished in onCreate is
      // only destroyed.
      if (RESUMED.remove(entry.getKey())) entry.getValue().pause().stop();
      entry.getValue().destroy();
      it.remove();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the activity has finished or started another, at most millis. */
  public static void awaitLeave(Activity activity, long millis) throws InterruptedException {
    // Wall-clock bound with real sleeps, so work on other threads can progress between looper
    // runs. On timeout it returns silently.
    long end = System.currentTimeMillis() + millis;
    while (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null
        && System.currentTimeMillis() < end) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Clicks the view with this id and lets the main looper run what the click posted. */
  public static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The screen's class, title, and visible texts in view-tree order, one per line. */
  public static String describe(Activity activity) {
    StringBuilder out = new StringBuilder(activity.getClass().getSimpleName())
        .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
    for (String text : texts(activity.getWindow().getDecorView())) {
      out.append("  ").append(text).append('\n');
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      out.append("  dialog:");
      for (String text : texts(dialog.getWindow().getDecorView())) out.append(" [").append(text).append(']');
      out.append('\n');
    }
    if (ShadowToast.getTextOfLatestToast() != null) {
      out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
      // Reset, so each toast is printed by only one describe().
      ShadowToast.reset();
    }
    return out.toString();
  }

  /** Texts of the shown views under root; a ViewPager contributes only its current page. */
  public static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    // Only the view's own visibility is checked, but returning here skips its whole subtree.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Blank texts are skipped, and inner runs of whitespace become one space: "Quick\n  status"
      // becomes "Quick status".
      if (text != null && text.toString().trim().length() > 0) {
        // Button is checked first because it is also a TextView. Title needs a direct Toolbar
        // parent, while a tab may have TabLayout anywhere above it.
        String kind = view instanceof Button ? "button" : view.getParent() instanceof Toolbar
            ? "title" : within(view, TabLayout.class) ? "tab" : "text";
        out.add(kind + ": " + text.toString().trim().replaceAll("\\s+", " "));
      }
    }
    if (view instanceof ViewPager) {
      ViewPager pager = (ViewPager) view;
      if (pager.getAdapter() != null) {
        // One-based: item 0 of 4 prints "page 1/4".
        out.add("page " + (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        // Skips the neighbouring pages the pager keeps attached, so only what is on screen is
        // listed.
        if (view instanceof ViewPager && !isCurrentPage((ViewPager) view, child)) continue;
        collect(child, out);
      }
    }
  }

  private static boolean within(View view, Class<?> type) {
    for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
      if (type.isInstance(p)) return true;
    }
    return false;
  }

  private static boolean isCurrentPage(ViewPager pager, View child) {
    try {
      ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
      // position is not accessible, so it is read by reflection. Decor children, which sit on no
      // page, are always kept.
      Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
      position.setAccessible(true);
      return params.isDecor || position.getInt(params) == pager.getCurrentItem();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
