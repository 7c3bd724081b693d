/*
 * Gives an app bar an elevation that depends on its lift state by installing a state list animator
 * built from Material resources.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;
import com.google.android.material.R;

public class ElevationHelper {

  public static final int[] STATE_LIST_ANIMATOR_ATTR = new int[] {android.R.attr.stateListAnimator};

  /**
   * Sets an elevation on a view, using a state list animator that responds to lifting/lifted state.
   */
  public static void setAppBarElevation(View appBarLayout, float elevationLifted) {
    // The resource duration is used for the two animated transitions, while the fallback state
    // below switches instantly.
    int duration =
        appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
    StateListAnimator stateListAnimator = new StateListAnimator();
    // States match top to bottom and the first match wins: an enabled, liftable, not-lifted bar
    // animates to 0; any other enabled bar animates to elevationLifted; a disabled bar hits the
    // empty catch-all and drops to 0 at once.
    stateListAnimator.addState(
        new int[] {android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(duration));
    stateListAnimator.addState(
        new int[] {android.R.attr.enabled},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", elevationLifted).setDuration(duration));
    stateListAnimator.addState(
        new int[] {},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(0));
    appBarLayout.setStateListAnimator(stateListAnimator);
  }

}
