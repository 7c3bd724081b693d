package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared, stateless interpolator instances, so one object can serve many animations.
 */
public class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator easeInterpolator = new EaseCurveInterpolator();
    public static final TimeInterpolator overshootInterpolator = new OvershootCurveInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new AnticipateCurveInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
