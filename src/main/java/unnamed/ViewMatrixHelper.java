/*
 * Calls three View methods, setAnimationMatrix, transformMatrixToGlobal and
 * transformMatrixToLocal, by reflection. Each is looked up once on first use and cached in static
 * fields shared by every instance. If the lookup finds no such method, the resolved flag still
 * becomes true and later calls do nothing. The three methods differ in which reflection failure
 * they swallow and which they rethrow.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper for accessing hidden methods.
 */
public class ViewMatrixHelper extends ViewAlphaCompat {
    public static Method setAnimationMatrixMethod;
    public static boolean setAnimationMatrixResolved;

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        // The flag is set after the lookup whether or not it succeeded, so a missing method is
        // searched for only once.
        if (!setAnimationMatrixResolved) {
            try {
                setAnimationMatrixMethod = View.class.getDeclaredMethod("setAnimationMatrix", Matrix.class);
                setAnimationMatrixMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            setAnimationMatrixResolved = true;
        }
        if (setAnimationMatrixMethod != null) {
            try {
                // An exception thrown by setAnimationMatrix itself is dropped here, while an
                // IllegalAccessException is rethrown as a RuntimeException built from its cause.
                setAnimationMatrixMethod.invoke(view, matrix);
            } catch (InvocationTargetException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public static boolean transformMatrixToGlobalResolved;
    public static Method transformMatrixToGlobalMethod;

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Same one-time lookup as for setAnimationMatrix, using its own static flag and method
        // fields.
        if (!transformMatrixToGlobalResolved) {
            try {
                transformMatrixToGlobalMethod = View.class.getDeclaredMethod("transformMatrixToGlobal", Matrix.class);
                transformMatrixToGlobalMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            transformMatrixToGlobalResolved = true;
        }
        if (transformMatrixToGlobalMethod != null) {
            try {
                // Here the handling is reversed: an access failure is ignored, while an exception
                // thrown by transformMatrixToGlobal is rethrown as a RuntimeException built from
                // its underlying cause.
                transformMatrixToGlobalMethod.invoke(view, matrix);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public static boolean transformMatrixToLocalResolved;
    public static Method transformMatrixToLocalMethod;

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        // Same lookup and exception handling as transformMatrixToGlobal, targeting
        // transformMatrixToLocal.
        if (!transformMatrixToLocalResolved) {
            try {
                transformMatrixToLocalMethod = View.class.getDeclaredMethod("transformMatrixToLocal", Matrix.class);
                transformMatrixToLocalMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            transformMatrixToLocalResolved = true;
        }
        if (transformMatrixToLocalMethod != null) {
            try {
                transformMatrixToLocalMethod.invoke(view, matrix);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
