/*
 * Writes a ShipmentDTO as JSON to a temporary file and gzips a file into another temporary file,
 * both in the app's external cache folder; it also copies files and resolves the export folder.
 * RequestBodyUtil chains the first two, passing the JSON file from convertShipmentDTOInFile to
 * convertFileInGZIPFormat. Both return null on an IOException instead of throwing, so callers must
 * check the result.
 */
package de.quavarix.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.internal.Excluder;

import de.quavarix.receiver.api.quavarix.manager.dto.ShipmentDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;

public class FileUtils {
    /**
     * Used when the preference holds no path: a subfolder of the shared Downloads directory,
     * computed once when the class loads.
     */
    private static final String DEFAULT_APP_PUBLIC_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Intellilog";


    public static File convertFileInGZIPFormat(Context context, File uncompressedFile) {
        byte[] buffer = new byte[1024];
        try {
            // createTempFile puts random digits between prefix and suffix, so each call gets a new
            // file; if getExternalCacheDir returns null, the system temp folder is used.
            File file1 = File.createTempFile("Data_input_without_time", ".gzip", context.getExternalCacheDir());
            GZIPOutputStream gzipOutputStream =
                    new GZIPOutputStream(
                            new FileOutputStream(file1));

            FileInputStream fileInputStream =
                    new FileInputStream(uncompressedFile.getAbsolutePath());

            int bytes_read;

            // read returns -1 at end of file, which ends the loop; a 2500-byte file is copied as
            // 1024, 1024 and 452 bytes.
            while ((bytes_read = fileInputStream.read(buffer)) > 0) {
                gzipOutputStream.write(buffer, 0, bytes_read);
            }

            fileInputStream.close();

            // finish writes the remaining compressed data and the gzip trailer before the file is
            // closed.
            gzipOutputStream.finish();
            gzipOutputStream.close();
            // Marks the file for deletion only when the VM exits normally; until then it stays in
            // the cache folder.
            file1.deleteOnExit();
            return file1;

        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }
    }

    public static File convertShipmentDTOInFile(Context context, ShipmentDTO shipmentDTO) {
        try {
            File file1 = File.createTempFile("Data_input_without_time", ".txt", context.getExternalCacheDir());

            JsonWriter jsonWriter = new JsonWriter(new FileWriter(file1));
            // Gson with default settings (HTML escaping on, everything else off)
            Gson gson = new Gson();
            Type type = new TypeToken<ShipmentDTO>() {
            }.getType();

            // Serializes through the explicit ShipmentDTO type; flush and close then push the
            // buffered JSON to the file before it is returned.
            gson.toJson(shipmentDTO, type, jsonWriter);
            jsonWriter.flush();
            jsonWriter.close();

            file1.deleteOnExit();
            return file1;

        } catch (IOException e) {
            Logger.e("FileUtils", e);
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks and closes both streams even when reading or writing throws; an
     * existing dst is overwritten, and errors reach the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /*
     * Gets the public download folder from the preferences and creates it if it does not exist.
     */
    public static File getAppDownloadFolder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPrefKeys.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);

        String appDownloadFolderPath = sharedPreferences.getString(
                SharedPrefKeys.APP_PUBLIC_FOLDER, DEFAULT_APP_PUBLIC_FOLDER);

        File appDownloadFolder = new File(appDownloadFolderPath);

        if (!appDownloadFolder.exists()) {
            appDownloadFolder.mkdirs();
        }
        return appDownloadFolder;
    }
}
