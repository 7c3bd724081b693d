/*
 * GlyphNameTable variant whose getResult always yields null instead of a COSBase.
 */
package unnamed;

import com.tom_roush.pdfbox.cos.COSBase;

public class NullResultProvider extends GlyphNameTable {
    @Override
    public COSBase getResult() {
        return null;
    }
}
