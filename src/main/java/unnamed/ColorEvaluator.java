/*
 * Interpolates two ARGB colors, packed in Integers, for property animations through the shared
 * INSTANCE, blending RGB in linear light rather than raw byte values.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    public static final ColorEvaluator INSTANCE = new ColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object obj, Object obj2) {
        int startValue = (Integer) obj;
        float startA = ((startValue >> 24) & 255) / 255.0f;
        int endValue = (Integer) obj2;
        // Interpolate the color channels in linear space (gamma 2.2).
        float startR = (float) Math.pow(((startValue >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startValue >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startValue & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endValue >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endValue >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endValue & 255) / 255.0f, 2.2d);
        // Alpha is blended straight, without the gamma curve, since it is not a light intensity.
        float a = (((endValue >> 24) & 255) / 255.0f - startA) * fraction + startA;
        float r = (endR - startR) * fraction + startR;
        float g = (endG - startG) * fraction + startG;
        float b = (endB - startB) * fraction + startB;
        // Raising to 1/2.2 returns to gamma-encoded space; halfway between black and white, linear
        // 0.5 becomes about 0.73, giving channel 186 rather than 128.
        float red = (float) Math.pow(r, 0.45454545454545453d) * 255.0f;
        float green = (float) Math.pow(g, 0.45454545454545453d) * 255.0f;
        float blue = (float) Math.pow(b, 0.45454545454545453d) * 255.0f;
        // Each rounded channel is shifted into its byte of the packed int; alpha at bit 24 can set
        // the sign bit, as usual for ARGB ints.
        int alphaBits = Math.round(a * 255.0f) << 24;
        int upperBits = (Math.round(red) << 16) | alphaBits | (Math.round(green) << 8);
        return Math.round(blue) | upperBits;
    }
}
