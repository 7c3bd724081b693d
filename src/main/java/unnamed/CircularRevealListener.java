/*
 * Shows an overlay drawable on a circular-reveal view only while an animation runs: the overlay is
 * set when the animation starts and cleared to null when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget view;
    public final Drawable overlayDrawable;

    public CircularRevealListener(FabTransformationBehavior behavior, CircularRevealWidget reveal, Drawable drawable) {
        this.view = reveal;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The overlay is cleared whenever the animation ends, including an animation that was
        // cancelled.
        view.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setCircularRevealOverlayDrawable(overlayDrawable);
    }
}
