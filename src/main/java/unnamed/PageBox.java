/*
 * Wraps a PDF rectangle as a four-number COSArray ordered lower-left x, lower-left y, upper-right
 * x, upper-right y. A box is built from an origin plus a size, from an existing array or from a
 * font bounding box, and getResult returns the array as the PDF object.
 */
package unnamed;

import com.tom_roush.fontbox.util.BoundingBox;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSNumber;

public class PageBox implements ResultProvider {

    /**
     * 612 by 792 points, which is 8.5 by 11 inches at 72 points per inch.
     */
    public static final PageBox LETTER = new PageBox(0 ,0 ,612,792);
    public static final PageBox A4;

    public final COSArray coordinates;

    static {
        // Further page sizes are built here but not kept
        new PageBox(0.0F, 0.0F, 612.0F, 1008.0F);
        new PageBox(0.0F, 0.0F, 2383.937F, 3370.3938F);
        new PageBox(0.0F, 0.0F, 1683.7795F, 2383.937F);
        new PageBox(0.0F, 0.0F, 1190.5513F, 1683.7795F);
        new PageBox(0.0F, 0.0F, 841.8898F, 1190.5513F);
        A4 = new PageBox(0.0F, 0.0F, 595.27563F, 841.8898F);
        new PageBox(0.0F, 0.0F, 419.52756F, 595.27563F);
        new PageBox(0.0F, 0.0F, 297.63782F, 419.52756F);
    }

    /**
     * Turns the size into a far corner: new PageBox(10, 20, 100, 50) stores [10, 20, 110, 70].
     */
    public PageBox(float x, float y, float width, float height) {
        coordinates = new COSArray();
        coordinates.add(new COSFloat(x));
        coordinates.add(new COSFloat(y));
        coordinates.add(new COSFloat(x + width));
        coordinates.add(new COSFloat(y + height));
    }

    /**
     * Puts the smaller value of each axis first, so [612, 792, 0, 0] becomes [0, 0, 612, 792]. It
     * needs at least four COSNumber entries: fewer throws ArrayIndexOutOfBoundsException, and
     * other entry types throw ClassCastException. Entries beyond the fourth are ignored.
     */
    public PageBox(COSArray coords) {
        float[] floats = new float[coords.size()];
        for (int i = 0; i < coords.size(); i++)
            floats[i] = ((COSNumber)coords.get(i)).floatValue();

        coordinates = new COSArray();
        coordinates.add(new COSFloat(Math.min(floats[0], floats[2])));
        coordinates.add(new COSFloat(Math.min(floats[1], floats[3])));

        coordinates.add(new COSFloat(Math.max(floats[0], floats[2])));
        coordinates.add(new COSFloat(Math.max(floats[1], floats[3])));
    }

    @Override
    public COSBase getResult() {
        return coordinates;
    }

    @Override
    public String toString() {
        return "[" + ((COSNumber)coordinates.getObject(0)).floatValue() + ","
                + ((COSNumber)coordinates.getObject(1)).floatValue() + ","
                + ((COSNumber)coordinates.getObject(2)).floatValue() + ","
                + ((COSNumber)coordinates.getObject(3)).floatValue() + "]";
    }


    /**
     * Copies the corners as given, without the min/max ordering done by the array constructor.
     */
    public PageBox(BoundingBox rectangleValues) {

        coordinates = new COSArray();
        coordinates.add(new COSFloat(rectangleValues.getLowerLeftX()));
        coordinates.add(new COSFloat(rectangleValues.getLowerLeftY()));
        coordinates.add(new COSFloat(rectangleValues.getUpperRightX()));
        coordinates.add(new COSFloat(rectangleValues.getUpperRightY()));
    }

}
