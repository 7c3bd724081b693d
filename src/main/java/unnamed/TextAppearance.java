/*
 * Reads a text appearance style once at construction and later applies it to a TextPaint.
 * updateDrawState fetches a typeface, then sets text and shadow colors for the paint's drawable
 * state. fetchFont resolves a typeface through updateTypeface and requests the font resource,
 * falling back to the computed typeface. applyToPaint sets typeface and size and fakes the bold or
 * italic that the typeface lacks. typeface and fallbackUsed are mutable state shared by these
 * calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

public class TextAppearance {

    public final String fontFamily;

    public final float textSize;

    /**
     * Once true, fetchFont only reapplies the stored typeface.
     */
    public boolean fallbackUsed = false;

    /**
     * Computed lazily by updateTypeface and then reused.
     */
    public Typeface typeface;

    public final ColorStateList textColor;

    /**
     * Defaults to 1, which updateTypeface maps to sans serif.
     */
    public final int typefaceIndex;

    public final float shadowDy;

    public final float shadowRadius;

    /**
     * 0 when the font family attribute is not a resource reference.
     */
    public final int fontId;

    public final int textStyle;

    public final ColorStateList shadowColor;

    public final float shadowDx;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The fontFamily attribute is preferred, android:fontFamily is the fallback, and the
        // chosen index feeds both the resource id and the family string.
        int i2 = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = R.styleable.TextAppearance_android_fontFamily;
        }
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        // Every attribute is read before the recycle, since the TypedArray must not be used after
        // it.
        obtainStyledAttributes.recycle();
    }

    public final void updateTypeface() {
        // A family name wins over typefaceIndex; the check on typeface means it is created only
        // once.
        if (this.typeface == null && this.fontFamily != null) {
            this.typeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.typeface == null) {
            // Index 1 gives sans serif, 2 serif, 3 monospace, and any other value the default
            // typeface.
            switch (this.typefaceIndex) {
                case 1:
                this.typeface = Typeface.SANS_SERIF;
                break;
                case 2:
                this.typeface = Typeface.SERIF;
                break;
                case 3:
                this.typeface = Typeface.MONOSPACE;
                break;
                default:
                this.typeface = Typeface.DEFAULT;
                break;
            }
            Typeface typeface = this.typeface;
            if (typeface != null) {
                // The generic typeface is re-created with textStyle so the style is applied.
                this.typeface = Typeface.create(typeface, this.textStyle);
            }
        }
    }

    public void updateDrawState(Context context, TextPaint textPaint, ResourcesCompat.FontCallback fontCallback) {
        int i;
        // The typeface comes first, so the color and shadow below apply whatever font was chosen.
        fetchFont(context, textPaint, fontCallback);
        ColorStateList colorStateList = this.textColor;
        if (colorStateList != null) {
            i = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        } else {
            // Without a color list the text is opaque black, 0xFF000000.
            i = -16777216;
        }
        textPaint.setColor(i);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        // Without a shadow color list the shadow color is 0, fully transparent.
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public void fetchFont(Context context, TextPaint textPaint, ResourcesCompat.FontCallback fontCallback) {
        if (this.fallbackUsed) {
            applyToPaint(textPaint, this.typeface);
            return;
        }
        updateTypeface();
        // A restricted context never loads font resources; fallbackUsed is locked to true, so
        // later calls skip the lookup.
        if (context.isRestricted()) {
            this.fallbackUsed = true;
            applyToPaint(textPaint, this.typeface);
            return;
        }
        try {
            // Failures of the font request are swallowed, and the computed typeface below still
            // applies.
            ResourcesCompat.getFont(context, this.fontId, new FontCallbackWrapper(this, textPaint, fontCallback), null);
        } catch (Exception e) {
        }
        // The computed typeface applies now unless fallbackUsed became true during the request.
        if (!this.fallbackUsed) {
            applyToPaint(textPaint, this.typeface);
        }
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked; with textStyle 3 and a bold typeface
        // (style 1), 2 remains, giving a skew of -0.25 and no fake bold.
        int style = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
