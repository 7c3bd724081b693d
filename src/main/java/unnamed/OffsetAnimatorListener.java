/*
 * Animator listener that forwards each animated value to the AppBarLayout behavior's J method,
 * together with the coordinator layout and app bar it was created with.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public OffsetAnimatorListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, as with an animator built by ValueAnimator.ofInt;
        // any other type makes this cast throw ClassCastException.
        behavior.J(coordinatorLayout, appBarLayout, (Integer)animator.getAnimatedValue());
    }
}
