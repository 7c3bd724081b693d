/*
 * Animates between two Matrix values by linearly blending their nine entries and loading the
 * result into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Type evaluator for transforming between two matrices by interpolating each of their values.
 */
public class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix start = (Matrix) startValue;
        Matrix end = (Matrix) endValue;
        start.getValues(startValues);
        end.getValues(endValues);
        for (int i = 0; i < endValues.length; i++) {
            // endValues is overwritten in place with the blend; at fraction 0.25, a start entry of
            // 0 and an end entry of 8 give 2.
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }

        tempMatrix.setValues(endValues);
        // The same Matrix object is returned on every call, so a caller that keeps it sees it
        // change on the next evaluate.
        return tempMatrix;
    }

}
