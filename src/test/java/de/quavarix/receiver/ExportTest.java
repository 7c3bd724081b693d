package de.quavarix.receiver;

import static de.quavarix.receiver.support.ReadingScreens.app;
import static de.quavarix.receiver.support.ReadingScreens.idle;
import static de.quavarix.receiver.support.ReadingScreens.shown;
import static de.quavarix.receiver.support.ReadingScreens.showTagReading;
import static de.quavarix.receiver.support.ReadingScreens.startMain;
import static de.quavarix.receiver.support.ReadingScreens.tagReading;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.activity.SaveOfflineActivity;
import de.quavarix.receiver.support.ReadingScreens;
import de.quavarix.receiver.utils.FileUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TimeZone;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Export of a reading as PDF with its chart or as CSV, and saving a shared file offline. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

  private MainActivity main;
  private ReadingActivity screen;
  private final TimeZone zone = TimeZone.getDefault();
  private final DateTimeZone jodaZone = DateTimeZone.getDefault();

  @Before
  public void openReading() throws Exception {
    // On a device the app's external cache (.../Android/data/<package>/cache) lies inside external
    // storage, which the FileProvider's "external_files" root names; Robolectric puts both side by
    // side in its temp folder, so that folder is made the external storage root.
    ShadowEnvironment.setExternalStorageDirectory(app().getExternalCacheDir().getParentFile().getParentFile().toPath());
    // FileProvider keeps the roots it read in a static cache, and each test has other folders.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // A tag's reading carries UTC times; the phone is in Berlin.
    DateTimeZone.setDefault(DateTimeZone.UTC);
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    main = startMain();
    showTagReading(tagReading(4f, 5f, 9f, 6f));
    screen = shown(main, ReadingActivity.class);
  }

  @After
  public void tearDown() {
    ReadingScreens.tearDown();
    TimeZone.setDefault(zone);
    DateTimeZone.setDefault(jodaZone);
  }

  /** Picks the menu item and waits for the share chooser; returns the shared SEND intent. */
  private Intent share(int menuId, String mimeType) throws InterruptedException {
    screen.toolbar.getMenu().performIdentifierAction(menuId, 0);
    return shared(mimeType);
  }

  /** Waits for the share chooser; returns the shared SEND intent. */
  private Intent shared(String mimeType) throws InterruptedException {
    long end = System.currentTimeMillis() + 30_000;
    while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
      Thread.sleep(50);
      idle();
    }
    Intent chooser = shadowOf(main).getNextStartedActivity();
    assertNotNull("no share chooser", chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(mimeType, send.getType());
    return send;
  }

  /** The shared file: the FileProvider's "external_files" root is the external storage folder. */
  private static byte[] read(Uri uri) throws Exception {
    assertEquals("de.quavarix.receiver.fileprovider", uri.getAuthority());
    File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external_files/".length()));
    return Files.readAllBytes(file.toPath());
  }

  @Test
  public void pdfHoldsProductMeasurementsAndChart() throws Exception {
    Intent send = share(R.id.reading_menu_mail_pdf, "application/pdf");

    try (PDDocument pdf = PDDocument.load(read(send.getParcelableExtra(Intent.EXTRA_STREAM)))) {
      String text = new PDFTextStripper().getText(pdf);
      assertTrue(text, text.contains("Vaccine"));
      assertTrue(text, text.contains("04112233445566"));
      assertTrue(text, text.contains("9 °C"));  // max recorded
      assertTrue(text, text.contains("4 °C"));  // min recorded
      PDResources resources = pdf.getPage(0).getResources();
      COSName name = resources.getXObjectNames().iterator().next();
      PDImageXObject chart = (PDImageXObject) resources.getXObject(name);
      assertEquals(screen.mChart.getWidth(), chart.getWidth());
      assertEquals(screen.mChart.getHeight(), chart.getHeight());
    }
  }

  @Test
  public void pdfThatCannotBeBuiltEndsTheWaitWithAMessage() throws Exception {
    app().getLastRead().getShipment().setProductName("Вакцина"); // not in the PDF font's encoding
    ShadowToast.reset();
    screen.toolbar.getMenu().performIdentifierAction(R.id.reading_menu_mail_pdf, 0);
    long end = System.currentTimeMillis() + 30_000;
    while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
      Thread.sleep(50);
      idle();
    }
    assertEquals(main.getString(R.string.share_export_error), ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "please wait" dialog
  }

  @Test
  public void csvListsMeasurements() throws Exception {
    Intent send = share(R.id.reading_menu_mail, "text/csv");

    String csv = new String(read(send.getParcelableExtra(Intent.EXTRA_STREAM)), StandardCharsets.UTF_8);
    assertTrue(csv, csv.contains("Product;Vaccine"));
    String[] lines = csv.trim().split("\n");
    assertEquals(10 + 4, lines.length);  // 8 detail lines, a blank and the header, then 4 measurements
    assertTrue(lines[lines.length - 2], lines[lines.length - 2].endsWith(";9.0"));
    // in local time, as the reading screen shows it
    DateTime start = app().getLastRead().getShipment().getLoggingStartTime();
    assertEquals(start.withZone(DateTimeZone.forID("Europe/Berlin")).toString("yyyy/MM/dd;HH:mm:ss") + ";4.0", lines[10]);
  }

  @Test
  public void pdfIsSharedOnceTheAskedStoragePermissionIsGranted() throws Exception {
    String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    shadowOf(app()).denyPermissions(storage);
    screen.toolbar.getMenu().performIdentifierAction(R.id.reading_menu_mail_pdf, 0);
    ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
    assertArrayEquals(storage, asked.requestedPermissions);
    shadowOf(main).getNextStartedActivity(); // the system's permission dialog

    shadowOf(app()).grantPermissions(storage); // the user allows
    main.onRequestPermissionsResult(asked.requestCode, storage,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    shared("application/pdf");
  }

  @Test
  public void sharedPdfSavedOfflineUnderChosenName() throws Exception {
    Intent send = share(R.id.reading_menu_mail_pdf, "application/pdf");
    byte[] shared = read(send.getParcelableExtra(Intent.EXTRA_STREAM));

    // the user picks this app's "save offline" target in the chooser
    send.setClass(app(), SaveOfflineActivity.class);
    SaveOfflineActivity save = Robolectric.buildActivity(SaveOfflineActivity.class, send).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.offline_file_name_et)).setText("cold-chain");
    dialog.findViewById(R.id.offline_dialog_ok_btn).performClick();
    idle();

    File saved = new File(FileUtils.getAppDownloadFolder(save), "cold-chain.pdf");
    assertTrue(saved + " missing", saved.exists());
    assertArrayEquals(shared, Files.readAllBytes(saved.toPath()));
    assertTrue(save.isFinishing());
  }
}
