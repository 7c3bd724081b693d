package de.quavarix.receiver.views.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A drawable that draws a single line of text, e.g. a file extension shown as the end compound
 * drawable of a text field. Its intrinsic size is the size of the text.
 */
public class TextDrawable extends Drawable {
    private static final float TEXT_SIZE_SP = 16;

    private final String text;
    private final Paint paint;
    private final Rect textBounds = new Rect();

    public TextDrawable(String text) {
        this.text = text;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        // Converted with the system display metrics, so the system font scale applies.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                Resources.getSystem().getDisplayMetrics()));
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text is drawn vertically centred on the baseline of the bounds' middle.
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        // Drawn from the left edge of the bounds, with no horizontal centring.
        canvas.drawText(text, bounds.left, y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so the intrinsic width is never narrower than the measured text.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // Full font height from top to bottom, not just this text's glyphs, so drawables with
        // different texts have equal height.
        return (int) Math.ceil(paint.getFontMetrics().bottom - paint.getFontMetrics().top);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Pixels outside the glyphs are transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
