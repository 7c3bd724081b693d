package unnamed;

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

    public final PdfDictionary dictionary = new PdfDictionary();
    public FontDescriptor fontDescriptor = null;
    public List<Integer> widths;

    /**
     * This is null for fonts made with the no-argument constructor and set only by the named
     * constructor.
     */
    public final FontMetrics afm;

    /**
     * Creates an empty PDF font.  Used by subclasses.
     */
    public AfmFont()
    {
        dictionary.setItem(CosName.TYPE, CosName.FONT);

        afm = null;
    }

    /**
     * Creates a PDF font with the specified name.
     */
    public AfmFont(final String name)
    {
        // load the .afm
        afm = StandardFonts.afmByName.get(name);
        // An unknown name fails at once instead of building a font with no metrics.
        if (afm == null) {
            throw new IllegalArgumentException(StringBuilders.concat("No AFM for font ", name));
        }

        // Symbolic status comes only from the encoding scheme, so exactly one of the two
        // descriptor flags below is set.
        boolean isSymbolic = afm.encodingScheme.equals("FontSpecific");

        fontDescriptor = new FontDescriptor();
        String psName = afm.fontName;
        fontDescriptor.dictionary.setItem(CosName.FONT_NAME,
                psName == null ? null : CosName.forName(psName));
        String fontFamilyName = afm.familyName;
        fontDescriptor.dictionary.setItem(CosName.FONT_FAMILY,
                fontFamilyName == null ? null : new PdfString(fontFamilyName));
        fontDescriptor.setFlag(32, !isSymbolic);
        fontDescriptor.setFlag(4, isSymbolic);
        PdfArray fontBBox = new PageBox(afm.fontBBox).cosArray;
        fontDescriptor.dictionary.setItem(CosName.FONT_BBOX, fontBBox);
        float italicAngle = afm.italicAngle;
        fontDescriptor.dictionary.setFloat(CosName.ITALIC_ANGLE, italicAngle);
        float fontAscent = afm.ascender;
        fontDescriptor.dictionary.setFloat(CosName.ASCENT, fontAscent);
        float fontDescent = afm.descender;
        fontDescriptor.dictionary.setFloat(CosName.DESCENT, fontDescent);
        float fontCapHeight = afm.capHeight;
        fontDescriptor.setCapHeight(fontCapHeight);
        float fontXHeight = afm.xHeight;
        fontDescriptor.setXHeight(fontXHeight);

        // Only glyphs with positive width are counted. The count is a float so the division stays
        // in floating point. For widths 500, 0 and 700 the average is 1200 / 2 = 600.
        float totalCharWidth = 0;
        float charWidth = 0;

        for (CharMetric chMetric : afm.charMetrics.values()) {
            float width = chMetric.width;
            if (width > 0) {
                totalCharWidth += width;
                charWidth++;
            }
        }

        float averageWidth = 0f;
        // When no glyph has a positive width, the count is 0, so the average stays 0 instead of
        // dividing 0 by 0.
        if (totalCharWidth > 0)
        {
            averageWidth = totalCharWidth / charWidth;
        }
        fontDescriptor.dictionary.setFloat(CosName.AVG_WIDTH, averageWidth);
        String afmCharacterSet = afm.characterSet;
        fontDescriptor.dictionary.setItem(CosName.CHAR_SET,
                afmCharacterSet == null ? null : new PdfString(afmCharacterSet));
        // StemV is always written as 0, whatever the metrics hold.
        fontDescriptor.dictionary.setFloat(CosName.STEM_V, 0);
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
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        int codePoint;
        // The offset advances by Character.charCount, so a surrogate pair is encoded as one code
        // point. A character above U+FFFF moves the offset by 2.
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
        // Equality is identity of the underlying dictionary, and hashCode uses the same
        // dictionary, so equal fonts share a hash.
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
        // The string is encoded and then read back code by code, so a multi-byte font code is
        // measured once, not per Java char.
        byte[] bytes = encode(string);
        ByteArrayInputStream in;
        in = new ByteArrayInputStream(bytes);

        float width = 0;

        while (in.available() > 0) {
            int code = readCode(in);

            float w;
            // Width sources are tried in this order: the Widths array when the code is in range,
            // then MissingWidth from the descriptor, then AFM metrics for Standard 14 fonts, then
            // embedded metrics.
            if (dictionary.containsKey(CosName.WIDTHS)
                    || dictionary.containsKey(CosName.MISSING_WIDTH))
            {
                int firstCharacter = dictionary.getInt(CosName.FIRST_CHAR, -1);
                int lastChar = dictionary.getInt(CosName.LAST_CHAR, -1);
                List<Integer> widths = getWidths();
                // The index is relative to FirstChar. With FirstChar 32, code 65 reads index 33.
                if (widths.size() > 0 && code >= firstCharacter && code <= lastChar) {
                    // use widths array
                    w = widths.get(code - firstCharacter);
                } else {
                    // use MissingWidth entry in font descriptor
                    if (fontDescriptor != null) {
                        // A missing or non-numeric MissingWidth entry gives a width of 0.
                        PdfObject o = fontDescriptor.dictionary.getObject(CosName.MISSING_WIDTH);
                        if (o instanceof PdfNumber) {
                            PdfNumber missingWidth = (PdfNumber) o;
                            w = missingWidth.floatValue();
                        } else {
                            w = 0;
                        }
                    } else {
                        if (isStandard14()) {
                            w = getWidthFromAfm(code);
                        } else {
                            w = getWidthFromEmbedded(code);
                        }
                    }
                }
            }
            else if (isStandard14()) {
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
        // An embedded font never counts as Standard 14, even when its name matches.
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
    public PdfObject getResult()
    {
        return dictionary;
    }

    /**
     * The list is built once and cached, so later changes to the Widths entry are not seen.
     * Indirect references are resolved to their numbers, and values are cut to int. With no Widths
     * entry the list is empty.
     */
    public final List<Integer> getWidths()
    {
        if (widths == null)
        {
            PdfArray array = (PdfArray) dictionary.getObject(CosName.WIDTHS);
            if (array != null)
            {
                List<Integer> widthValues = new ArrayList<>();
                PdfNumber widthsIntegers;
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i) instanceof PdfReference) {
                        PdfReference ref = (PdfReference) array.get(i);
                        widthsIntegers = (PdfNumber) ref.object;
                    } else {
                        widthsIntegers = (PdfNumber) array.get(i);
                    }
                    widthValues.add(widthsIntegers.intValue());
                }
                widths = new CosArrayList<>(widthValues, array);
            }
            else
            {
                // This list is immutable.
                widths = Collections.emptyList();
            }
        }
        return widths;
    }

}
