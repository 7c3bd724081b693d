package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream object created from an input stream, with its dictionary entries set from the given values.
 */
public final class StreamUploadRequest extends BaseMessage3 implements ResultProvider {

    public StreamUploadRequest(final Connection2 connection, final InputStream content,
                               final PdfObject result, final int height,
                               final int width, final int bitsPerComponent,
                               final Builder dc) throws IOException {
        // The stream must exist before the superclass is built, so it is created in a static
        // helper.
        super(createStream(connection, content), CosName.STREAM_TYPE);
        streamHolder.stream.setItem(CosName.RESULT, result);
        streamHolder.stream.setInt(CosName.BITS_PER_COMPONENT, bitsPerComponent);
        streamHolder.stream.setInt(CosName.HEIGHT, height);
        streamHolder.stream.setInt(CosName.WIDTH, width);
        // dc is optional, and when it is null, null is stored as the DC_VALUE item.
        streamHolder.stream.setItem(CosName.DC_VALUE, dc != null ? dc.build() : null);
    }

    // Creates a new stream in the connection's document and copies the content into it.
    private static CosStream createStream(final Connection2 connection, final InputStream content) throws IOException {
        final CosStream buf = connection.document.createStream();
        OutputStream out = null;
        try {
            out = buf.createOutputStream();
            // The content stream is only read here and is not closed by this class.
            ParcelUtils.copy(content, out);
        } finally {
            // out stays null only if createOutputStream threw, and otherwise it is closed even
            // when the copy fails.
            if (out != null)
                out.close();
        }
        return buf;
    }

}
