/*
 * Builds an OkHttp request body that uploads a reading as gzipped JSON.
 * getSyncRequestBodyFromReading converts the reading to a ShipmentDTO, adds the stored
 * coordinates, writes it to a JSON file and compresses it via FileUtils, then wraps a stream on
 * the gzip file with create. The body streams straight from that InputStream, which it closes
 * after writing.
 */
package de.quavarix.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import de.quavarix.receiver.api.quavarix.manager.dto.ShipmentDTO;
import de.quavarix.receiver.model.Reading;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okio.Source;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okhttp3.MediaType;
import okio.Okio;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                try {
                    // available gives the bytes readable without blocking, which for a freshly
                    // opened file stream is the file size; an IOException reports 0.
                    return inputStream.available();
                } catch (IOException e) {
                    return 0;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is drained and closed in one pass, so this body can be written only
                // once.
                Source source = null;
                try {
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }

    public static RequestBody getSyncRequestBodyFromReading(Context context, Reading reading) {
        ShipmentDTO shipmentDTO = ShipmentDTO.fromReading(reading);

        SharedPreferences sharedPreferences = context.getSharedPreferences(SharedPrefKeys.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        /**
         * Adds the Latitude and Longitude from the shared preferences to the shipment, if both are set
         */
        if (sharedPreferences.getString(SharedPrefKeys.LATITUDE, null) != null &&
                sharedPreferences.getString(SharedPrefKeys.LONGITUDE, null) != null) {
            // Both values must parse as decimals; a stored string such as "52.52" becomes
            // BigDecimal 52.52, while a non-numeric one makes the constructor throw
            // NumberFormatException.
            shipmentDTO.setLatitude(new BigDecimal(sharedPreferences.getString(SharedPrefKeys.LATITUDE, null)));
            shipmentDTO.setLongitude(new BigDecimal(sharedPreferences.getString(SharedPrefKeys.LONGITUDE, null)));
        }

        File inputWithoutTime = FileUtils.convertShipmentDTOInFile(context, shipmentDTO);
        File inputWithoutTimeInGZIPFormat = FileUtils.convertFileInGZIPFormat(context, inputWithoutTime);

        MediaType mediaType = MediaType.parse("application/gzip");

        // If the gzip file cannot be opened, the stack trace is printed and a body over a null
        // stream is returned.
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(inputWithoutTimeInGZIPFormat);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return RequestBodyUtil.create(mediaType, stream);
    }
}
