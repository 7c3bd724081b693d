/*
 * Adapts Android animator events to AnimatorCallbacks, forwarding start and end to
 * onAnimationStarted and onAnimationFinished; the Animator argument is not passed on.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DelegatingAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorCallbacks listener;

    public DelegatingAnimatorListener(AnimatorCallbacks animatorCallbacks) {
        this.listener = animatorCallbacks;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so cancelled animations reach
        // onAnimationFinished as well.
        this.listener.onAnimationFinished();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.listener.onAnimationStarted();
    }
}
