/*
 * Singleton javax.inject provider that builds a new ElapsedRealtimeClock on each get, typed as
 * Object.
 */
package unnamed;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {
    public static final InstanceProvider INSTANCE = new InstanceProvider();

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}
