/*
 * Animatable Property that reads and writes an ImageView's image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(android.graphics.Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView imageView) {
        // A single Matrix is reused for every get, so the returned object is overwritten by the
        // next call and callers must copy it if they keep it.
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    @Override
    public void set(ImageView imageView, Matrix value) {
        imageView.setImageMatrix(value);
    }
}
