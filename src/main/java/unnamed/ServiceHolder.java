/*
 * Holds nothing; its constructor takes an Uploader and ignores it.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class ServiceHolder {
    public ServiceHolder(final Uploader ignored) {
    }
}
