/*
 * Builds a new ComponentImpl on every get(). Config and executor are fetched at once, while
 * settings and cache are wrapped in DoubleCheck.lazy, so each of their providers runs at most once
 * per built component, on first use.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ComponentFactory implements Provider2 {
    public final Provider2<CacheValue> cacheProvider;
    public final Provider2<ConfigValue> configProvider;
    public final Provider2<ExecutorValue> executorProvider;
    public final Provider2<SettingsValue> resourceProvider;

    @Override
    public final Object get() {
        Object obj = this.configProvider.get();
        Lazy settingsLazy = DoubleCheck.lazy(this.resourceProvider);
        Lazy cacheLazy = DoubleCheck.lazy(this.cacheProvider);
        return new ComponentImpl((ConfigValue) obj, settingsLazy, cacheLazy, (ExecutorValue) this.executorProvider.get());
    }

    /**
     * Arguments arrive as config, settings, cache, executor; resourceProvider holds the settings
     * provider.
     */
    public ComponentFactory(Provider2<ConfigValue> provider2, Provider2<SettingsValue> provider22, Provider2<CacheValue> provider23, Provider2<ExecutorValue> provider24) {
        this.configProvider = provider2;
        this.resourceProvider = provider22;
        this.cacheProvider = provider23;
        this.executorProvider = provider24;
    }
}
