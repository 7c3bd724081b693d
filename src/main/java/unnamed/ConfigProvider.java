/*
 * Injection provider that hands out the shared DefaultConfig.INSTANCE on every get, throwing a
 * NullPointerException if that instance is null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public Object get() {
        DefaultConfig conf = DefaultConfig.INSTANCE;
        Objects.requireNonNull(conf, "Cannot return null from a non-@Nullable @Provides method");
        return conf;
    }
}
