/*
 * Robolectric tests of MainActivity's archive tab and of the reading screen's archive and delete
 * menu items. Each test stores readings with ReadingsDatabaseHandler or shows a tag reading, then
 * works the UI: selecting tabs, clicking rows, applying the filter dialog, typing a search and
 * deleting through the list's multi-choice action mode. openArchive and archiveList hand back the
 * list view, laid out so rows exist, and products reads the product names back from its adapter.
 */
package de.quavarix.receiver;

import static de.quavarix.receiver.support.ReadingScreens.idle;
import static de.quavarix.receiver.support.ReadingScreens.shown;
import static de.quavarix.receiver.support.ReadingScreens.showTagReading;
import static de.quavarix.receiver.support.ReadingScreens.startMain;
import static de.quavarix.receiver.support.ReadingScreens.tagReading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.widget.SearchView;

import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.fragment.ArchiveFragment;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.support.ReadingScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The archive tab and archiving/deleting one reading from the reading screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
  /**
   * The activity under test, set by openArchive, startMain or a recreate; archiveList and menuItem
   * read from it.
   */
  private MainActivity main;

  @After
  public void tearDown() {
    ReadingScreens.tearDown();
  }

  @Test
  public void archiveListsStoredReadingsAndOpensTheClickedOne() {
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(ReadingScreens.app());
    db.addReading(reading("Milk", 4f, 5f));
    // Its id is compared later with the App's last read reading.
    long cheese = db.addReading(reading("Cheese", 4f, 6f, 7f)).getId();
    ListView list = openArchive();

    // grouped by date, the newest logging start first
    assertEquals("[Milk, Cheese]", products(list).toString());
    int row = products(list).indexOf("Cheese");
    // Clicking needs a laid-out child, which archiveList provides.
    list.performItemClick(list.getChildAt(row), row, row);
    // Advances the main looper by 200 ms so delayed work runs and the reading screen appears.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

    ReadingActivity screen = shown(main, ReadingActivity.class);
    assertNotNull(screen);
    assertEquals("Cheese", screen.mProductNameTxt.getText().toString());
    // Opening the row also makes it the App's last read reading.
    assertEquals(cheese, ReadingScreens.app().getLastRead().getId());
  }

  @Test
  public void faultyFilterStillHoldsAfterReturningFromAReading() {
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(ReadingScreens.app());
    db.addReading(reading("Milk", 4f, 5f));
    db.addReading(reading("Mild cheese", 4f, 9f)); // faulty: above 8 °C
    ListView list = openArchive();
    // Opens the filter dialog through the toolbar menu; ShadowDialog then returns it as the latest
    // dialog.
    main.toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
    Dialog filter = ShadowDialog.getLatestDialog();
    ((Switch) filter.findViewById(R.id.showFaultyArchives)).setChecked(true);
    filter.findViewById(R.id.applyFilters).performClick();
    idle();

    // Row 0 is the one faulty reading the filter leaves.
    list.performItemClick(list.getChildAt(0), 0, 0);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertNotNull(shown(main, ReadingActivity.class));
    main.onBackPressed();
    idle();
    // Back on the archive, the faulty filter must still hide Milk.
    assertEquals("[Mild cheese]", products(list).toString());
  }

  @Test
  public void archiveShownAfterTheScreenTurnedIsReloadedOnReturn() {
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(ReadingScreens.app());
    db.addReading(reading("Milk", 4f, 5f));
    // A controller is needed so the activity can be recreated as on a screen turn.
    ActivityController<MainActivity> controller = ReadingScreens.startMainController();
    controller.get().tabLayout.getTabAt(2).select();
    idle();
    // main now points at the new instance, and archiveList reads from it.
    main = controller.recreate().get();
    idle();
    ListView list = archiveList();

    list.performItemClick(list.getChildAt(0), 0, 0);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    // Stored while the reading screen is open; the assert below only passes if the archive reloads
    // on return.
    db.addReading(reading("Cheese", 4f, 6f, 7f)); // archived meanwhile
    main.onBackPressed();
    idle();
    assertEquals("[Milk, Cheese]", products(list).toString());
  }

  @Test
  public void searchAndFaultyFilterNarrowTheListAndMultiDeleteRemovesRows() throws Exception {
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(ReadingScreens.app());
    db.addReading(reading("Milk", 4f, 5f));
    db.addReading(reading("Mild cheese", 4f, 9f)); // faulty: above 8 °C
    db.addReading(reading("Butter", 1f, 5f)); // faulty: below 2 °C
    ListView list = openArchive();

    SearchView search = (SearchView) menuItem(R.id.action_search).getActionView();
    // Query without submitting; "mil" matches Milk and Mild cheese but not Butter, ignoring case.
    search.setQuery("mil", false);
    // the adapter's Filter answers from its own thread
    await(() -> products(list).size() == 2);
    // await gives up silently after its timeout, so the size is asserted again here.
    assertEquals(2, products(list).size());
    assertFalse(products(list).contains("Butter"));
    search.setQuery("", false);
    await(() -> products(list).size() == 3);

    main.toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
    Dialog filter = ShadowDialog.getLatestDialog();
    ((Switch) filter.findViewById(R.id.showFaultyArchives)).setChecked(true);
    ((Spinner) filter.findViewById(R.id.sortSpinner)).setSelection(1); // by sender
    filter.findViewById(R.id.applyFilters).performClick();
    idle();
    // Only faulty readings remain, sorted by sender: B sender for Butter before M sender for Mild
    // cheese.
    assertEquals("[Butter, Mild cheese]", products(list).toString());

    list.setItemChecked(0, true);
    list.setItemChecked(1, true);
    // Checking rows starts the list's multi-choice action mode, which AbsListView keeps in a
    // private field, read here by reflection.
    ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
    mode.getMenu().performIdentifierAction(R.id.item_delete, 0);
    // Confirms the deletion dialog.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();

    List<String> left = new ArrayList<>();
    for (Reading r : db.getAllReadingsWithoutMeasurements()) left.add(r.getShipment().getProductName());
    assertEquals("[Milk]", left.toString());
    // The database keeps only Milk, and the faulty filter still hides it, so the list is empty.
    assertEquals("[]", products(list).toString());
  }

  @Test
  public void readingMenuArchivesAndDeletesTheReading() {
    main = startMain();
    // a full read is made on the Reading tab
    main.tabLayout.getTabAt(1).select();
    // Two measurements, which the archived copy must keep.
    Reading reading = tagReading(4f, 5f);
    showTagReading(reading);
    ReadingActivity screen = shown(main, ReadingActivity.class);
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(main);

    screen.toolbar.getMenu().performIdentifierAction(R.id.reading_menu_archive, 0);
    idle();
    assertEquals(1, db.getAllReadingsWithoutMeasurements().size());
    assertEquals(2, db.getReading(reading.getId()).getShipment().getMeasurements().size());

    screen.toolbar.getMenu().performIdentifierAction(R.id.reading_menu_delete, 0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(db.getAllReadingsWithoutMeasurements().isEmpty());
    // Deleting also closes the reading screen.
    assertNull(shown(main, ReadingActivity.class));
  }

  /** Starts the app and selects the archive tab; returns the list view the user sees. */
  private ListView openArchive() {
    main = startMain();
    main.tabLayout.getTabAt(2).select();
    idle();
    return archiveList();
  }

  /** The archive list view that main shows, laid out. */
  private ListView archiveList() {
    ArchiveFragment archive = shown(main, ArchiveFragment.class);
    StickyListHeadersListView sticky = archive.getView().findViewById(R.id.archiveListView);
    // With stored readings the list shows and the empty message does not.
    assertEquals(View.VISIBLE, sticky.getVisibility());
    assertFalse(archive.getView().findViewById(R.id.noSavedDataMessage).isShown());
    ListView list = sticky.getWrappedList();
    // A fixed measure and layout creates the child rows that getChildAt and performItemClick need.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    // Polls every 20 ms for up to 3 seconds, idling the main looper each round so posted results
    // are delivered; it returns on timeout without failing.
    for (long end = System.currentTimeMillis() + 3000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      idle();
    }
  }

  private MenuItem menuItem(int id) {
    return main.toolbar.getMenu().findItem(id);
  }

  /** Product names of the rows as listed (the footer row aside). */
  private static List<String> products(ListView list) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof Reading) out.add(((Reading) item).getShipment().getProductName());
    }
    return out;
  }

  private static Reading reading(String product, float... temperatures) {
    Reading reading = tagReading(temperatures);
    reading.getShipment().setProductName(product);
    // The sender is the first letter plus " sender", giving sort-by-sender a predictable key.
    reading.getShipment().setSender(product.substring(0, 1) + " sender");
    return reading;
  }
}
