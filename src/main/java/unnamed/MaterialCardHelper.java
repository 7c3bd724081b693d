/*
 * Adds stroke handling to a MaterialCardView. One method widens the content padding by the stroke
 * width, and the other installs a rounded GradientDrawable as the card's foreground to draw the
 * stroke.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

public class MaterialCardHelper
{
    public final MaterialCardView cardView;
    public int strokeColor;
    public int strokeWidth;

    public MaterialCardHelper(MaterialCardView materialCardView)
    {
        this.cardView = materialCardView;
    }

    public final void adjustContentPadding()
    {
        // Adds to the current padding rather than setting it, so each call grows it again; with
        // padding 8 and strokeWidth 4, one call gives 12 and a second gives 16.
        this.cardView.setContentPadding(
                this.cardView.getContentPaddingLeft() + this.strokeWidth,
                this.cardView.getContentPaddingTop() + this.strokeWidth,
                this.cardView.getContentPaddingRight() + this.strokeWidth,
                this.cardView.getContentPaddingBottom() + this.strokeWidth);
    }

    public void updateForeground()
    {
        FrameLayout frameLayout = this.cardView;
        GradientDrawable drawable = new GradientDrawable();
        // The foreground reuses the card's corner radius so the stroke follows its rounded edge.
        drawable.setCornerRadius(this.cardView.getRadius());
        int n = strokeColor;
        // A strokeColor of -1 skips setStroke, leaving a foreground drawable with no stroke.
        if (n != -1) {
            drawable.setStroke(strokeWidth, n);
        }
        frameLayout.setForeground(drawable);
    }
}
