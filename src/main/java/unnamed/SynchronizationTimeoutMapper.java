/*
 * Function that always throws: it wraps the given object, as the cause, in a
 * SynchronizationException reporting a timeout while opening the database, so apply never returns.
 */
package unnamed;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class SynchronizationTimeoutMapper implements TaskRunner.Function {

  public static final SynchronizationTimeoutMapper INSTANCE = new SynchronizationTimeoutMapper();

  public SynchronizationTimeoutMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    StoreDefaults defaults = TaskRunner.DEFAULTS;
    // The argument must be a Throwable or null; anything else makes the cast throw
    // ClassCastException.
    throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
  }
}
