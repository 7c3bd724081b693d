/*
 * Provider for the database handler: get delegates to the static provideInstance, which calls the
 * proxy, which asks the module. No instance is cached here, so each get builds a new handler
 * through the module.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.database.ReadingsDatabaseHandler;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseHandlerFactory implements Provider<ReadingsDatabaseHandler> {
  private final AppModule module;

  public AppModule_ProvideDatabaseHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReadingsDatabaseHandler get() {
    return provideInstance(module);
  }

  public static ReadingsDatabaseHandler provideInstance(AppModule module) {
    return proxyProvideDatabaseHandler(module);
  }

  public static AppModule_ProvideDatabaseHandlerFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseHandlerFactory(module);
  }

  public static ReadingsDatabaseHandler proxyProvideDatabaseHandler(AppModule instance) {
    // requireNonNull turns a null result into a NullPointerException carrying the given message.
    return Objects.requireNonNull(
        instance.provideDatabaseHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
