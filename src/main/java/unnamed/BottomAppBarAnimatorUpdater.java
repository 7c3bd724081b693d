/*
 * Animation listener that copies each animated float from a ValueAnimator into a field of the
 * bottom app bar's shape drawable, then asks that drawable to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorUpdater(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        MaterialShapeDrawable shapeDrawable = this.bottomAppBar.S;
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        float f = (float)(((Float)animator.getAnimatedValue()));
        shapeDrawable.p = f;
        // invalidateSelf requests a redraw so the new value shows on the next frame.
        shapeDrawable.invalidateSelf();
    }
}
