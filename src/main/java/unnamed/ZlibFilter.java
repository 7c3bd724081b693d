/*
 * Decodes and encodes zlib-compressed data for the filter framework. decode inflates the input
 * and, when the decode parameters ask for it, passes the result through a predictor decoder.
 * encode deflates the input into the output.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public final class ZlibFilter extends FilterBase
{
    /**
     * Inflates in input chunks of up to 2048 bytes. A first read of 0 or -1 bytes writes nothing
     * and only flushes. Further chunks are read while the inflater is unfinished, needs no
     * dictionary and the input reports bytes available.
     */
    public static void inflate(InputStream input, OutputStream output) throws IOException, DataFormatException
    {
        byte[] buffer = new byte[0x800];
        int bytesRead = input.read(buffer);


        if (bytesRead > 0)
        {
            Inflater decompresser = new Inflater();
            try
            {
            decompresser.setInput(buffer, 0, bytesRead);
            byte[] outputBuffer = new byte[0x800];
            int count;

            // inflate returns 0 once it needs more input, has finished or needs a dictionary, and
            // that ends each drain loop.
            while ((count = decompresser.inflate(outputBuffer)) != 0)
            {
                output.write(outputBuffer, 0, count);
            }

            while ((!decompresser.finished() && !decompresser.needsDictionary()) && input.available() != 0)
            {
                bytesRead = input.read(buffer);
                decompresser.setInput(buffer, 0, bytesRead);
                while ((count = decompresser.inflate(outputBuffer)) != 0)
                {
                    output.write(outputBuffer, 0, count);
                }

            }
            }
            finally
            {
                // end releases the inflater's native memory even when inflation throws.
                decompresser.end();
            }
        }

        output.flush();
    }


    @Override
    public FilterResult decode(InputStream encoded, OutputStream decoded, PdfDictionary parameters, int index) throws IOException
    {
        PdfDictionary decodeParms = FilterBase.getDecodeParams(parameters, index);
        // Without decode parameters the predictor is -1, and any value of 1 or less means plain
        // inflation straight into the output.
        int predictor = decodeParms != null ? decodeParms.getInt(CosName.PREDICTOR) : -1;

        try
        {
            if (predictor > 1)
            {
                // Missing values default to 1 color, 8 bits per component and 1 column, and colors
                // are capped at 32. The predictor needs the whole inflated data, so it is buffered
                // in memory first.
                int colors = Math.min(decodeParms.getIntOrDefault(CosName.COLORS, 1), 32);
                int bpc = decodeParms.getIntOrDefault(CosName.BITS_PER_COMPONENT, 8);
                int columns = decodeParms.getIntOrDefault(CosName.COLUMNS, 1);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                inflate(encoded, baos);
                ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
                ParcelReader.decodePredictor(predictor, colors, bpc, columns, in, decoded);
                decoded.flush();
                baos.reset();
                in.reset();
            }
            else
            {
                inflate(encoded, decoded);
            }
        }
        catch (DataFormatException e)
        {
            // Malformed compressed data surfaces as an IOException.
            throw new IOException(e);
        }
        return new FilterResult(parameters);
    }


    @Override
    public void encode(InputStream input, OutputStream output, PdfDictionary parameters) throws IOException
    {
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(output);
        // Input is read only if available reports bytes. With 0, nothing is read, but closing
        // still writes a complete, empty zlib stream.
        int available = input.available();
        if (available > 0)
        {
            // The buffer holds at most 0x3FDC bytes and never more than the count first reported
            // available.
            byte[] buffer = new byte[Math.min(available, 0x3FDC)];
            int bytesRead;

            while ((bytesRead = input.read(buffer, 0, Math.min(available, buffer.length)) ) != -1)
            {
                deflaterOutputStream.write(buffer, 0, bytesRead);
            }
        }

        // Closing the deflater writes the remaining compressed data and the stream trailer.
        deflaterOutputStream.close();
        output.flush();
    }
}
