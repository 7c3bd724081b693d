/*
 * Provider that hands out a new ProviderResult on each get, wrapping the config provider in a
 * Dagger Lazy.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ProviderHolder implements Provider2 {

  public final Provider2<Config> provider;

  public ProviderHolder(Provider2<Config> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    final Provider2<Config> provider = this.provider;
    // DoubleCheck.lazy defers provider.get until the Lazy is first used and then reuses that
    // value; each call here makes a new Lazy.
    Lazy<Config> lazy = DoubleCheck.lazy(provider);
    return new ProviderResult(lazy);
  }
}
