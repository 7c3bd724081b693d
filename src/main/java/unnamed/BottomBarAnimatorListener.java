/*
 * Animation listener that, once a bottom app bar animation ends normally, passes the bar's action
 * menu view, its gravity and its visibility flag to the bar's E method. A cancelled animation
 * skips that call. The cancel handler sets a flag, and the end handler reads it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Becomes true when the animation is cancelled and never goes back to false, so each instance
     * serves a single run.
     */
    public boolean cancelled;
    public final ActionMenuView menuView;
    public final int menuGravity;
    public final boolean visible;
    public final BottomAppBar bar;

    public BottomBarAnimatorListener(BottomAppBar bar, ActionMenuView menuView, int menuGravity, boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuGravity = menuGravity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so without this flag a cancelled
        // animation would still reach the bar call.
        if (!cancelled) {
            BottomAppBar bar = this.bar;
            ActionMenuView actionMenuView = menuView;
            int i = menuGravity;
            boolean visible = this.visible;
            int q = BottomAppBar.Q;
            bar.E(actionMenuView, i, visible);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
