package unnamed;

import android.os.SystemClock;

/**
 * Counts milliseconds since boot, including deep sleep, so changes to the wall clock do not affect
 * it.
 */
public class ElapsedRealtimeClock implements Clock {
    /**
     * Get monotonically increasing time.
     *
     * @return The elapsed realtime of the device, in milliseconds. see {@link SystemClock#elapsedRealtime()}.
     */
    @Override
    public long getTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
