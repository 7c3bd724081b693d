package unnamed;

import com.tom_roush.pdfbox.cos.COSBase;

/**
 * Source of a single COSBase result.
 */
public interface ResultProvider {
    COSBase getResult();
}
