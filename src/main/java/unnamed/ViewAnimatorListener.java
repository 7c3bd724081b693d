/*
 * Animation listener that makes the held view visible when an animation starts. When the animation
 * ends, it restores full opacity and detaches itself from the holder's animator.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class ViewAnimatorListener extends AnimatorListener {
    public final ViewState holder;

    public ViewAnimatorListener(final ViewState state) {
        super();
        holder = state;
    }

    @Override
    public void onAnimationStart(View view) {
        holder.view.setVisibility(View.VISIBLE);
        // Announces the visibility change to accessibility services.
        holder.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        if (holder.view.getParent() instanceof View) {
            ViewSupport.refreshParent((View) holder.view.getParent());
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        holder.view.setAlpha(1.0f);
        // Drops this listener and the holder's animator reference once the animation has finished.
        holder.animator.setListener(null);
        holder.animator = null;
    }
}
