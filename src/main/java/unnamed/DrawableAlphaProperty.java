/*
 * Integer Property named drawableAlphaCompat that reads and writes a Drawable's alpha directly,
 * shared through ALPHA_PROPERTY so animators can drive fading.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {
    public static final Property<Drawable, Integer> ALPHA_PROPERTY = new DrawableAlphaProperty();
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Object get(Object drawable) {
        return ((Drawable) drawable).getAlpha();
    }

    /**
     * The value must be an Integer; unboxing a null throws NullPointerException.
     */
    @Override
    public void set(Object drawable, Object alpha) {
        ((Drawable) drawable).setAlpha((Integer) alpha);
    }
}
