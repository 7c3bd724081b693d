/*
 * Singleton Provider whose get builds a fresh SessionState on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class SessionStateFactory implements Provider {
    public static final SessionStateFactory INSTANCE = new SessionStateFactory();

    @Override
    public Object get() {
        return new SessionState();
    }
}
