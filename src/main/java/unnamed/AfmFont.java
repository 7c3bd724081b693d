/*
 * Abstract base for a PDF font object that owns the font's COS dictionary and measures text drawn
 * with it. The no-argument constructor only types the dictionary as a font; the named constructor
 * instead builds a font descriptor from the standard AFM metrics for that name. Subclasses supply
 * encoding, code reading and the two width sources. getStringWidth encodes the text, reads the
 * codes back one by one and sums a width for each, choosing among the Widths array, a MissingWidth
 * entry, AFM metrics or embedded font data. Widths are read from the dictionary once and cached by
 * getWidths.
 */
package unnamed;

import com.tom_roush.fontbox.afm.CharMetric;
import com.tom_roush.fontbox.afm.FontMetrics;
import com.tom_roush.harmony.awt.geom.AffineTransform;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSObject;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdmodel.common.COSArrayList;
import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for PDF fonts, optionally built from standard font metrics.
 */
public abstract class AfmFont implements ResultProvider
{
    static {
        new AffineTransform(
                0.001f, 0.0f, 0.0f, 0.001f,
                0.0f, 0.0f);
    }

    /**
     * The dictionary's identity is what equals and hashCode compare, and it is the object
     * getResult hands out.
     */
    public final COSDictionary dictionary = new COSDictionary();
    /**
     * Stays null for subclasses built with the no-argument constructor; getStringWidth then falls
     * back to AFM or embedded widths instead of MissingWidth.
     */
    public PDFontDescriptor fontDescriptor = null;
    /**
     * Lazy cache filled by getWidths; null means the Widths array has not been read yet.
     */
    public List<Integer> widths;

    /**
     * Null for fonts made with the no-argument constructor, so only named standard fonts carry AFM
     * metrics here.
     */
    public final FontMetrics afm;

    /**
     * Creates an empty PDF font.  Used by subclasses.
     */
    public AfmFont()
    {
        // Only the Type entry is set; everything else is left to the subclass.
        dictionary.setItem(COSName.TYPE, COSName.FONT);

        afm = null;
    }

    /**
     * Creates a PDF font with the specified name.
     */
    public AfmFont(final String name)
    {
        // load the .afm
        afm = StandardFonts.afmByName.get(name);
        // Names with no AFM in StandardFonts are rejected at construction, before any descriptor
        // is built.
        if (afm == null) {
            throw new IllegalArgumentException(StringBuilderUtils.concatTwo("No AFM for font ", name));
        }

        // Symbolic exactly when the AFM encoding scheme is FontSpecific; equals is called on the
        // scheme, so the AFM must report one. The two descriptor flags below are always set
        // opposite to each other.
        boolean isSymbolic = afm.getEncodingScheme().equals("FontSpecific");

        fontDescriptor = new PDFontDescriptor(new COSDictionary());
        fontDescriptor.getCOSObject().setItem(COSName.TYPE, COSName.FONT_DESC);
        String psName = afm.getFontName();
        // Names the AFM lacks are passed as null rather than as an empty name or string.
        fontDescriptor.getCOSObject().setItem(COSName.FONT_NAME,
                psName == null ? null : COSName.getPDFName(psName));
        String fontFamilyName = afm.getFamilyName();
        fontDescriptor.getCOSObject().setItem(COSName.FONT_FAMILY,
                fontFamilyName == null ? null : new COSString(fontFamilyName));
        fontDescriptor.setNonSymbolic(!isSymbolic);
        fontDescriptor.setSymbolic(isSymbolic);
        // The AFM bounding box is converted to a COSArray through PageBox before being stored as
        // FontBBox.
        COSArray fontBBox = new PageBox(afm.getFontBBox()).coordinates;
        fontDescriptor.getCOSObject().setItem(COSName.FONT_BBOX, fontBBox);
        float italicAngle = afm.getItalicAngle();
        fontDescriptor.getCOSObject().setFloat(COSName.ITALIC_ANGLE, italicAngle);
        float fontAscent = afm.getAscender();
        fontDescriptor.getCOSObject().setFloat(COSName.ASCENT, fontAscent);
        float fontDescent = afm.getDescender();
        fontDescriptor.getCOSObject().setFloat(COSName.DESCENT, fontDescent);
        float fontCapHeight = afm.getCapHeight();
        fontDescriptor.setCapHeight(fontCapHeight);
        float fontXHeight = afm.getXHeight();
        fontDescriptor.setXHeight(fontXHeight);

        float totalCharWidth = 0;
        float charWidth = 0;

        // Only glyphs with a positive advance width count toward the average; for widths 500, 0
        // and 700 the total is 1200 over a count of 2, giving 600.
        for (CharMetric chMetric : afm.getCharMetrics()) {
            float width = chMetric.getWx();
            if (width > 0) {
                totalCharWidth += width;
                charWidth++;
            }
        }

        float averageWidth = 0f;
        // When no glyph has a positive width the count is zero, so the division is skipped and
        // AvgWidth is stored as 0.
        if (totalCharWidth > 0)
        {
            averageWidth = totalCharWidth / charWidth;
        }
        fontDescriptor.getCOSObject().setFloat(COSName.AVG_WIDTH, averageWidth);
        String afmCharacterSet = afm.getCharacterSet();
        fontDescriptor.getCOSObject().setItem(COSName.CHAR_SET,
                afmCharacterSet == null ? null : new COSString(afmCharacterSet));
        // StemV is written as a fixed 0; the AFM has no value read for it here.
        fontDescriptor.getCOSObject().setFloat(COSName.STEM_V, 0);
    }

    /**
     * Encodes the given string code point by code point for use with the current font.
     *
     * @param text a String to encode
     *
     * @return the encoded bytes.
     * @throws IOException If there is an error while encoding the string.
     */
    public final byte[] encode(final String text) throws IOException
    {
        // Steps through the string by code point rather than by char, so a surrogate pair such as
        // an emoji advances the offset by 2 and is encoded once, not as two halves.
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        int codePoint;
        for (int offset = 0; offset < text.length(); offset += Character.charCount(codePoint))
        {
            codePoint = text.codePointAt(offset);
            result.write(encodeCodePoint(codePoint));
        }

        return result.toByteArray();
    }

    /**
     * Encodes a single code point for use with the current font.
     */
    public abstract byte[] encodeCodePoint(int codePoint) throws IOException;

    public abstract void selectCode(int c);

    @Override
    public boolean equals(final Object obj)
    {
        // Two fonts are equal only when they share the very same dictionary object, which keeps
        // hashCode, based on that dictionary, consistent.
        if (!(obj instanceof AfmFont))
        {
            return false;
        }
        final AfmFont other =
                (AfmFont) obj;
        return other.dictionary == dictionary;
    }

    @Override
    public int hashCode()
    {
        return dictionary.hashCode();
    }

    @Override
    public String toString()
    {
        // Uses the runtime subclass name plus getName, for example "SomeFont Helvetica" when the
        // subclass is named SomeFont.
        return getClass().getSimpleName() + " " + getName();
    }

    public abstract boolean isVertical();

    public abstract boolean isEmbedded();

    public abstract String getName();

    public abstract int readCode(InputStream in) throws IOException;

    /**
     * Returns the width in AFM units of the character with the given code.
     */
    public abstract float getWidthFromAfm(int code);

    /**
     * Returns the width in EM font units of the character with the given code.
     */
    public abstract float getWidthFromEmbedded(int code) throws IOException;

    /**
     * Returns the width of the given string in em font units.
     *
     * @param string the given string
     *
     * @return the width that the string will have
     *
     * @throws IOException If there is a problem with the font metrics
     */
    public float getStringWidth(String string) throws IOException
    {
        // The text is encoded and then decoded again through readCode, so the sum is only right if
        // readCode consumes exactly the bytes that encodeCodePoint wrote for each code.
        byte[] bytes = encode(string);
        ByteArrayInputStream in;
        in = new ByteArrayInputStream(bytes);

        float width = 0;

        while (in.available() > 0) {
            int code = readCode(in);

            float w;
            // A Widths or MissingWidth entry in the font dictionary switches lookup to the PDF's
            // own width data before AFM or embedded metrics are consulted.
            if (dictionary.containsKey(COSName.WIDTHS)
                    || dictionary.containsKey(COSName.MISSING_WIDTH))
            {
                // Missing FirstChar or LastChar default to -1, which shrinks the accepted range to
                // the single code -1.
                int firstCharacter = dictionary.getInt(COSName.FIRST_CHAR, -1);
                int lastChar = dictionary.getInt(COSName.LAST_CHAR, -1);
                List<Integer> widths = getWidths();
                // Codes inside the range index the widths list relative to FirstChar; with
                // FirstChar 32, code 65 reads index 33.
                if (widths.size() > 0 && code >= firstCharacter && code <= lastChar) {
                    // use widths array
                    w = widths.get(code - firstCharacter);
                } else {
                    // use MissingWidth entry in font descriptor
                    if (fontDescriptor != null) {
                        // Out-of-range codes take the descriptor's MissingWidth when it is a
                        // number, otherwise 0.
                        COSBase o = fontDescriptor.getCOSObject().getDictionaryObject(COSName.MISSING_WIDTH);
                        if (o instanceof COSNumber) {
                            COSNumber missingWidth = (COSNumber) o;
                            w = missingWidth.floatValue();
                        } else {
                            w = 0;
                        }
                    } else {
                        // Without a descriptor, standard 14 fonts use AFM widths and all others
                        // use embedded font widths.
                        if (isStandard14()) {
                            w = getWidthFromAfm(code);
                        } else {
                            w = getWidthFromEmbedded(code);
                        }
                    }
                }
            }
            else if (isStandard14()) {
                // With neither Widths nor MissingWidth present, the same standard-14 versus
                // embedded choice decides the width.
                w = getWidthFromAfm(code);
            }
            else {
                w = getWidthFromEmbedded(code);
            }
            width += w;

        }
        return width;
    }


    public abstract void reset();

    /**
     * Returns true if the font is one of the Standard 14 fonts.
     */
    public boolean isStandard14()
    {
        // An embedded font never counts as standard 14, even when its name matches one of the
        // standard names.
        if (isEmbedded())
        {
            return false;
        }

        return StandardFonts.standard14Names.contains(getName());
    }


    /**
     * Returns the dictionary for this font.
     *
     * @return the dictionary for this font
     */
    @Override
    public COSBase getResult()
    {
        return dictionary;
    }

    /**
     * Reads the Widths array once and caches it, so later changes to the dictionary's Widths are
     * not seen by this list.
     */
    public final List<Integer> getWidths()
    {
        if (widths == null)
        {
            COSArray array = (COSArray) dictionary.getDictionaryObject(COSName.WIDTHS);
            if (array != null)
            {
                List<Integer> widthValues = new ArrayList<>();
                COSNumber widthsIntegers;
                for (int i = 0; i < array.size(); i++) {
                    // Entries given as indirect references are resolved first; any entry that is
                    // not a number throws ClassCastException.
                    if (array.get(i) instanceof COSObject) {
                        COSObject ref = (COSObject) array.get(i);
                        widthsIntegers = (COSNumber) ref.getObject();
                    } else {
                        widthsIntegers = (COSNumber) array.get(i);
                    }
                    widthValues.add(widthsIntegers.intValue());
                }
                // The values are wrapped in a COSArrayList tied to the original array.
                widths = new COSArrayList<>(widthValues, array);
            }
            else
            {
                // An absent Widths entry is cached as an empty list, which makes getStringWidth
                // skip the range lookup.
                widths = Collections.emptyList();
            }
        }
        return widths;
    }

}
