/*
 * Reads and writes a view's transition alpha by calling View's getTransitionAlpha and
 * setTransitionAlpha through reflection. When a method cannot be found, getAlpha falls back to the
 * base class and setAlpha to the plain alpha. Lookups are cached in static fields shared by all
 * instances, and clearTransition and endTransition do nothing.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewAlphaCompat extends ViewUtilsBase
{
    /**
     * Cached reflective handle. The matching flag records that the lookup was tried, so a failed
     * lookup is not repeated and the handle stays null.
     */
    public static Method setTransitionAlphaMethod;
    public static boolean setTransitionAlphaFetched;

    public static Method getTransitionAlphaMethod;
    public static boolean getTransitionAlphaFetched;

    @Override
    public float getAlpha(View view) {
        if (!getTransitionAlphaFetched) {
            try {
                getTransitionAlphaMethod = View.class.getDeclaredMethod(
                        "getTransitionAlpha");
                // setAccessible lets the call through even when the method is not public.
                getTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing
            }
            getTransitionAlphaFetched = true;
        }
        if (getTransitionAlphaMethod != null) {
            try {
                // An IllegalAccessException falls through to the base class value. An exception
                // thrown by the method itself is unwrapped and rethrown as its cause inside a
                // RuntimeException.
                return (float) getTransitionAlphaMethod.invoke(view);
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        return super.getAlpha(view);
    }

    @Override
    public void setAlpha(View view, float alpha) {
        if (!setTransitionAlphaFetched) {
            try {
                setTransitionAlphaMethod = View.class.getDeclaredMethod(
                        "setTransitionAlpha", float.class);
                setTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing
            }
            setTransitionAlphaFetched = true;
        }
        if (setTransitionAlphaMethod != null) {
            try {
                setTransitionAlphaMethod.invoke(view, alpha);
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        } else {
            // Reached only when the setter could not be found.
            view.setAlpha(alpha);
        }
    }

    @Override
    public void clearTransition(View view) {
    }

    @Override
    public void endTransition(View view) {
    }
}
