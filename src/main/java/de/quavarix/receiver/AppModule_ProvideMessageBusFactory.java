package de.quavarix.receiver;

import java.util.Objects;

import javax.inject.Provider;

import com.squareup.otto.Bus;

/**
 * Provider for the shared Bus. Each call to get builds a new bus unless the caller caches
 * it.
 */
public final class AppModule_ProvideMessageBusFactory implements Provider<Bus> {
  private final AppModule module;

  public AppModule_ProvideMessageBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(AppModule module) {
    return proxyProvideMessageBus(module);
  }

  public static AppModule_ProvideMessageBusFactory create(AppModule module) {
    return new AppModule_ProvideMessageBusFactory(module);
  }

  public static Bus proxyProvideMessageBus(AppModule instance) {
    // A null bus from the module fails here with this message.
    return Objects.requireNonNull(
        instance.provideMessageBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
