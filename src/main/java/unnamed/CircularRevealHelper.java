package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import com.google.android.material.math.MathUtils;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Draws a view's content inside a reveal circle, using one of three drawing strategies.
 */
public class CircularRevealHelper {

    public final Paint circlePaint;
    public final Paint scrimPaint;
    public final Path clipPath;
    public final View view;
    public final CircularRevealDelegate delegate;

    public CircularRevealWidget.RevealInfo revealInfo;
    public Drawable drawable;
    public boolean isBuildingCache;
    public boolean hasCache;

    /**
     * Drawing strategy: 0 draws the circle with a bitmap shader, 1 clips the canvas to a circular
     * path, 2 lets the delegate draw its content directly.
     */
    public static int strategy;

    static {
        // Strategy 0 is never chosen here, so the bitmap-cache paths run only if strategy is later
        // set to 0.
        if (Build.VERSION.SDK_INT >= 21) {
            strategy = 2;
        } else {
            strategy = 1;
        }
    }

    public CircularRevealHelper(CircularRevealDelegate delegate) {
        this.delegate = delegate;
        // The delegate must be a View, or this cast throws ClassCastException.
        view = (View) delegate;
        // Without this, the view's draw pass would skip drawing its own content.
        view.setWillNotDraw(false);
        clipPath = new Path();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A transparent scrim keeps shouldDrawScrim() false until a color with alpha is set.
        scrimPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Checks whether the default View.draw() implementation should be used.
     */
    public boolean shouldDrawDefault() {
        return delegate.isOpaque() && !isCircleVisible();
    }

    /** Builds a cache in order to create a bitmap shader. Only applicable for a bitmap cache. */
    public void buildCache() {
        if (strategy != 0) {
            return;
        }

        // While this flag is set, draw() skips the scrim and the drawable, so neither is baked
        // into the cached bitmap.
        isBuildingCache = true;
        hasCache = false;
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // A zero-width or zero-height view gets no bitmap; the shader stays as it was, yet
        // hasCache still becomes true.
        if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
            // Without a drawing cache, draw the view into a new bitmap.
            bitmap =
                    Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        if (bitmap != null) {
            circlePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        isBuildingCache = false;
        hasCache = true;
    }

    /** Clears the cache after building it. Only applicable for a bitmap cache. */
    public void destroyCache() {
        if (strategy != 0) {
            return;
        }

        hasCache = false;
        view.destroyDrawingCache();
        circlePaint.setShader(null);
        // Redraws the view now that the shader has been removed.
        view.invalidate();
    }

    /** Returns the distance from the reveal center to the farthest corner of the view. */
    public final float farthestCornerDistance(CircularRevealWidget.RevealInfo revealInfo) {
        return MathUtils.distanceToFurthestCorner(
                revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    /** Returns the color of the circular reveal scrim. */
    public int getScrimColor() {
        return scrimPaint.getColor();
    }

    /**
     * Sets a {@link CircularRevealWidget.RevealInfo} object to be used for this circular reveal.
     *
     * @param revealInfo A {@link CircularRevealWidget.RevealInfo} object which describes a circular reveal.
     */
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            // The existing instance is reused; the caller's object is copied and never kept.
            if (this.revealInfo == null) {
                this.revealInfo = new CircularRevealWidget.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            } else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }

            // A radius that reaches the farthest corner is stored as Float.MAX_VALUE.
            if (revealInfo.radius + 0.0001F
                    >= farthestCornerDistance(revealInfo)) {
                // isCircleVisible() treats this value as "no circle", so the content is drawn
                // unclipped.
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }

        if (strategy == 1) {
            // The path is rebuilt only here; if revealInfo is null, the path stays empty.
            clipPath.rewind();
            if (this.revealInfo != null) {
                clipPath.addCircle(
                        this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }

        view.invalidate();
    }

    /**
     * Returns a copy of the currently set {@link CircularRevealWidget.RevealInfo} object.
     *
     * @return A {@link CircularRevealWidget.RevealInfo} object.
     */
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        if (revealInfo == null) {
            return null;
        }

        CircularRevealWidget.RevealInfo revealInfo = new CircularRevealWidget.RevealInfo(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius);
        // Turns the full-reveal marker back into a real radius, using the view's current size.
        if (revealInfo.radius == Float.MAX_VALUE) {
            revealInfo.radius = farthestCornerDistance(revealInfo);
        }

        return revealInfo;
    }

    public void draw(Canvas canvas) {
        if (isCircleVisible()) {
            switch (strategy) {
                case 0:
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, circlePaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, scrimPaint);
                    }
                    break;
                case 1:
                    // Saving and restoring keeps the circular clip from affecting anything drawn
                    // after this strategy.
                    int restoreCount = canvas.save();
                    canvas.clipPath(clipPath);
                    delegate.drawContent(canvas);
                    // Draw the scrim before we restore the canvas from its clipped state.
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    canvas.restoreToCount(restoreCount);
                    break;
                case 2:
                    delegate.drawContent(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        } else {
            delegate.drawContent(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }

        // Draw the circular reveal drawable last so it's on top.
        if (!isBuildingCache && drawable != null && revealInfo != null) {
            Rect bounds = drawable.getBounds();
            float left = revealInfo.centerX - bounds.width() / 2f;
            float top = revealInfo.centerY - bounds.height() / 2f;
            canvas.translate(left, top);
            drawable.draw(canvas);
            canvas.translate(-left, -top);
        }
    }

    /** Checks whether the reveal circle is currently draw-able and supported by the strategy. */
    public final boolean isCircleVisible() {
        // The full-reveal marker counts as invalid, the same as a null revealInfo.
        boolean revealInfoIsInvalid = revealInfo == null || revealInfo.radius == Float.MAX_VALUE;
        if (strategy == 0) {
            // Strategy 0 also needs a built cache, because it draws through the bitmap shader.
            return !revealInfoIsInvalid && hasCache;
        }
        return !revealInfoIsInvalid;
    }

    /**
     * Returns true if the scrim should be drawn: not while building the cache, and only when the
     * scrim color is not fully transparent.
     */
    public final boolean shouldDrawScrim() {
        return !isBuildingCache && Color.alpha(scrimPaint.getColor()) != 0;
    }

    /**
     * Implemented by the view whose content is revealed.
     */
    public interface CircularRevealDelegate {
        void drawContent(Canvas canvas);
        boolean isOpaque();
    }
}
