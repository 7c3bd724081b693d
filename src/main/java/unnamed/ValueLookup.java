/*
 * Maps a name to a TransportBackend.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public interface ValueLookup {
  TransportBackend get(String name);
}
