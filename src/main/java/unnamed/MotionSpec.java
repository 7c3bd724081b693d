/*
 * Builds per-property animation timings from an animator XML resource. The resource is inflated
 * and split into ObjectAnimators, and each animator's delay, duration, interpolator and repeat
 * settings become a MotionTiming stored under its property name. Callers fetch timings by property
 * name, and two specs are equal when their timing maps are equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;
import com.google.android.material.animation.MotionTiming;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

    /**
     * Returns null when the attribute is absent or holds resource id 0, so callers must handle a
     * missing spec.
     */
    public static MotionSpec createFromAttributes(
            Context context,
            TypedArray attributes,
            int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return createFromResource(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Only the direct children of a top-level AnimatorSet are used. A nested set or any animator
     * that is not an ObjectAnimator makes createFromAnimators throw, and the catch below turns
     * that into a null result. An inflation failure or a null animator also gives null.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                List<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
        } catch (Exception e) {
            Integer.toHexString(id);
            return null;
        }
        return null;
    }

    /**
     * A later animator for the same property name overwrites the earlier one in timings. An empty
     * list gives a spec with no timings.
     */
    public static MotionSpec createFromAnimators(List<Animator> animatorsList) {
        MotionSpec spec = new MotionSpec();
        for (int i = 0, size = animatorsList.size(); i < size; i++) {
            Animator animator = animatorsList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            long delay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();

            // Replace the platform interpolators with the shared instances
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                interpolator = Interpolators.easeInterpolator;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = Interpolators.fastOutLinearInInterpolator;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = Interpolators.linearOutSlowInInterpolator;
            }

            MotionTiming timing = new MotionTiming(delay, duration, interpolator);
            // Repeat settings are copied after construction because MotionTiming's constructor
            // does not take them.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();

            spec.timings.put(propertyName, timing);
        }
        return spec;
    }

    /**
     * Throws IllegalArgumentException for a property with no timing rather than returning null.
     */
    public MotionTiming getTiming(String propertyName) {
        if (timings.get(propertyName) == null) {
            throw new IllegalArgumentException();
        }
        return timings.get(propertyName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a MotionSpec. hashCode
        // uses the same map, which keeps the two consistent.
        if (o == null || MotionSpec.class != o.getClass()) {
            return false;
        }
        MotionSpec motionSpec = (MotionSpec) o;
        return timings.equals(motionSpec.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    /**
     * The identity hash in hex tells apart instances that have equal timings when they appear in
     * logs.
     */
    @Override
    public String toString() {
        return "\n"
                + MotionSpec.class.getName()
                + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + timings
                + "}\n";
    }
}
