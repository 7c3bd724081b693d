/*
 * Provider that asks an AppModule for a LocationHelper on every get; the static create and proxy
 * methods can be used without a provider instance.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.location.LocationHelper;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideLocationHelperFactory implements Provider<LocationHelper> {
  private final AppModule module;

  public AppModule_ProvideLocationHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationHelper get() {
    return provideInstance(module);
  }

  public static LocationHelper provideInstance(AppModule module) {
    return proxyProvideLocationHelper(module);
  }

  public static AppModule_ProvideLocationHelperFactory create(AppModule module) {
    return new AppModule_ProvideLocationHelperFactory(module);
  }

  public static LocationHelper proxyProvideLocationHelper(AppModule instance) {
    // A null from the module becomes a NullPointerException with a fixed message.
    return Objects.requireNonNull(
        instance.provideLocationHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
