package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * Embeds a TrueType font into a document.
 */
public abstract class FontEmbedder
{
    public final Connection2 document;
    public TtfFont font;
    public FontDescriptor fontDescriptor;
    public final FontLookup fontFile;

    /**
     * Create a new FontEmbedder which will embed the given TTF into the document.
     *
     * @param document to embed the font into
     * @param parent font dictionary that receives the font's name
     * @param ttfStream TTF font
     * @param subset not used
     * @throws IOException is thrown if something went wrong parsing the ttf
     */
    public FontEmbedder(Connection2 document, PdfDictionary parent, InputStream ttfStream,
                         boolean subset) throws IOException
    {
        new HashSet<>();
        this.document = document;
        // The font bytes are stored with the FlateDecode filter.
        PdfStream fontStream = new PdfStream(document, ttfStream, CosName.FLATE_DECODE);

        // Length1 is the byte count read back through createInputStream.
        fontStream.dictionary.setInt(CosName.LENGTH1, getLength(fontStream));

        PdfInputStream stream = null;
        try
        {
            stream = fontStream.createInputStream();
            TtfParser parser = new TtfParser();
            parser.embedded = true;
            font = parser.parse(new TtfDataStream(stream));

            // embedding is refused depending on the OS/2 fsType bits
            boolean permitted = true;
            Os2Table os2 = font.getOs2Table();
            if (os2 != null)
            {
                int exclusive = os2.fsType & 8;
                if ((exclusive & 1) == 1 || (exclusive & 0x200) == 0x200)
                {
                    permitted = false;
                }
            }
            if (!permitted)
            {
                throw new IOException("This font does not permit embedding");
            }

            // A descriptor already set is kept.
            if (fontDescriptor == null)
            {
                fontDescriptor = createDescriptor(font);
            }
        }
        catch (Throwable e)
        {
            // On any failure the stream is closed, close errors are ignored, and the original
            // throwable is rethrown.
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

        // FontFile2 and BaseFont are set only after parsing succeeded.
        fontDescriptor.dictionary.setObject(CosName.FONT_FILE2, fontStream);
        parent.setName(CosName.BASE_FONT, font.getName());
        fontFile = font.getLookup(true);
    }

    /**
     * Get the length of the stream.
     *
     * @return real stream length
     * @throws IOException If an I/O error occurs
     */
    private int getLength(PdfStream ff) throws IOException
    {
        // Reads the whole stream into memory just to count its bytes.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        PdfInputStream fontFileStream = ff.createInputStream();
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

    /**
     * The font must have OS/2, post, head and hhea tables, or this throws NullPointerException.
     */
    public final FontDescriptor createDescriptor(TtfFont ttf) throws IOException
    {
        FontDescriptor fd = new FontDescriptor();

        String fontName = ttf.getName();
        CosName baseFont = fontName != null ? CosName.of(fontName) : null;
        fd.dictionary.setItem(CosName.FONT_NAME, baseFont);

        Os2Table os2 = ttf.getOs2Table();
        PostTable post = ttf.getPostTable();

        boolean isSymbolic = post.fixedPitch > 0 || ttf.getHorizontalHeader().numberOfHMetrics == 1;
        fd.setFlag(1, isSymbolic);

        // True when fsSelection has no bits beyond bit 0, or none beyond bit 8. For example, 0x01
        // and 0 give true, and 0x21 gives false.
        boolean isNonSymbolic = (os2.fsSelection & 1) == os2.fsSelection
                || (os2.fsSelection & 0x100) == os2.fsSelection;

        fd.setFlag(64, isNonSymbolic);

        // flags from the font family class
        int os2fs = os2.familyClass;
        // Family classes 1, 3, 4, 5 and 7 set flag 2, and 10 sets flag 8. Other classes set
        // neither.
        if (os2fs == 1 || os2fs == 7)
        {
            fd.setFlag(2, true);
        }
        else if (os2fs == 10)
        {
            fd.setFlag(8, true);
        }
        else if (os2fs == 3 || os2fs == 4 || os2fs == 5)
        {
            fd.setFlag(2, true);
        }

        fd.dictionary.setFloat(CosName.FONT_WEIGHT, os2.weightClass);
        // Flag 4 is always set and flag 32 always cleared.
        fd.setFlag(4, true);
        fd.setFlag(32, false);
        fd.dictionary.setFloat(CosName.ITALIC_ANGLE, post.italicAngle);

        FontHeader head = ttf.getHeader();
        PageBox rect = new PageBox(0.0f, 0.0f, 0.0f, 0.0f);
        // Scales font units to 1000 per em, using the same factor for y. With unitsPerEm 2048 the
        // factor is about 0.488, so xMin -200 becomes about -97.7.
        float xScale = 1000f / head.unitsPerEm;
        rect.array.objects.set(0, new PdfFloat(head.xMin * xScale));
        rect.array.objects.set(1, new PdfFloat(head.yMin * xScale));
        rect.array.objects.set(2, new PdfFloat(head.xMax * xScale));
        rect.array.objects.set(3, new PdfFloat(head.yMax * xScale));
        fd.dictionary.setItem(CosName.FONT_BBOX, rect.array);

        HorizontalHeader hhea = ttf.getHorizontalHeader();
        fd.dictionary.setFloat(CosName.ASCENT, hhea.ascender * xScale);
        fd.dictionary.setFloat(CosName.DESCENT, hhea.descender * xScale);

        // Only OS/2 version 1.2 and above has its capHeight and xHeight used directly.
        if (os2.version >= 1.2)
        {
            fd.setCapHeight(os2.capHeight * xScale);
            fd.setXHeight(os2.xHeight * xScale);
        }
        else
        {
            // estimates from the typographic ascender and descender
            fd.setCapHeight((os2.typoAscender + os2.typoDescender) * xScale);
            // For example, typoAscender 1500 at 2048 units per em gives 750 × 0.488 ≈ 366.
            fd.setXHeight(os2.typoAscender / 2.0f * xScale);
        }

        // stem width estimated from the bounding box width
        PageBox fontBox = fd.getFontBoundingBox();
        // Stem width is 13% of the box width, so a box 1000 wide gives 130. This reads back
        // FontBBox, so it must follow the line that stores it.
        float stemV = (((PdfNumber) fontBox.array.getObject(2)).floatValue()
                - ((PdfNumber) fontBox.array.getObject(0)).floatValue()) * 0.13f;
        fd.dictionary.setFloat(CosName.STEM_V, stemV);

        return fd;
    }
}
