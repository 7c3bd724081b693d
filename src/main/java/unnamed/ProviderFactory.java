/*
 * Single-method factory that creates a TransportBackend from a CreationContext.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

public interface ProviderFactory {
    TransportBackend create(CreationContext request);
}
