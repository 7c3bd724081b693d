/*
 * Provider for the error message handler, with the same chain as the other module factories: get,
 * provideInstance, proxy, module method. It holds only the module, so each get asks the module for
 * a new handler.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.utils.ErrorMessageHandler;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideErrorMessageHandlerFactory implements Provider<ErrorMessageHandler> {
  private final AppModule module;

  public AppModule_ProvideErrorMessageHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ErrorMessageHandler get() {
    return provideInstance(module);
  }

  public static ErrorMessageHandler provideInstance(AppModule module) {
    return proxyProvideErrorMessageHandler(module);
  }

  public static AppModule_ProvideErrorMessageHandlerFactory create(AppModule module) {
    return new AppModule_ProvideErrorMessageHandlerFactory(module);
  }

  public static ErrorMessageHandler proxyProvideErrorMessageHandler(AppModule instance) {
    // Fails fast with NullPointerException if the module ever yields null.
    return Objects.requireNonNull(
        instance.provideErrorMessageHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
