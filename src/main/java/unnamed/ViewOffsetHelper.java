/*
 * Moves a view to fixed offsets from its recorded layout position; layoutTop and layoutLeft are
 * never set here, so callers must record them first.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;

/**
 * Utility helper for moving a {@link View} around using
 * {@link ViewUtils#offsetLeftAndRight(View, int)} and
 * {@link ViewUtils#offsetTopAndBottom(View, int)}.
 */
public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topOffset;
    public int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public boolean setTopOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public final void applyOffsets() {
        // Shifts by the desired offset minus the current one: with layoutTop 100, top 110 and
        // topOffset 30, the view moves 20 to 130.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
    }
}
