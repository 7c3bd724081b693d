/*
 * Callback that receives a named analytics event along with its parameters in a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(String eventName, Bundle eventParameter);
}
