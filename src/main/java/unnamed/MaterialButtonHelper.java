/*
 * Builds and refreshes a MaterialButton's background from stored style values: insets, corner
 * radius, stroke width and color, tint and ripple color. On API 21 and later, createBackground
 * stacks a white fill shape under a transparent stroked shape and insets the pair. It then wraps
 * them in a ButtonRippleDrawable whose third argument is another rounded white shape.
 * updateInternalBackground rebuilds that drawable once one exists, and updateTintAndMode reapplies
 * the tint to the fill shape. The fields must be set before these methods run, since they read
 * them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public GradientDrawable pressedShape;
    public Drawable pressedRipple;
    public GradientDrawable checkedShape;
    public Drawable checkedRipple;
    public GradientDrawable shapeDrawable;
    public GradientDrawable strokeShapeDrawable;
    public GradientDrawable rippleShapeDrawable;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint fillPaint = new Paint(1);
    public final Rect rect = new Rect();
    public final RectF rectF = new RectF();
    public boolean borderSet = false;
    public final MaterialButton materialButton;

    static {
        // Evaluated once per class load; it chooses between rebuilding the layered ripple
        // background and plain invalidation.
        IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    }

    public MaterialButtonHelper(MaterialButton materialButton) {
        this.materialButton = materialButton;
    }

    @TargetApi(21)
    public final Drawable createBackground() {
        this.shapeDrawable = new GradientDrawable();
        this.shapeDrawable.setCornerRadius(this.cornerRadius + 1.0E-5f);
        // The fill is opaque white (-1), and updateTintAndMode runs right after, so backgroundTint
        // and tintMode act on this new shape.
        this.shapeDrawable.setColor(-1);
        updateTintAndMode();
        this.strokeShapeDrawable = new GradientDrawable();
        this.strokeShapeDrawable.setCornerRadius(this.cornerRadius + 1.0E-5f);
        // The stroke layer has a transparent body, so only its outline, strokeWidth wide in
        // strokeColor, draws over the fill.
        this.strokeShapeDrawable.setColor(0);
        this.strokeShapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.shapeDrawable, this.strokeShapeDrawable});
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleShapeDrawable = new GradientDrawable();
        this.rippleShapeDrawable.setCornerRadius(this.cornerRadius + 1.0E-5f);
        this.rippleShapeDrawable.setColor(-1);
        return new ButtonRippleDrawable(ColorStateHelper.createColorStateList(this.rippleColor), insetDrawable, this.rippleShapeDrawable);
    }

    public final void updateInternalBackground() {
        // On API 21 and later nothing happens until createBackground has run once, because
        // strokeShapeDrawable is null before then. Below API 21 the button is only invalidated.
        if (IS_LOLLIPOP && this.strokeShapeDrawable != null) {
            this.materialButton.setInternalBackground(createBackground());
        } else if (!IS_LOLLIPOP) {
            this.materialButton.invalidate();
        }
    }

    public final void updateTintAndMode() {
        GradientDrawable gradientDrawable = this.shapeDrawable;
        // Before createBackground there is no fill shape, so the call does nothing. tintMode is
        // applied only when set, while backgroundTint is passed even if it is null.
        if (gradientDrawable != null) {
            MediaSessionCompat.b0(gradientDrawable, this.backgroundTint);
            PorterDuff.Mode mode = this.tintMode;
            if (mode != null) {
                MediaSessionCompat.c0(this.shapeDrawable, mode);
            }
        }
    }
}
