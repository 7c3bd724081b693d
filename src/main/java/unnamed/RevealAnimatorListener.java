/*
 * Sets a circular reveal view's radius to Float.MAX_VALUE once the animation ends. No circle is
 * then small enough to clip the view, so it stays fully shown after the reveal. The behavior
 * argument is accepted but not kept.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget view;

    public RevealAnimatorListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget circularReveal) {
        view = circularReveal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The reveal info is read, changed and passed back through setRevealInfo, because
        // setRevealInfo is the call that applies the new radius to the view.
        CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        view.setRevealInfo(revealInfo);
    }
}
