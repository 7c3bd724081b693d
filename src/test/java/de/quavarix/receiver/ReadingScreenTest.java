/*
 * Drives the reading screen through the shared ReadingScreens helpers: a tag reading is shown on a
 * started MainActivity, and shown looks up the screen that was put up. Archived readings are
 * stored with ReadingsDatabaseHandler and opened the way the archive list does, through
 * setLastArchiveReading and a NavigationManager entry with the stored id. Other tests check the
 * chart's data sets, the temperature list count, that both screens come back after recreate, and
 * Settings' auto-archive switch. One more checks that a fused location fix ends up in the gzipped
 * JSON of the sync request body. ReadingScreens.tearDown runs after each test.
 */
package de.quavarix.receiver;

import static de.quavarix.receiver.support.ReadingScreens.PREFS;
import static de.quavarix.receiver.support.ReadingScreens.app;
import static de.quavarix.receiver.support.ReadingScreens.idle;
import static de.quavarix.receiver.support.ReadingScreens.shown;
import static de.quavarix.receiver.support.ReadingScreens.showTagReading;
import static de.quavarix.receiver.support.ReadingScreens.startMain;
import static de.quavarix.receiver.support.ReadingScreens.tagReading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.github.mikephil.charting.data.LineData;

import de.quavarix.gmsstub.ShadowFusedLocationApi;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.activity.SettingsActivity;
import de.quavarix.receiver.activity.TemperatureListActivity;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.enums.AnimationType;
import de.quavarix.receiver.support.ReadingScreens;
import de.quavarix.receiver.utils.NavigationManager;
import de.quavarix.receiver.utils.RequestBodyUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import okhttp3.RequestBody;
import okio.Buffer;
import okio.Okio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The reading screen, its temperature list, auto-archive from Settings and the location fix. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {

  @After
  public void tearDown() {
    ReadingScreens.tearDown();
  }

  @Test
  public void tagReadingShowsDetailsAndChart() {
    MainActivity main = startMain();
    // Four measurements: 4, 5, 9 and 6.
    showTagReading(tagReading(4f, 5f, 9f, 6f));

    ReadingActivity screen = shown(main, ReadingActivity.class);
    assertNotNull(screen);
    assertEquals("Vaccine", screen.mProductNameTxt.getText().toString());
    LineData data = screen.mChart.getData();
    // the temperature line plus the min and max limit lines
    assertEquals(3, data.getDataSets().size());
    // Four points for four measurements; the one at index 2 is the 9.
    assertEquals(4, data.getDataSets().get(0).getEntries().size());
    assertEquals(9f, data.getDataSets().get(0).getEntries().get(2).getY(), 0f);
    // Data set 2 holds the limit line whose first point is 8.
    assertEquals(8f, data.getDataSets().get(2).getEntries().get(0).getY(), 0f);
  }

  @Test
  public void temperatureListOfArchivedReading() {
    MainActivity main = startMain();
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(main);
    // addReading returns the stored reading, and its id is what opens it below.
    long id = db.addReading(tagReading(4f, 5f, 9f)).getId();
    // as the archive list opens a reading
    app().setLastArchiveReading(db.getReading(id));
    NavigationManager.add(ReadingActivity.newInstance("reading", id), ReadingActivity.TAG, AnimationType.UP_DOWN);
    ReadingActivity screen = shown(main, ReadingActivity.class);

    // The temperature history view opens the list screen for this reading.
    screen.getView().findViewById(R.id.reading_temperature_history).performClick();
    TemperatureListActivity list = shown(main, TemperatureListActivity.class);

    assertNotNull(list);
    // Three measurements were stored, so the count label and the list's row count are both 3.
    assertEquals("3", list.mTotalMeasurementCount.getText().toString());
    assertEquals(3, list.mListView.getAdapter().getCount());
  }

  @Test
  public void archivedReadingAndItsTemperatureListStayOpenWhenTheScreenTurns() {
    ActivityController<MainActivity> controller = ReadingScreens.startMainController();
    // Idles so MainActivity's startup work is done before the reading is stored and opened.
    idle();
    ReadingsDatabaseHandler db = new ReadingsDatabaseHandler(controller.get());
    long id = db.addReading(tagReading(4f, 5f, 9f)).getId();
    app().setLastArchiveReading(db.getReading(id));
    NavigationManager.add(ReadingActivity.newInstance("reading", id), ReadingActivity.TAG, AnimationType.UP_DOWN);
    shown(controller.get(), ReadingActivity.class).getView().findViewById(R.id.reading_temperature_history).performClick();
    idle();

    // recreate returns the new activity instance, and both screens must be found on that new
    // instance.
    MainActivity turned = controller.recreate().get();
    assertEquals("Vaccine", shown(turned, ReadingActivity.class).mProductNameTxt.getText().toString());
    assertEquals("3", shown(turned, TemperatureListActivity.class).mTotalMeasurementCount.getText().toString());
  }

  @Test
  public void autoArchiveSwitchArchivesNewReadings() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // Auto-archive is off by default, as readingWithoutAutoArchiveStaysUnarchived shows; one click
    // turns it on before MainActivity starts.
    settings.findViewById(R.id.settings_auto_archive_switch).performClick();
    MainActivity main = startMain();

    Reading reading = tagReading(4f, 5f);
    showTagReading(reading);
    ReadingActivity screen = shown(main, ReadingActivity.class);

    // The reading is flagged archived and is stored in the database, and the archive menu item is
    // hidden.
    assertTrue(reading.isArchived());
    assertNotNull(new ReadingsDatabaseHandler(main).getReading(reading.getId()));
    assertFalse(screen.toolbar.getMenu().findItem(R.id.reading_menu_archive).isVisible());
  }

  @Test
  public void readingWithoutAutoArchiveStaysUnarchived() {
    MainActivity main = startMain();
    Reading reading = tagReading(4f, 5f);
    showTagReading(reading);

    assertNotNull(shown(main, ReadingActivity.class));
    assertFalse(reading.isArchived());
    // Without auto-archive, nothing is stored in the database.
    assertTrue(new ReadingsDatabaseHandler(main).getAllReadingsWithoutMeasurements().isEmpty());
  }

  @Test
  public void locationFixLandsInSyncBody() throws Exception {
    Context context = app();
    // Turns on the geoLocation preference and the GPS provider, and sets the fix that the fused
    // location shadow returns.
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("geoLocation", true).commit();
    shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location fix = new Location("fused");
    fix.setLatitude(52.52);
    fix.setLongitude(13.405);
    ShadowFusedLocationApi.setLocation(fix);
    MainActivity main = startMain();

    Reading reading = tagReading(4f, 5f);
    showTagReading(reading);
    // Idles so any posted location work finishes before the request body is built.
    idle();

    // The body is gzip-compressed JSON. It is written to a buffer, gunzipped, and read as UTF-8
    // text so the coordinates can be searched for.
    RequestBody body = RequestBodyUtil.getSyncRequestBodyFromReading(main, reading);
    Buffer buffer = new Buffer();
    body.writeTo(buffer);
    String json = Okio.buffer(Okio.source(new GZIPInputStream(new ByteArrayInputStream(buffer.readByteArray()))))
        .readString(StandardCharsets.UTF_8);
    // The coordinates appear as plain JSON numbers, equal to the values set on the fix.
    assertTrue(json, json.contains("\"latitude\":52.52"));
    assertTrue(json, json.contains("\"longitude\":13.405"));
  }
}
