package de.quavarix.receiver.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.model.TimedMeasurement;
import de.quavarix.receiver.utils.Constants;
import de.quavarix.receiver.utils.FileUtils;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.utils.ShipmentToPdfAChartConverter;
import de.quavarix.receiver.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Writes a shipment to a file and shares it through the system chooser: as a PDF report with the
 * chart image, or as a CSV list of the measurements. The constructor writes the file (it may run
 * off the main thread); startActivity opens the chooser.
 */
public class ShipmentSharer {
    private static final String TAG = ShipmentSharer.class.getSimpleName();
    private static final String FILE_PROVIDER_AUTHORITY = "de.quavarix.receiver.fileprovider";
    private static final String MIME_TYPE_PDF = "application/pdf";
    private static final String MIME_TYPE_CSV = "text/csv";

    private final Shipment mShipment;
    private final Context mContext;
    private final String mMimeType;
    private File mFile;

    /**
     * PDF report built by ShipmentToPdfAChartConverter from the shipment and the chart bitmap.
     */
    public ShipmentSharer(Shipment shipment, Context context, Bitmap chartBitmap) {
        mShipment = shipment;
        mContext = context;
        mMimeType = MIME_TYPE_PDF;
        // Failures are only logged: mFile stays null, and startActivity then shows a toast instead
        // of sharing.
        try {
            File file = createShareFile(".pdf");
            PDDocument document = new ShipmentToPdfAChartConverter(context).convert(shipment, chartBitmap);
            try {
                // The document is closed even when saving fails, but mFile is then not set.
                document.save(file);
            } finally {
                document.close();
            }
            // Set only after the save succeeded, so a partly written file is never shared.
            mFile = file;
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * CSV list of the measurements.
     */
    public ShipmentSharer(Shipment shipment, Context context) {
        mShipment = shipment;
        mContext = context;
        mMimeType = MIME_TYPE_CSV;
        try {
            File file = createShareFile(".csv");
            // UTF-8 is fixed so the degree signs in the headers come out the same on every device.
            // The writer is closed, and so flushed, before mFile is set.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writeCsv(writer);
            }
            mFile = file;
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Opens the chooser with the file attached. The file is shared through the FileProvider under
     * its "external_files" root, whose paths SaveOfflineActivity maps back to external storage.
     */
    public void startActivity() {
        if (mFile == null) {
            Toast.makeText(mContext, R.string.share_export_error, Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match the provider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured roots.
        Uri uri = FileProvider.getUriForFile(mContext, FILE_PROVIDER_AUTHORITY, mFile);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mMimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // String.valueOf turns a null product name into the text "null" instead of throwing.
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.share_subject, String.valueOf(mShipment.getProductName())));
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.share_chooser_title));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it the call throws.
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }

    /**
     * The file goes to the app's external cache folder, or to the app download folder where no
     * external cache exists; both lie in external storage. Its name holds the logger id and the
     * time of export.
     */
    private File createShareFile(String extension) {
        File folder = mContext.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available.
        if (folder == null) {
            folder = FileUtils.getAppDownloadFolder(mContext);
        }
        // The mkdirs result is ignored. If the folder is missing, the write below throws
        // IOException and the constructor logs it.
        folder.mkdirs();
        // Every character except letters, digits, '_' and '-' becomes '_', so the id cannot add
        // path separators. A null id becomes "null".
        String loggerId = String.valueOf(mShipment.getHardwareId()).replaceAll("[^A-Za-z0-9_-]", "_");
        // Names have one-second resolution: two exports of the same logger within one second reuse
        // the same file name.
        String name = "Shipment_" + loggerId + "_" + DateTime.now().toString("yyyyMMdd_HHmmss") + extension;
        return new File(folder, name);
    }

    /**
     * Shipment details first, then one row per measurement with its date, time and temperature.
     * Times are the logging start plus index times the log interval, in local time as the reading
     * screen shows them; a placeholder temperature is written as an empty field.
     */
    private void writeCsv(Writer writer) throws IOException {
        writer.write("Logger ID;" + mShipment.getHardwareId() + "\n");
        writer.write("Product;" + mShipment.getProductName() + "\n");
        writer.write("From;" + mShipment.getSender() + "\n");
        writer.write("To;" + mShipment.getRecipient() + "\n");
        writer.write("Custom;" + mShipment.getCustom() + "\n");
        // Locale.US keeps the decimal point a dot on every device. "%.1f" rounds to one place, so
        // 7.96 becomes "8.0".
        writer.write(String.format(Locale.US, "Min. limit (\u00b0C);%.1f\n", mShipment.getTemperatureLowerLimit()));
        writer.write(String.format(Locale.US, "Max. limit (\u00b0C);%.1f\n", mShipment.getTemperatureUpperLimit()));
        writer.write("Log interval (s);" + mShipment.getLogInterval() + "\n");
        writer.write("\n");
        writer.write("Date;Time;Temperature (\u00b0C)\n");

        List<Measurement> measurements = mShipment.getMeasurements();
        // With no measurement list, the file holds only the details and the column header.
        if (measurements == null) return;
        for (int index = 0; index < measurements.size(); index++) {
            Measurement measurement = measurements.get(index);
            // Row time is the local start time plus index × interval: with a 300 s interval, index
            // 2 is 600 s after the start.
            TimedMeasurement timed = new TimedMeasurement(measurement, TimeUtils.convertUTCDatetimeToLocalDateTime(mShipment.getLoggingStartTime()), mShipment.getLogInterval(), index);
            String temperature = Constants.isPlaceHolderValue(measurement.getTemperature())
                    ? "" : String.format(Locale.US, "%.1f", measurement.getTemperature());
            writer.write(timed.getDateTimeRecorded().toString("yyyy/MM/dd") + ";"
                    + timed.getDateTimeRecorded().toString("HH:mm:ss") + ";" + temperature + "\n");
        }
    }
}
