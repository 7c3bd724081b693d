/*
 * Forwards to a wrapped provider and throws NullPointerException with a fixed message when that
 * provider returns null, so callers never receive null.
 */
package unnamed;

import java.util.Objects;

public final class ProviderGetter implements Provider2 {
    public final Provider2<ProvidedValue> provider;

    @Override
    public final Object get() {
        ProvidedValue value = this.provider.get();
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public ProviderGetter(Provider2<ProvidedValue> provider2) {
        this.provider = provider2;
    }
}
