/*
 * Singleton javax.inject provider whose get returns the same fixed string constant every time,
 * typed only as Object.
 */
package unnamed;

import javax.inject.Provider;

public final class EventsAuthorityProvider implements Provider {
    public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}
