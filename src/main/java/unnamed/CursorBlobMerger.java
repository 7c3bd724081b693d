/*
 * Concatenates the blob in column 0 of every remaining cursor row into one byte array, in row
 * order. The first pass collects the blobs and totals their length, and the second copies them
 * back to back.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CursorBlobMerger implements TaskRunner.Function {
    public static final CursorBlobMerger INSTANCE = new CursorBlobMerger();

    @Override
    public Object apply(Object x0) {
        Cursor cursor = (Cursor) x0;

        PayloadEncoding encoding = TaskRunner.DEFAULT_ENCODING;
        List<byte[]> blobs = new ArrayList<>();
        int lenTotal = 0;
        // Reading starts after the cursor's current position; a cursor with no further rows yields
        // an empty array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            lenTotal += blob.length;
        }

        byte[] allBlobs = new byte[lenTotal];

        int posCopying = 0;
        for (int i = 0; i < blobs.size(); i++) {
            byte[] blob = blobs.get(i);

            System.arraycopy(blob, 0, allBlobs, posCopying, blob.length);
            posCopying += blob.length;
        }

        return allBlobs;
    }
}
