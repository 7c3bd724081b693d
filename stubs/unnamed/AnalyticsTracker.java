/*
 * Every method here is empty; getHelper and buildEvent give null.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the screen tracker. */
public class AnalyticsTracker {
    public void trackScreen(ScreenInfo previous, ScreenInfo current, long time, boolean log, Bundle event) {
    }

    public Helper getHelper() {
        return null;
    }

    public static class Helper {
        public Bundle buildEvent(String origin, String name, Bundle params, List<String> exclude, boolean validate) {
            return null;
        }
    }
}
