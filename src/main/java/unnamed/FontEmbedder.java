/*
 * Builds the PDF objects that embed a TrueType font. The constructor stores the font bytes as a
 * Flate-compressed stream and records their uncompressed length. It then parses the font back from
 * that stream, checks the OS/2 embedding bits and builds a descriptor whose metrics are scaled to
 * 1000 units per em. The descriptor gets the stream as FontFile2, and the parent dictionary gets
 * the font's name as BaseFont. The Unicode cmap lookup is kept for later character mapping, and
 * the stream is closed on both the failure and success paths.
 */
package unnamed;

import com.tom_roush.fontbox.ttf.CmapLookup;
import com.tom_roush.fontbox.ttf.HeaderTable;
import com.tom_roush.fontbox.ttf.HorizontalHeaderTable;
import com.tom_roush.fontbox.ttf.OS2WindowsMetricsTable;
import com.tom_roush.fontbox.ttf.PostScriptTable;
import com.tom_roush.fontbox.ttf.TTFParser;
import com.tom_roush.fontbox.ttf.TrueTypeFont;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSInputStream;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * Embeds a TrueType font into a document.
 */
public abstract class FontEmbedder
{
    public final PDDocument document;
    /**
     * Parsed font, set in the constructor and read by createDescriptor and for the BaseFont name.
     */
    public TrueTypeFont font;
    public PDFontDescriptor fontDescriptor;
    /**
     * Unicode cmap lookup, assigned as the last step of construction.
     */
    public final CmapLookup fontFile;

    /**
     * Create a new FontEmbedder which will embed the given TTF into the document.
     *
     * @param document to embed the font into
     * @param parent font dictionary that receives the font's name
     * @param ttfStream TTF font
     * @param subset not used
     * @throws IOException is thrown if something went wrong parsing the ttf
     */
    public FontEmbedder(PDDocument document, COSDictionary parent, InputStream ttfStream,
                         boolean subset) throws IOException
    {
        new HashSet<>();
        this.document = document;
        // The input is encoded with FlateDecode as it is stored, so readers of fontStream get the
        // decoded bytes back.
        PDStream fontStream = new PDStream(document, ttfStream, COSName.FLATE_DECODE);

        // Length1 must hold the uncompressed font size, which getLength finds by reading the whole
        // decoded stream.
        fontStream.getCOSObject().setInt(COSName.LENGTH1, getLength(fontStream));

        COSInputStream stream = null;
        try
        {
            stream = fontStream.createInputStream();
            TTFParser parser = new TTFParser(true);
            font = parser.parse(stream);

            // embedding is refused depending on the OS/2 fsType bits
            boolean permitted = true;
            OS2WindowsMetricsTable os2 = font.getOS2Windows();
            if (os2 != null)
            {
                int exclusive = os2.getFsType() & 8;
                if ((exclusive & 1) == 1 || (exclusive & 0x200) == 0x200)
                {
                    permitted = false;
                }
            }
            if (!permitted)
            {
                throw new IOException("This font does not permit embedding");
            }

            // The field has no value before this point, so a new descriptor is built from the
            // parsed font.
            if (fontDescriptor == null)
            {
                fontDescriptor = createDescriptor(font);
            }
        }
        catch (Throwable e)
        {
            // On any failure the stream is closed quietly, so a close error cannot hide the
            // original exception, which is then rethrown.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException ex)
                {
                }
            }
            throw e;
        }
        try
        {
            stream.close();
        }
        catch (IOException e)
        {
        }

        // Links the embedded bytes to the descriptor under FontFile2, the key PDF uses for
        // TrueType font programs.
        fontDescriptor.getCOSObject().setItem(COSName.FONT_FILE2, fontStream);
        parent.setName(COSName.BASE_FONT, font.getName());
        fontFile = font.getUnicodeCmapLookup(true);
    }

    /**
     * Get the length of the stream.
     *
     * @return real stream length
     * @throws IOException If an I/O error occurs
     */
    private int getLength(PDStream ff) throws IOException
    {
        // Counts bytes by copying the decoded stream into memory in reads of up to 1024 bytes, so
        // a 2500-byte font is read as 1024, 1024 and 452. The stream is closed whether the copy
        // fails or succeeds.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        COSInputStream fontFileStream = ff.createInputStream();
        try
        {
            int n;
            while ((n = fontFileStream.read(buffer)) != -1)
            {
                output.write(buffer, 0, n);
            }
        }
        catch (Throwable e)
        {
            fontFileStream.close();
            throw e;
        }

        fontFileStream.close();
        return output.toByteArray().length;
    }

    public final PDFontDescriptor createDescriptor(TrueTypeFont ttf) throws IOException
    {
        // Starts an empty dictionary typed as a font descriptor and fills it from the font's name
        // and its post, OS/2, head and hhea tables.
        PDFontDescriptor fd = new PDFontDescriptor(new COSDictionary());
        fd.getCOSObject().setItem(COSName.TYPE, COSName.FONT_DESC);

        String fontName = ttf.getName();
        // A font without a name leaves FontName set to null.
        COSName baseFont = fontName != null ? COSName.getPDFName(fontName) : null;
        fd.getCOSObject().setItem(COSName.FONT_NAME, baseFont);

        OS2WindowsMetricsTable os2 = ttf.getOS2Windows();
        PostScriptTable post = ttf.getPostScript();

        // Counts as fixed pitch when the post table says so, or when hhea lists a single
        // horizontal metric that all glyphs share.
        boolean isFixedPitch = post.getIsFixedPitch() > 0 || ttf.getHorizontalHeader().getNumberOfHMetrics() == 1;
        fd.setFixedPitch(isFixedPitch);

        // True when fsSelection has bit 0 or bit 8 set. For example, 0x01 and 0x21 give true,
        // and 0 gives false.
        boolean isItalic = (os2.getFsSelection() & 1) == 1
                || (os2.getFsSelection() & 0x100) == 0x100;

        fd.setItalic(isItalic);

        // flags from the font family class
        int os2fs = os2.getFamilyClass();
        // Family classes 1, 3, 4, 5 and 7 mark the font serif, and class 10 marks it script. Every
        // other class sets neither flag.
        if (os2fs == 1 || os2fs == 7)
        {
            fd.setSerif(true);
        }
        else if (os2fs == 10)
        {
            fd.setScript(true);
        }
        else if (os2fs == 3 || os2fs == 4 || os2fs == 5)
        {
            fd.setSerif(true);
        }

        fd.getCOSObject().setFloat(COSName.FONT_WEIGHT, os2.getWeightClass());
        // Every font is flagged symbolic and not nonsymbolic, whatever its tables say.
        fd.setSymbolic(true);
        fd.setNonSymbolic(false);
        fd.getCOSObject().setFloat(COSName.ITALIC_ANGLE, post.getItalicAngle());

        HeaderTable head = ttf.getHeader();
        PageBox rect = new PageBox(0.0f, 0.0f, 0.0f, 0.0f);
        // Font units are scaled to 1000 per em. With 2048 units per em the factor is about 0.488,
        // so an xMin of -100 becomes about -48.8. The same factor is used for y values.
        float xScale = 1000f / head.getUnitsPerEm();
        rect.coordinates.set(0, new COSFloat(head.getXMin() * xScale));
        rect.coordinates.set(1, new COSFloat(head.getYMin() * xScale));
        rect.coordinates.set(2, new COSFloat(head.getXMax() * xScale));
        rect.coordinates.set(3, new COSFloat(head.getYMax() * xScale));
        // The bounding box array is stored as FontBBox and is read back below to estimate the stem
        // width.
        fd.getCOSObject().setItem(COSName.FONT_BBOX, rect.coordinates);

        HorizontalHeaderTable hhea = ttf.getHorizontalHeader();
        fd.getCOSObject().setFloat(COSName.ASCENT, hhea.getAscender() * xScale);
        fd.getCOSObject().setFloat(COSName.DESCENT, hhea.getDescender() * xScale);

        // The OS/2 version is an integer, so this test passes for version 2 and above, whose
        // tables carry cap height and x-height fields.
        if (os2.getVersion() >= 1.2)
        {
            fd.setCapHeight(os2.getCapHeight() * xScale);
            fd.setXHeight(os2.getHeight() * xScale);
        }
        else
        {
            // estimates from the typographic ascender and descender
            fd.setCapHeight((os2.getTypoAscender() + os2.getTypoDescender()) * xScale);
            // With the line above, a typo ascender of 800 and descender of -200 at 1000 units per
            // em give a cap height of 600 and an x-height of 400.
            fd.setXHeight(os2.getTypoAscender() / 2.0f * xScale);
        }

        // stem width estimated from the bounding box width
        PDRectangle fontBox = fd.getFontBoundingBox();
        // The stem width is 13 percent of the box width, so a box from -50 to 950 gives 1000 ×
        // 0.13 = 130.
        float stemV = (((COSNumber) fontBox.getCOSArray().getObject(2)).floatValue()
                - ((COSNumber) fontBox.getCOSArray().getObject(0)).floatValue()) * 0.13f;
        fd.getCOSObject().setFloat(COSName.STEM_V, stemV);

        return fd;
    }
}
