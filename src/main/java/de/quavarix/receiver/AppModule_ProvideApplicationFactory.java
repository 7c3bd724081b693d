/*
 * Provider that returns the App held by an AppModule, routing get through provideInstance and the
 * proxy method to provideApplication.
 */
package de.quavarix.receiver;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Provider<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideInstance(module);
  }

  public static App provideInstance(AppModule module) {
    return proxyProvideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static App proxyProvideApplication(AppModule instance) {
    // A null from the module throws NullPointerException with this message instead of being handed
    // on.
    return Objects.requireNonNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
