/*
 * AnalyticsListener that discards every event it receives.
 */
package unnamed;

import android.os.Bundle;

public final class DefaultAnalyticsListener implements AnalyticsListener {
    @Override
    public void onEvent(String eventName, Bundle eventParameter) {
    }
}
