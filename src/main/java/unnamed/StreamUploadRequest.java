package unnamed;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream object created from an input stream, with its dictionary entries set from the given values.
 */
public final class StreamUploadRequest extends PDXObject implements COSObjectable {

    public StreamUploadRequest(final PDDocument connection, final InputStream content,
                               final COSBase result, final int height,
                               final int width, final int bitsPerComponent,
                               final PDColorSpace dc) throws IOException {
        // The stream must exist before the superclass is built, so it is created in a static
        // helper.
        super(createStream(connection, content), COSName.IMAGE);
        getCOSObject().setItem(COSName.FILTER, result);
        getCOSObject().setInt(COSName.BITS_PER_COMPONENT, bitsPerComponent);
        getCOSObject().setInt(COSName.HEIGHT, height);
        getCOSObject().setInt(COSName.WIDTH, width);
        // dc is optional, and when it is null, null is stored as the COLORSPACE item.
        getCOSObject().setItem(COSName.COLORSPACE, dc != null ? dc.getCOSObject() : null);
    }

    // Creates a new stream in the connection's document and copies the content into it.
    private static COSStream createStream(final PDDocument connection, final InputStream content) throws IOException {
        final COSStream buf = connection.getDocument().createCOSStream();
        OutputStream out = null;
        try {
            out = buf.createOutputStream();
            // The content stream is only read here and is not closed by this class.
            IOUtils.copy(content, out);
        } finally {
            // out stays null only if createOutputStream threw, and otherwise it is closed even
            // when the copy fails.
            if (out != null)
                out.close();
        }
        return buf;
    }

}
