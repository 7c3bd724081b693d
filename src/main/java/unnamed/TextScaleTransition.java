/*
 * Animates a TextView's scale between two scene states. captureStartValues and captureEndValues
 * both store the view's scaleX under one key. createAnimator reads that value from each side and
 * builds a ValueAnimator that drives scaleX and scaleY together on the end view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;
import androidx.transition.TransitionValues;

/**
 * This transition captures text scale between the start and end states and animates
 * between the two.
 */
public class TextScaleTransition extends Transition {

  private static final String PROPNAME_SCALE = "android:textscale:scale";

  public final void captureValues(TransitionValues transitionValues) {
    View view = transitionValues.view;
    // Views that are not TextViews get no entry; createAnimator also rejects them by type.
    if (view instanceof TextView) {
      TextView textview = (TextView) view;
      float scale = textview.getScaleX();
      transitionValues.values.put(PROPNAME_SCALE, scale);
    }
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    captureValues(transitionValues);
  }

  @Override
  public void captureEndValues(TransitionValues transitionValues) {
    captureValues(transitionValues);
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
      TransitionValues endValues) {
    if (startValues == null || endValues == null) {
      return null;
    }
    if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
      return null;
    }

    final TextView textview = (TextView) endValues.view;
    Map<String, Object> startVals = startValues.values;
    Map<String, Object> endVals = endValues.values;
    // A missing value defaults to 1.0f, the unscaled size.
    final float startSize = (startVals.get(PROPNAME_SCALE) != null)
            ? (Float) startVals.get(PROPNAME_SCALE)
            : 1.0f;
    final float endSize =
            (endVals.get(PROPNAME_SCALE) != null) ? (Float) endVals.get(PROPNAME_SCALE) : 1.0f;
    // Equal scales need no animation, so null is returned; for a start of 1.0 and an end of 1.5,
    // an animator from 1.0 to 1.5 is built instead.
    if (startSize == endSize) {
      return null;
    }

    ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // Only scaleX was captured, but both axes get the same value, so any different scaleY is
        // overwritten.
        textview.setScaleX(animatedValue);
        textview.setScaleY(animatedValue);
      }
    });
    return animator;
  }
}
