package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularReveal view;

    public RevealAnimatorListener(FabTransformationBehavior fabTransformationBehavior, CircularReveal circularReveal) {
        view = circularReveal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // At the end the radius becomes Float.MAX_VALUE, so the reveal circle covers the whole
        // view. The info is set back so the view picks up the change.
        CircularReveal.RevealInfo revealInfo = view.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        view.setRevealInfo(revealInfo);
    }
}
