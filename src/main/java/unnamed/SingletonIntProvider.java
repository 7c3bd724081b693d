/*
 * Provider exposed through one shared INSTANCE whose get always returns the boxed Integer 4.
 */
package unnamed;

import java.util.List;

import javax.inject.Provider;

public final class SingletonIntProvider implements Provider<Object> {

    public static final SingletonIntProvider INSTANCE = new SingletonIntProvider();

    @Override
    public Object get() {
        List<ClockProvider.Entry> entries = ClockProvider.entries;
        return 4;
    }
}
